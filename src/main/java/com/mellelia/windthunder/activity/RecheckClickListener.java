/*
 * Restarts the application from the denial screen: it opens CompleteShopInfoActivity with mode
 * 1000 and finishes ShopDenyActivity, so going back does not return to the denial.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.view.View;

/**
 * 重新申请 on ShopDenyActivity: the big-merchant form again, in the mode ApplyVipActivity opens it with.
 */
class RecheckClickListener implements View.OnClickListener {
    final ShopDenyActivity activity;

    RecheckClickListener(ShopDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CompleteShopInfoActivity.class);
        intent.putExtra("mode", 1000);
        activity.startActivity(intent);
        activity.finish();
    }
}
