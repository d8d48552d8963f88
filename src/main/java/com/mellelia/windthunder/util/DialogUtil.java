/*
 * Builds the app's AlertDialog variants and small helpers for Retrofit errors, phone numbers, log
 * upload, local broadcasts and image loading. Each dialog builder shows the dialog first, then
 * sets its layout, optionally opens the keyboard and sizes the window, returning a dialog that is
 * already visible with buttons left for the caller to wire. handleError needs initDialog to have
 * run beforehand.
 */
package com.mellelia.windthunder.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.service.UploadLogService;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DialogUtil {

    /**
     * Stays null until initDialog runs, and handleError passes it to UiUtils.showToast as is.
     */
    private static Context appContext;

    //保存应用的Context，handleError 用它提示网络错误
    public static void initDialog(Context context) {
        // The application context is kept rather than the caller's, so this static field does not
        // hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * A failure without an HTTP response is a network failure and gets a toast; HTTP errors are left
     * to the caller.
     */
    public static void handleError(RetrofitError error) {
        if (error != null && error.getResponse() == null) {
            UiUtils.showToast(appContext, "网络连接失败，请检查网络");
        }
    }

    /**
     * Unlike the four-argument overload, this yields the centred, margin-narrowed dialog of
     * createSizedDialog.
     */
    public static AlertDialog createDialog(Context context, int layout, boolean isShowPad) {
        return createSizedDialog(context, layout, isShowPad);
    }

    public static AlertDialog createAlertDialog(String title, String message, String buttonLabel, Context context, boolean isShowPad) {
        return createSingleButtonDialog(title, message, buttonLabel, context, isShowPad);
    }

    //默认的dialog  带有输入法
    public static AlertDialog createDialog(Context context, int layout, int animations, boolean isShowPad) {
        // show() comes before setContentView because AlertDialog installs its own default content
        // when first created; content set earlier would be replaced.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // AlertDialog windows may carry these flags, which keep input fields in a custom layout
        // from getting the keyboard; clearing them and asking for ALWAYS_VISIBLE opens the
        // keyboard with the dialog.
        if (isShowPad) {
            // 显示输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Attributes are changed after show(), making a full-width strip anchored to the bottom
        // edge and as tall as its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // animations is a style resource id used for the window's enter and exit animation.
        window.setWindowAnimations(animations);
        return dialog;
    }

    //普通的样式
    public static AlertDialog createSizedDialog(Context context, int layout, boolean isShowPad) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (isShowPad) {
            // 显示输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width minus UiUtils.dpToPx(40), leaving a margin on both sides of
        // the centred window; e.g. 1080 pixels with dpToPx(40) returning 120 gives 960.
        params.width = size.x - UiUtils.dpToPx(40);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    //单按钮的弹框
    public static AlertDialog createSingleButtonDialog(String title, String message, String buttonLabel, Context context, boolean isShowPad) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_common_red_line);
        Window window = dialog.getWindow();
        if (isShowPad) {
            // 显示输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = size.x - UiUtils.dpToPx(40);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The fixed layout must contain tv_title, tv_message and btn_submit; no click listener is
        // set, so callers find btn_submit on the returned dialog to react and dismiss.
        TextView titleText = (TextView) window.findViewById(R.id.tv_title);
        TextView messageText = (TextView) window.findViewById(R.id.tv_message);
        Button btnSubmit = (Button) window.findViewById(R.id.btn_submit);
        titleText.setText(title);
        messageText.setText(message);
        btnSubmit.setText(buttonLabel);
        return dialog;
    }

    //两个按钮的弹框
    public static AlertDialog createTwoButtonDialog(String title, String message, String buttonLabelCenter, String buttonLabelRight, Context context, boolean isShowPad) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_common_towbtn_red_line);
        Window window = dialog.getWindow();
        if (isShowPad) {
            // 显示输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = size.x - UiUtils.dpToPx(40);//增加两边的padding
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView titleText = (TextView) window.findViewById(R.id.tv_title);
        TextView messageText = (TextView) window.findViewById(R.id.tv_message);
        // btn_cancel is the left button and gets buttonLabelCenter; btn_submit gets
        // buttonLabelRight; neither gets a listener here.
        Button buttonLeft = (Button) window.findViewById(R.id.btn_cancel);
        Button buttonRight = (Button) window.findViewById(R.id.btn_submit);
        titleText.setText(title);
        messageText.setText(message);
        buttonLeft.setText(buttonLabelCenter);
        buttonRight.setText(buttonLabelRight);
        return dialog;
    }

    public static String stripCountryCode(String phoneNumber) {
        // "+86 " is tested first so its space goes too; replace drops every occurrence, so "+86
        // 12345" becomes "12345". A null number throws.
        if (phoneNumber.startsWith("+86 ")) {
            phoneNumber = phoneNumber.replace("+86 ", "");
        } else if (phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.replace("+86", "");
        }
        return phoneNumber;
    }

    //获得error的错误码，封装成HashMap
    public static HashMap<String, String> errorStatusMap(RetrofitError e) {
        // "status" holds the HTTP code as text, or the literal string "null" when there is no
        // error or no response.
        HashMap<String, String> data = new HashMap<>();
        if (e != null && e.getResponse() != null) {
            data.put("status", e.getResponse().getStatus() + "");
        } else {
            data.put("status", "null");
        }
        return data;
    }

    public static HashMap<String, String> responseStatusMap(Response resp) {
        HashMap<String, String> data = new HashMap<>();
        if (resp == null) {
            data.put("status", "null");
        } else {
            data.put("status", resp.getStatus() + "");
        }
        return data;
    }

    /**
     * UploadLogService starts only when NetworkUtils reports a connection; offline, nothing is
     * started or queued.
     */
    public static void uploadLogIfNeeded(Context context) {
        boolean isConnected = NetworkUtils.isNetworkConnected(context);
        if (isConnected) {
            Intent service = new Intent(context, UploadLogService.class);
            context.startService(service);
        }
    }

    //动态注册广播
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (context != null) {
            // LocalBroadcastManager delivers only intents sent through it within this app, not
            // system broadcasts; a null context registers nothing.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        }
    }


    //加载图片
    public static void loadImage(Context context, ImageView view, String url) {
        // Ion loads asynchronously with a fixed Referer header; a null context or view or an empty
        // url leaves the view unchanged.
        if (context != null && view != null && !TextUtils.isEmpty(url)) {
            Ion.with(context).load(url).setHeader("Referer", "http://app-host.example").intoImageView(view);
        }
    }

    /**
     * Returns 0 when the error has no response; unlike errorStatusMap, e itself must not be null.
     */
    public static int getErrorStatus(RetrofitError e) {
        int status = 0;
        if (e.getResponse() != null) {
            status = e.getResponse().getStatus();
        }
        return status;
    }

    //全屏的dialog
    public static AlertDialog createFullScreenDialog(Context context, int layout, boolean isShowPad) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (isShowPad) {
            // 显示输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

}
