/*
 * Shows a custom loading dialog and switches it between loading, failure and success looks. show()
 * builds or reuses a separate inner dialog held in `dialog`, inflates the layout into it, stores
 * its views in this object's fields and displays it. setStatus then changes those shared views, so
 * it must only be called after show(). The inner dialog closes from the cancel icon or from the
 * delayed success callback, both through dismissDialog().
 */
package com.mellelia.fengxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.fengxin.R;

/**
 * Description: 自定义进度条
 */
public class Inner_RefreshDialog extends Dialog {

    private AnimationDrawable animationDrawable;
    /**
     * The dialog actually on screen; show() creates it on first use and dismissDialog() sets it
     * back to null, so the next show() builds a fresh one.
     */
    private Inner_RefreshDialog dialog;
    private Context context;
    private ImageView img;
    private TextView hint_msg;
    private LinearLayout ll_top_loading_content;
    private ImageView refresh_inner_cancel;

    /**
     * Status codes accepted by setStatus; any other value only updates the hint text.
     */
    public static final int LOADING = 0;
    public static final int LOADINGFAIL = 1;
    public static final int LOADINGSUCCESS = 2;

    public Inner_RefreshDialog(Context context) {
        super(context);
    }

    public Inner_RefreshDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Acts only while the inner dialog is showing, so the cancel tap and the delayed success
     * dismissal cannot dismiss it twice.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Every view field used here is assigned in show() and is null until then.
     */
    public void setStatus(int status, String msg) {
        hint_msg.setText(msg);
        switch (status) {
            case LOADING:
                animationDrawable.start();
                break;
            case LOADINGFAIL:
                animationDrawable.stop();
                img.setBackgroundResource(R.drawable.ic_top_load_fail);
                ll_top_loading_content.setBackgroundResource(R.color.text_red);
                hint_msg.setTextColor(getContext().getResources().getColor(R.color.white));
                refresh_inner_cancel.setVisibility(View.VISIBLE);
                break;
            case LOADINGSUCCESS:
                img.setBackgroundResource(R.drawable.loading_ok);
                // Keeps the success icon visible for 1000 ms before closing; posting on the view
                // runs the callback on the UI thread.
                img.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1000);
                break;
        }
    }

    public Inner_RefreshDialog show(Context context, CharSequence message) {
        // Reuses an inner dialog that is still open, so a second show() re-inflates the layout
        // into the same window instead of stacking another.
        if (dialog == null)
            dialog = new Inner_RefreshDialog(context, R.style.dialog_tran);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_inner_refresh);
        hint_msg = (TextView) dialog.findViewById(R.id.refresh_inner_status);
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.refresh_inner_status).setVisibility(View.GONE);
        } else {
            hint_msg.setText(message);
        }
        img = (ImageView) dialog.findViewById(R.id.refresh_inner_ani);
        img.setBackgroundResource(R.drawable.dialog_top_loading);
        // The background set just above is cast to AnimationDrawable, so dialog_top_loading must
        // be an animation-list resource; it does not animate until setStatus(LOADING).
        animationDrawable = (AnimationDrawable) img.getBackground();
        ll_top_loading_content = (LinearLayout) dialog.findViewById(R.id.ll_top_loading_content);
        refresh_inner_cancel = (ImageView) dialog.findViewById(R.id.refresh_inner_cancel);
        refresh_inner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Not cancelable, so back presses and outside touches leave it open; only the cancel icon
        // or the success timer close it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_view_anim);
        dialog.show();
        // The views looked up above are this object's fields, so setStatus works on this one
        return this;
    }
}
