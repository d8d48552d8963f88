/*
 * Drives the main screen under Robolectric against the server that TestSupport exposes. Each test
 * seeds a shop, starts ThunderMainActivity, then reads views of the fragment held in fl_content.
 * Server rows added after a start only show on a fresh start, so tests call home() again rather
 * than reuse the first screen. The push test calls TestSupport.push, then settle, before it reads
 * notifications, preferences and the home fragment. NewOrderTest reuses onlyGroup to read the
 * group row an order writes.
 */
package com.mellelia.windthunder.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.AccountActivity;
import com.mellelia.windthunder.activity.AnnounceDetailActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.service.RoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** C1 shop home, C2 left menu, C13 forced notice, and the balance gate of the call button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts a new activity with no intent on every call. A second call is how a test sees rows
     * added to the server since the first.
     */
    static ThunderMainActivity home() {
        return TestSupport.start(ThunderMainActivity.class, null);
    }

    /** The view of the fragment shown in fl_content (home page, tabs). */
    static View content(FragmentActivity activity) {
        // Throws a NullPointerException if no fragment is attached to fl_content yet, so call it
        // only after the activity has started.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    /**
     * Takes the first groups row for the shop and throws IndexOutOfBoundsException when there is
     * none, so use it only after an order was placed.
     */
    static JsonObject onlyGroup(String shopId) {
        return TestSupport.server().where("groups", "shop_id", shopId).get(0);
    }

    @Test
    public void homeShowsShopStateFiguresUnreadAndTip() {
        // A balance of 0 gives the figures asserted below: 0.0 spent today, and a tip naming 0.0
        // against the 200 limit. The three unread notices come from the notices already in the
        // server's table.
        String shopId = TestSupport.paidShop(0);
        ThunderMainActivity activity = home();
        View home = content(activity);
        assertTrue(TestSupport.shown(home, R.id.ll_allow));
        assertEquals("0.0", TestSupport.text(home, R.id.tv_distribution_expenses_today));
        assertEquals("3", TestSupport.text(home, R.id.tv_notice_count));
        assertEquals("当前账户余额：0.0元，已不足200元", TestSupport.text(home, R.id.tv_no_money_tip1));
        // the background service runs
        assertEquals(RoundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // an order of today and a fourth unread notice, seen on the next visit
        JsonObject order = new JsonObject();
        order.addProperty("shop_id", shopId);
        // Formatting the current time with its zone offset puts the order on today, so its money
        // of 8 shows as today's turnover of 8.0 on the next start.
        order.addProperty("finish_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
        order.addProperty("money", 8);
        TestSupport.server().table("orders").add(order);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "4");
        notice.addProperty("type", "1");
        notice.addProperty("title", "配送范围调整");
        TestSupport.server().table("notices").add(notice);
        // A fresh start is needed here, because the first home view keeps the figures it loaded.
        home = content(home());
        assertEquals("8.0", TestSupport.text(home, R.id.tv_turnover_today));
        assertEquals("4", TestSupport.text(home, R.id.tv_notice_count));
    }

    @Test
    public void emptyWalletHidesCallButtonPaidWalletShowsIt() {
        // With no money the call button is gone and recharging is offered. After a second paidShop
        // with 300, the button shows and the low-balance block is hidden.
        TestSupport.paidShop(0);
        View home = content(home());
        assertFalse(TestSupport.shown(home, R.id.btn_call_windman));
        assertTrue(TestSupport.shown(home, R.id.btn_recharge));
        TestSupport.paidShop(300);
        home = content(home());
        assertTrue(TestSupport.shown(home, R.id.btn_call_windman));
        assertFalse(TestSupport.shown(home, R.id.ll_no_money));
    }

    @Test
    public void leftMenuSwitchesSectionAndDialsHeadOffice() {
        TestSupport.paidShop(0);
        // Called before the activity starts. The dial intent is then read from the shadow, which
        // records started activities instead of launching them.
        TestSupport.dialer();
        ThunderMainActivity activity = home();
        // The menu is opened before its rows are tapped, as a user would. Each click is read back
        // as the next started intent, in click order.
        activity.findViewById(R.id.img_left_menu).performClick();
        activity.findViewById(R.id.ll_account).performClick();
        assertEquals(AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_contact_customer_service).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void forcedNoticeShowsOnHomeAndOpensDetail() {
        TestSupport.paidShop(0);
        ThunderMainActivity activity = home();
        // The push carries notice id 3. settle lets the app post the notification and update the
        // home view before anything is read.
        TestSupport.push("{'type':'force_deliver_notice','content':{'title':'系统维护通知',"
                + "'body':'本周六凌晨2点至4点系统维护。','create_time':'2026-12-12T18:00:00+0800','type':'2','id':'3'}}");
        TestSupport.settle();
        // The sound must be a resource of the app's own package, and the notification must carry a
        // small icon.
        assertEquals("android.resource://com.mellelia.windthunder/2131034117", TestSupport.notifications().get(0).sound.toString());
        assertNotNull(TestSupport.notifications().get(0).getSmallIcon());
        // The default here is true, so false proves the push wrote has_read as false.
        assertFalse(TestSupport.app().getSharedPreferences("wind_thunder", 0).getBoolean("has_read", true));
        View home = content(activity);
        // The title is shown with a colon appended.
        assertEquals("系统维护通知:", TestSupport.text(home, R.id.tv_title));
        assertEquals("本周六凌晨2点至4点系统维护。", TestSupport.text(home, R.id.tv_body));
        // Tapping the detail link must hide the banner, open the detail screen and record a read
        // of notice 3 on the server.
        home.findViewById(R.id.tv_detail).performClick();
        TestSupport.settle();
        assertFalse(TestSupport.shown(home, R.id.ll_notice));
        assertEquals(AnnounceDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", TestSupport.server().rows("notice_reads").get(0).get("notice_id").getAsString());
    }
}
