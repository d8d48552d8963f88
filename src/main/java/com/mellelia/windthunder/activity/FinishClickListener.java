/*
 * Closes the day's order history screen by finishing MyOrdersDayActivity when the bound view is
 * clicked.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyOrdersDayActivity activity;

    FinishClickListener(MyOrdersDayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
