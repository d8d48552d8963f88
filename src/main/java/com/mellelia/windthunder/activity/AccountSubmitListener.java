/*
 * Click listener that only closes MyAccountActivity through finish(); nothing is sent or saved
 * here.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class AccountSubmitListener implements View.OnClickListener {
    final MyAccountActivity activity;

    AccountSubmitListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
