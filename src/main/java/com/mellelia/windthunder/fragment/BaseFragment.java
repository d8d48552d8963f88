/*
 * Shared base for the app's fragments: it computes layout sizes from the screen width when a
 * fragment is created, and it owns two dialogs that are built on first use, a progress dialog and
 * a loading dialog. The isPaused flag is set in onPause() and cleared in onResume(). While it is
 * set, showLoading does not touch the loading dialog, and the callbacks that hold a fragment read
 * the same flag.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mellelia.windthunder.R;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so every subclass shares one set of sizes. Each call to onCreate() recomputes them from the
     * current display width, and the last caller wins.
     */
    protected static int QUARTER_WIDTH;
    protected static int QUARTER_WIDTH_NO_MARGIN;
    protected static int THIRD_WIDTH;
    protected static int THIRD_WIDTH_NO_MARGIN;
    protected static int THIRD_WIDTH_NO_GAP;
    protected static int HALF_WIDTH;
    protected static int CARD_WIDTH;
    protected static int FULL_WIDTH;
    protected static int PICTURE_WIDTH;
    protected static int ITEM_WIDTH;
    protected static int DIALOG_WIDTH;
    protected static int DIALOG_HEIGHT;

    protected static int MARGIN_LARGE;
    protected static int MARGIN_SMALL;

    protected int displayWidth;//屏幕的宽度

    /**
     * Pausing this fragment blocks its showLoading and list completion until its onResume() clears it.
     */
    public boolean isPaused = false;//为true时不再操作加载对话框和刷新列表

    private ProgressDialog progressDialog;//进度条对话框
    AlertDialog loadingDialog;//加载对话框

    /******** methods ********/

    public void showProgressDialog(String msg, boolean isShow) {
        if (progressDialog == null) {//显示进度条（菊花）对话框
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);//能取消
        }

        if (isShow) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Every size below derives from this width. For a 1080-pixel display: MARGIN_LARGE 43,
        // MARGIN_SMALL 21, CARD_WIDTH (1080 - 64.5) / 2 = 507, DIALOG_WIDTH 507 / 1.55 = 327,
        // THIRD_WIDTH_NO_GAP 339 and DIALOG_HEIGHT 339 / 1.08 = 313. The int cast truncates each
        // float result.
        displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽度

        MARGIN_LARGE = (int) (displayWidth * 0.04f);//控制间距
        MARGIN_SMALL = (int) (displayWidth * 0.02f);

        QUARTER_WIDTH = displayWidth / 4;
        THIRD_WIDTH = displayWidth / 3;
        QUARTER_WIDTH_NO_MARGIN = displayWidth / 4 - MARGIN_LARGE;
        THIRD_WIDTH_NO_MARGIN = displayWidth / 3 - MARGIN_LARGE;
        THIRD_WIDTH_NO_GAP = displayWidth / 3 - MARGIN_SMALL;
        HALF_WIDTH = displayWidth / 2;

        CARD_WIDTH = (int) ((displayWidth - MARGIN_LARGE * 1.5f) / 2f);

        PICTURE_WIDTH = (int) (displayWidth / 2.254f);

        ITEM_WIDTH = (int) (displayWidth / 2.1f);

        DIALOG_WIDTH = (int) (CARD_WIDTH / 1.55f);

        DIALOG_HEIGHT = (int) (THIRD_WIDTH_NO_GAP / 1.08f);

        FULL_WIDTH = displayWidth;
    }

    /**
     * Shows or hides the loading dialog, and does nothing while isPaused is true. The dialog is
     * built once, on the first show, and later shows reuse it.
     */
    public void showLoading(boolean isShow) {
        if (isPaused) return;
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(getActivity()).create();
                // show() comes before setContentView because an AlertDialog installs its own
                // layout when first shown, and that would replace a custom view set earlier. The
                // window's size and gravity are then set on the shown window.
                loadingDialog.show();//展示加载对话框
                loadingDialog.setCancelable(true);//能够用户点击取消
                loadingDialog.setContentView(R.layout.dialog_smooth_progress_bar);//弹出来的加载对话框的界面内容
                Window window = loadingDialog.getWindow();//加载对话框的窗口
                WindowManager.LayoutParams params = window.getAttributes();//获取窗口的属性，包括宽、高
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                window.setAttributes(params);//使属性生效
                LinearLayout container = (LinearLayout) window.findViewById(R.id.ll_dialog);//加载出来后的界面内容
                // A tap on the dialog's content dismisses it through DialogDismissListener, which
                // reaches back into this fragment's loadingDialog.
                container.setOnClickListener(new DialogDismissListener(this));//点击后隐藏
            } else {
                loadingDialog.show();
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        // The flag is set before super.onPause(), so callbacks arriving during that call already see it.
        isPaused = true;
        super.onPause();
    }
}
