/*
 * Closes MyAccountActivity when its back view is clicked, returning to the screen that started it.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class MyAccountBackListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountBackListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
