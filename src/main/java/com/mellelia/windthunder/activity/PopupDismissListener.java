/*
 * When the popup is dismissed, hides HomeNewActivity's maskView and dismisses rechargePopup so
 * neither stays on screen.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeNewActivity activity;

    PopupDismissListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.GONE);
        activity.rechargePopup.dismiss();
    }
}
