/*
 * Click handler that opens HomeNewActivity's leftMenu when it is closed and closes it when it is
 * open.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
    final HomeNewActivity activity;

    MenuToggleClickListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leftMenu.toggle();
    }
}
