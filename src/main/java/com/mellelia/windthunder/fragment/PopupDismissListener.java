/*
 * Dismiss listener for AccountFragment's recharge popup: when the popup closes, it hides the
 * owner's mask view and calls dismiss on the popup.
 */
package com.mellelia.windthunder.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow消失响应
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AccountFragment owner;

    PopupDismissListener(AccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.maskView.setVisibility(View.GONE);
        owner.rechargePopup.dismiss();
    }
}
