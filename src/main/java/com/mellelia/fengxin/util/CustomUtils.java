/*
 * Static Android helpers. One shows a dialog with a custom layout, sized to the screen width. The
 * others wrap LocalBroadcastManager so broadcasts stay inside the app; a receiver must be
 * unregistered with the same instance it was registered with.
 */
package com.mellelia.fengxin.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;

import com.mellelia.windthunder.util.UiUtils;

public class CustomUtils {


    /**
     * 生成对话框
     *
     * @param context
     * @param layoutId
     * @return
     */
    public static AlertDialog createDialogNormal(Context context, int layoutId, boolean adjustInput) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        // The dialog is shown before setContentView because AlertDialog installs its own content
        // when first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();

        if (adjustInput){
            // Clearing both flags lets views in the custom layout take focus and use the input
            // method, and the keyboard is then forced visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width minus dpToPx(40); for example, a 1080 px display with 120
        // returned gives 960 px. Height follows the content.
        params.width = size.x - UiUtils.dpToPx(40);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }



    /**
     * LocalBroadcastManager 注册广播
     * @param context
     * @param mReceiver
     * @param intentFilter
     */
    public static void registerLocalReceiver(Context context, BroadcastReceiver mReceiver, IntentFilter intentFilter){
        // With a null context these helpers do nothing and raise no error.
        if(context != null){
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
        }
    }


    public static void sendLocalBroadcast(Context context, Intent intent){
        if(context != null){
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void unRegisterLocalReceiver(Context context, BroadcastReceiver mReceiver){
        if (context != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
        }
    }

}
