/*
 * When the recharge popup closes, hides the fragment's mask view and dismisses its current
 * walletDialog, which must be set before this listener can run.
 */
package com.mellelia.windthunder.fragment;

import android.view.View;
import android.widget.PopupWindow;

class HomeFragmentDismissListener implements PopupWindow.OnDismissListener {
    final HomeFragment homeFragment;

    HomeFragmentDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onDismiss() {
        homeFragment.maskView.setVisibility(View.GONE);
        homeFragment.walletDialog.dismiss();
    }
}
