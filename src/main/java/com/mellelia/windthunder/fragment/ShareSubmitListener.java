/*
 * Passes the message field's current text to InviteDeliverFragment.sendSms on click; unlike
 * InviteSubmitListener, it logs no click first.
 */
package com.mellelia.windthunder.fragment;

import android.view.View;
import android.widget.EditText;

class ShareSubmitListener implements View.OnClickListener {

    private final InviteDeliverFragment inviteFragment;

    private final EditText messageEdit;

    ShareSubmitListener(InviteDeliverFragment inviteDeliverFragment, EditText messageEdit) {
        this.inviteFragment = inviteDeliverFragment;
        this.messageEdit = messageEdit;
    }

    @Override
    public void onClick(View v) {
        inviteFragment.sendSms(messageEdit.getText().toString());
    }
}
