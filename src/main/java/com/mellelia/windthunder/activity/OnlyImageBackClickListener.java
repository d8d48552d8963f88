/*
 * Back button for OnlyImageActivity: it logs the click under the activity's page name and then
 * closes the activity.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class OnlyImageBackClickListener implements View.OnClickListener {
    final OnlyImageActivity activity;

    OnlyImageBackClickListener(OnlyImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("tv_back", activity.getPageName(), "点击顶部返回");
        activity.finish();
    }
}
