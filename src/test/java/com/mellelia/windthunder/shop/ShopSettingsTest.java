/*
 * Covers the pickers for delivery scope, time slots and category, along with the scope-flag picker
 * and the cooperation-rules screen. Pickers are opened the way the profile opens them. A profile
 * row is clicked and its started Intent is kept in request. The result the picker sets is then
 * handed back with that same Intent, so the profile's own result handling runs. The scope screen
 * in turn opens DeliveryScopeInfoActivity once per area and gets a level back the same way. Values
 * are checked on the shop record from loginShop and on the texts the profile shows afterwards.
 */
package com.mellelia.windthunder.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ChangeScopeActivity;
import com.mellelia.windthunder.activity.CooperationRuleActivity;
import com.mellelia.windthunder.activity.DeliveryScopeActivity;
import com.mellelia.windthunder.activity.DeliveryScopeInfoActivity;
import com.mellelia.windthunder.activity.DeliveryTimeActivity;
import com.mellelia.windthunder.activity.DeliveryTypeActivity;
import com.mellelia.windthunder.activity.MyShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** B9-B13: delivery scope, time slots, category, scope flags and the cooperation rules. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsTest {
    /**
     * Intent extra key read by ChangeScopeActivity for its mode; it must match the key the app
     * uses.
     */
    private static final String MODE = "com.mellelia.windthunder.EXTRA_MODE";
    private JsonObject shop;
    /**
     * Loaded in logIn; openFromProfile and returnToProfile both act on this one instance.
     */
    private MyShopActivity profile;
    /**
     * Intent of the last picker opened from the profile; returnToProfile must answer this request,
     * so each open and its return have to pair up in order.
     */
    private Intent request;

    @Before
    public void logIn() {
        TestSupport.reset();
        shop = TestSupport.loginShop();
        profile = TestSupport.startLoading(MyShopActivity.class, null).get();
    }

    /** The picker the profile row opens, started with the profile's own Intent. */
    private <T extends Activity> T openFromProfile(int row, Class<T> screen) {
        profile.findViewById(row).performClick();
        request = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(screen, request).setup().get();
    }

    /** Hands the screen's result back to the profile, as returning to it does. */
    private void returnToProfile(Activity screen) {
        shadowOf(profile).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Opens the level screen for one area row, clicks one level there and hands the result back to
     * the scope screen. It uses a local Intent, so the profile's request field is left alone.
     */
    private void pickLevel(DeliveryScopeActivity scope, int row, int level) {
        scope.findViewById(row).performClick();
        Intent request = shadowOf(scope).getNextStartedActivity();
        DeliveryScopeInfoActivity info = Robolectric.buildActivity(DeliveryScopeInfoActivity.class, request).setup().get();
        info.findViewById(level).performClick();
        shadowOf(scope).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    @Test
    public void setScopeLevels() {
        DeliveryScopeActivity scope = openFromProfile(R.id.ll_scope, DeliveryScopeActivity.class);
        pickLevel(scope, R.id.ll_office, R.id.cb_1);
        pickLevel(scope, R.id.ll_school, R.id.cb_2);
        // Only two of the three areas have a level so far, so the submit is refused.
        TestSupport.tap(scope, R.id.btn_submit);
        assertEquals("请选择配送范围", ShadowToast.getTextOfLatestToast());
        pickLevel(scope, R.id.ll_community, R.id.cb_4);
        TestSupport.send(scope, R.id.btn_submit);
        // Traced: cb_1 on the office row gave large, cb_2 on school gave moderate and cb_4 on
        // community gave none; the office row is stored under cbd.
        assertEquals("{\"cbd\":\"large\",\"school\":\"moderate\",\"community\":\"none\"}", shop.get("business_range").toString());
        assertTrue(scope.isFinishing());
        MyShopActivity reopened = TestSupport.startLoading(MyShopActivity.class, null).get();
        // The profile prints the same levels in area order.
        assertTrue(TestSupport.texts(reopened).contains("写字楼 大 学校 中 社区 无"));
    }

    @Test
    public void setTimeSlots() {
        DeliveryTimeActivity time = openFromProfile(R.id.ll_time, DeliveryTimeActivity.class);
        // Nothing is ticked yet, so the submit is refused.
        TestSupport.tap(time, R.id.btn_submit);
        assertEquals("请选择配送时段", ShadowToast.getTextOfLatestToast());
        time.findViewById(R.id.cb_1).performClick();
        time.findViewById(R.id.cb_5).performClick();
        TestSupport.send(time, R.id.btn_submit);
        // Ticking cb_1 and cb_5 gives 17 = 1 + 16, one bit per ticked box, so the first and fifth
        // slots are set.
        assertEquals(17, shop.get("open_time").getAsInt());
        // Hands the result back so the already open profile updates without being reloaded.
        returnToProfile(time);
        assertTrue(TestSupport.texts(profile).contains("早餐 (07:00~10:00)\n夜宵 (21:30~02:00)"));
        // another edit (the category) leaves the slots as they are
        DeliveryTypeActivity type = openFromProfile(R.id.ll_type, DeliveryTypeActivity.class);
        // Settled first, so the count taken next already includes the list's own load and not the
        // click.
        TestSupport.settle();
        // Server request count before the click, passed to awaitRequest so the test waits for the
        // click's request.
        int before = TestSupport.server().served();
        ((ListView) type.findViewById(R.id.lv_shoptype)).performItemClick(null, 2, 2);
        TestSupport.awaitRequest(before);
        // Saving a category must send open_time through unchanged.
        assertEquals(17, shop.get("open_time").getAsInt());
    }

    @Test
    public void setCategory() {
        DeliveryTypeActivity type = openFromProfile(R.id.ll_type, DeliveryTypeActivity.class);
        TestSupport.settle();
        ListView list = type.findViewById(R.id.lv_shoptype);
        // Six categories are expected once the list has loaded.
        assertEquals(6, list.getCount());
        int before = TestSupport.server().served();
        list.performItemClick(null, 2, 2);
        TestSupport.awaitRequest(before);
        // A further second of main-looper time lets delayed work after the save run before the
        // record is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The third row's category name is the one saved.
        assertEquals("甜品饮品", shop.get("business_scope").getAsString());
        returnToProfile(type);
        assertTrue(TestSupport.texts(profile).contains("甜品饮品"));
    }

    @Test
    public void setScopeFlags() {
        // Started directly with mode 1, not from the profile.
        ChangeScopeActivity pick = Robolectric.buildActivity(ChangeScopeActivity.class, new Intent().putExtra(MODE, 1)).setup().get();
        TestSupport.tap(pick, R.id.btn_submit);
        assertEquals("请选择配送范围", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.cb_1).performClick();
        pick.findViewById(R.id.cb_3).performClick();
        TestSupport.tap(pick, R.id.btn_submit);
        Intent result = shadowOf(pick).getResultIntent();
        // cb_1 and cb_3 give 5 = 1 + 4, one bit per ticked box; the text names the two ticked
        // areas joined by a slash.
        assertEquals(5, result.getIntExtra("com.mellelia.windthunder.EXTRA_SCOPE", 0));
        assertEquals("学校/CBD", result.getStringExtra("com.mellelia.windthunder.EXTRA_SCOPE_STRING"));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void acknowledgeCooperationRules() {
        CooperationRuleActivity rules = Robolectric.buildActivity(CooperationRuleActivity.class).setup().get();
        // Back is ignored at first, and the allow button starts disabled.
        rules.onBackPressed();
        assertFalse(rules.isFinishing());
        assertFalse(rules.findViewById(R.id.btn_allow).isEnabled());
        // After ten simulated seconds the button shows 已阅, and a click then finishes the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(TestSupport.texts(rules).contains("已阅"));
        rules.findViewById(R.id.btn_allow).performClick();
        assertTrue(rules.isFinishing());
        // The acknowledgement is kept as has_read_rule in the wind_thunder preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE)
                .getBoolean("has_read_rule", false));
    }
}
