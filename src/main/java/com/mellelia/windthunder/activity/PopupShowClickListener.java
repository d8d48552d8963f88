/*
 * Click handler that toggles HomeNewActivity's rightMenu, opening it when closed and closing it
 * when open.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class PopupShowClickListener implements View.OnClickListener {
    final HomeNewActivity activity;

    PopupShowClickListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightMenu.toggle();
    }
}
