/*
 * Handles taps on the three rows of the call menu dialog. Each branch logs the click and dismisses
 * the dialog first. Then it starts a call through HomeFragment, opens MyWindManActivity, or stops
 * there for cancel. The dialog is passed in with the fragment so that every branch can close it.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.MyWindManActivity;
import com.mellelia.windthunder.util.ActionLogger;

class CallMenuClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final AlertDialog dialog;

    CallMenuClickListener(HomeFragment homeFragment, AlertDialog dialog) {
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_start_call) {
            ActionLogger.logClick("dialog_call_menu ll_start_call", homeFragment.getFragmentTag(), "点击 开始呼叫");
            // Dismissing before startCall means the menu is already gone when startCall shows its
            // loading indicator.
            dialog.dismiss();
            homeFragment.startCall();
        } else if (id == R.id.ll_dial) {
            ActionLogger.logClick("dialog_call_menu ll_dial", homeFragment.getFragmentTag(), "点击 直接打电话");
            dialog.dismiss();
            // The intent uses the fragment's activity as context, so this tap must happen while
            // the fragment is attached.
            Intent intent = new Intent(homeFragment.getActivity(), MyWindManActivity.class);
            homeFragment.startActivity(intent);
            // The jump is logged after startActivity returns, with an empty first argument where
            // the click logs pass a view name.
            ActionLogger.logJump("", homeFragment.getFragmentTag(), "MyWindManActivity", "跳转到 我的风先生 页");
        } else if (id == R.id.ll_cancel) {
            ActionLogger.logClick("dialog_call_menu ll_cancel", homeFragment.getFragmentTag(), "点击 取消");
            dialog.dismiss();
        }
    }
}
