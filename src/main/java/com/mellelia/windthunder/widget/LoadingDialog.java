/*
 * Untitled dialog with a progress bar and a message; setStatus sets its look. LOADING shows the
 * bar. LOADING_FAIL hides it and lets a touch outside close the dialog. LOADING_SUCCESS hides it
 * and dismisses the dialog one second later.
 */
package com.mellelia.windthunder.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellelia.windthunder.R;

/**
 * 带状态的加载对话框：0 加载中，1 失败（点外面可关闭），2 完成（1 秒后自己关闭）
 */
public class LoadingDialog extends Dialog {
    public static final int LOADING = 0;
    public static final int LOADING_FAIL = 1;
    public static final int LOADING_SUCCESS = 2;

    private ProgressBar progressBar;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        messageView = (TextView) findViewById(R.id.tv_loading);
    }

    public void setStatus(int status, String message) {
        messageView.setText(message);
        // Only LOADING keeps the progress bar, and any other value, unknown ones included, hides
        // it.
        progressBar.setVisibility(status == LOADING ? View.VISIBLE : View.GONE);
        setCanceledOnTouchOutside(status == LOADING_FAIL);
        if (status == LOADING_SUCCESS) {
            // Posted on the message view, so the dismiss runs on the UI thread after 1000 ms. A
            // later setStatus call does not cancel it.
            messageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }
}
