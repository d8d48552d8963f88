/*
 * Matches each SMS sent-result broadcast to InviteDeliverFragment's current send through the
 * fragment's smsSentToken, which it reads, compares with the broadcast's token extra and then
 * clears. Because of that shared token, the outcome is handled at most once per token. On success
 * it reports the invite to the server, shows a toast and closes the invite dialog. On any other
 * result it shows an alert whose submit button closes it.
 */
package com.mellelia.windthunder.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

/**
 * Reacts to the SMS sent result for the current send of InviteDeliverFragment.
 */
class DeliverSmsSentReceiver extends BroadcastReceiver {
    final InviteDeliverFragment fragment;

    DeliverSmsSentReceiver(final InviteDeliverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = fragment.smsSentToken;
        // A missing or stale token means the broadcast is not from the current send and is
        // ignored.
        if (token == null || !token.equals(intent.getStringExtra("com.mellelia.windthunder.EXTRA_SMS_TOKEN"))) {
            return;
        }
        // Every part of a long message reports with the same token; only the first is handled.
        fragment.smsSentToken = null;

        // The progress dialog is closed for success and failure alike.
        fragment.showProgressDialog("", false);
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // The invite is reported to the server only after the SMS went out.
                fragment.sendInvite();
                UiUtils.showToast(fragment.getActivity(), "发送成功");
                // inviteDialog can be null; the invite report and the toast run either way.
                if (fragment.inviteDialog != null) {
                    fragment.inviteDialog.dismiss();
                }
                break;
            // Any result code other than RESULT_OK is treated as the device being unable to send
            // SMS.
            default:
                AlertDialog dialog = DialogUtil.createAlertDialog("无法发送短信",
                        "您的设备不能发送短信，若您想要获得推荐奖励，请使用手机下载风呼叫再进行推荐",
                        "确定", fragment.getActivity(), false);
                // The alert's submit button gets a listener that only dismisses this alert.
                dialog.findViewById(R.id.btn_submit).setOnClickListener(
                        new DeliverSmsAlertDismissListener(this, dialog));
                break;
        }
    }
}
