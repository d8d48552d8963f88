/*
 * Click handler that closes the AccountActivity it was built with, whatever view was tapped.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

// 事件监听器
class AccountBackClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountBackClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
