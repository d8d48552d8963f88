/*
 * Abstract base that gives the login callbacks what they call on a login screen: the preferences
 * helper, and the fetchShopInfo, fetchWalletInfo and recordDividerTimes steps.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.util.PrefsHelper;

/**
 * The screens that log in (LoginChooseActivity, LoginActivity) as LoginCallback, ShopInfoCallback and
 * WalletInfoCallback see them: login, then shop, then wallet.
 */
abstract class BaseLoginActivity extends BaseActivity {
    PrefsHelper appPreferences;

    abstract void fetchShopInfo();

    abstract void fetchWalletInfo();

    abstract void recordDividerTimes();
}
