/*
 * Abstract base that gives the shop-form callbacks one view of both forms. It holds the prefs
 * helper, the phone number in tel, and the steps to call: verify code, code dialog, sign-in, shop
 * creation and wallets.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.util.PrefsHelper;

/**
 * The shop forms (ShopInfoActivity, CompleteShopInfoActivity) as their callbacks see them: check the
 * phone, send and enter the code, log in, create the shop, then fetch the wallet.
 */
abstract class BaseShopFormActivity extends BaseActivity {
    PrefsHelper prefs;

    String tel;

    public abstract void sendVerifyCode(String tel);

    abstract void showCheckCodeDialog(String tel);

    abstract void signIn(Login login);

    abstract void createShop();

    abstract void fetchWallets();
}
