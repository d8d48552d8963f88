/*
 * Click handler for the confirm button of the cancel dialog. It logs the click, asks the adapter
 * to send the cancel request for the stored group, then closes the dialog. The list changes only
 * later, when CancelGroupCallback gets a successful reply.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;

class ConfirmCancelListener implements View.OnClickListener {
    final SendingOrdersAdapter adapter;
    final GroupNew group;
    final AlertDialog dialog;

    ConfirmCancelListener(SendingOrdersAdapter ordersAdapter, GroupNew group, AlertDialog dialog) {
        this.adapter = ordersAdapter;
        this.group = group;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClickFrom("cancel_group_dialog btn_submit", SendingOrdersAdapter.class, "点击 取消订单");
        adapter.cancelGroup(group);
        dialog.dismiss();
    }
}
