/*
 * Handles the invite dialog's submit button: it logs the click under the fragment's page name,
 * then passes the message text, as edited at that moment, to InviteShopFragment.sendSms.
 */
package com.mellelia.windthunder.fragment;

import android.view.View;
import android.widget.EditText;

import com.mellelia.windthunder.util.ActionLogger;

class InviteSubmitListener implements View.OnClickListener {

    private final InviteShopFragment fragment;

    private final EditText messageEdit;

    InviteSubmitListener(InviteShopFragment fragment, EditText messageEdit) {
        this.fragment = fragment;
        this.messageEdit = messageEdit;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("dialog_invite_deliver submit_btn", fragment.getPageName(), "点击 发送邀请");
        fragment.sendSms(messageEdit.getText().toString());
    }
}
