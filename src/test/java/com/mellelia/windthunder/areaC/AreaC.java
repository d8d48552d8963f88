package com.mellelia.windthunder.areaC;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Shared steps of the areaC tests: a logged-in shop, a paid recharge, texts on screen. */
final class AreaC {
    private AreaC() {
    }

    /** A fresh stand-in with a logged-in shop whose wallet holds amount yuan (0: empty). */
    static String shop(double amount) {
        StubServer server = TestSupport.reset();
        String shopId = TestSupport.loginShop().get("id").getAsString();
        // the cooperation rules were accepted at first login (B13), so home opens no other screen
        RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", 0).edit()
                .putBoolean("has_read_rule", true).commit();
        if (amount > 0) {
            server.payTrade(server.openTrade(shopId, amount));
        }
        return shopId;
    }

    /** Installs a dialer, so ACTION_DIAL tel: intents resolve as on a phone. */
    static void dialer() {
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(dialer);
        try {
            pm.addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view of the fragment shown in fl_content (home page, tabs). */
    static View content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static JsonObject onlyGroup(String shopId) {
        return TestSupport.server().where("groups", "shop_id", shopId).get(0);
    }
}
