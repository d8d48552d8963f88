/*
 * Finishes MyTipActivity when the view it is attached to is clicked.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class TipBackListener implements View.OnClickListener {
    final MyTipActivity activity;

    TipBackListener(MyTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
