/*
 * Handles the sent-status broadcasts that InviteShopFragment.sendSms requests for each SMS part.
 * It first hides the progress dialog. On RESULT_OK it uploads the shop info, shows a toast and
 * dismisses the invite dialog, so the guard turns away reports from the remaining parts. Any other
 * result code opens an alert whose button only closes it.
 */
package com.mellelia.windthunder.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.DialogUtil;

class SmsSentReceiver extends BroadcastReceiver {

    private final InviteShopFragment fragment;

    SmsSentReceiver(InviteShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every part of a long message reports here; only the first report while the invite
        // dialog is open is handled.
        if (fragment.inviteDialog == null || !fragment.inviteDialog.isShowing()) {
            return;
        }

        fragment.showProgressDialog("", false);
        // getResultCode() is the code SmsManager set on the broadcast. Every SmsManager error
        // code, such as a generic failure or no service, falls to default.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                fragment.uploadShopInfo();
                Toast.makeText(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                if (fragment.inviteDialog != null) {
                    fragment.inviteDialog.dismiss();
                }
                break;
            // The invite dialog stays open on this path, so a report for another part passes the
            // guard again and opens another alert.
            default:
                // 1. show dialog
                AlertDialog dialog = DialogUtil.createAlertDialog(
                        "无法发送短信",
                        "您的设备不能发送短信，若您想要获得推荐奖励，请使用手机下载云派再进行推荐",
                        "确定",
                        fragment.getActivity(),
                        false
                );
                // 2. set onClick of close button
                View successView = dialog.findViewById(R.id.btn_submit);
                // Relies on the dialog from DialogUtil.createAlertDialog containing a view with id
                // btn_submit.
                successView.setOnClickListener(new DismissDialogListener(this, dialog));
                break;
        }
    }
}
