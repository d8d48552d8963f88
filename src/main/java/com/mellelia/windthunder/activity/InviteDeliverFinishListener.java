/*
 * Click listener that closes InviteDeliverActivity by calling finish on it whenever the bound view
 * is tapped.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class InviteDeliverFinishListener implements View.OnClickListener {
    final InviteDeliverActivity inviteDeliverActivity;

    InviteDeliverFinishListener(InviteDeliverActivity inviteDeliverActivity) {
        this.inviteDeliverActivity = inviteDeliverActivity;
    }

    @Override
    public void onClick(View v) {
        inviteDeliverActivity.finish();
    }

}
