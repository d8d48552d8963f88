/*
 * Click listener that closes ChangeTelActivity with finish(); it does nothing else.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class ChangeTelBackListener implements View.OnClickListener {
    final ChangeTelActivity activity;

    ChangeTelBackListener(ChangeTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
