/*
 * Click listener that closes InviteShopActivity by calling finish on it whenever the bound view is
 * tapped.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class InviteShopFinishListener implements View.OnClickListener {
    final InviteShopActivity inviteShopActivity;

    InviteShopFinishListener(InviteShopActivity inviteShopActivity) {
        this.inviteShopActivity = inviteShopActivity;
    }

    @Override
    public void onClick(View v) {
        inviteShopActivity.finish();
    }

}
