package com.mellelia.windthunder.activity;

import android.view.View;

class AccountBackListener implements View.OnClickListener {
    final MyAccountActivity activity;

    AccountBackListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
