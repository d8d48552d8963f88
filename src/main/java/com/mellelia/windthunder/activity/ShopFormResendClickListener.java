/*
 * Whenever the bound view is clicked, resends the verification code to the phone fixed at
 * construction, through the activity's sendVerifyCode.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class ShopFormResendClickListener implements View.OnClickListener {
    final BaseShopFormActivity activity;
    final String phone;
    ShopFormResendClickListener(BaseShopFormActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    @Override
    public void onClick(View v) {
        activity.sendVerifyCode(phone);
    }
}
