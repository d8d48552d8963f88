/*
 * Robolectric tests of the older home screen: the balance and monthly-bill gates on new orders,
 * rush hour, the in-progress and finished order tabs with their paging, and the delivery team in
 * the right menu. homeNew starts a new home screen, so a test can change server data and then see
 * it on the next one. call makes a one-key call through the app's ApiClient, as the home page
 * does, and the stub server's courierAdopts and courierDelivers move that group along. pageTab
 * seeds eleven groups and checks how one tab loads more pages and starts again.
 */
package com.mellelia.windthunder.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.HomeNewActivity;
import com.mellelia.windthunder.activity.NewOrderActivity;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Group;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.client.Response;

/** C7 rush hour, C8 older home and its balance gate, C9-C11 order tabs, C12 delivery team. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewTest {

    static HomeNewActivity homeNew() {
        // A new activity on each call, so it loads whatever the server and preferences hold now.
        return TestSupport.start(HomeNewActivity.class, null);
    }

    /** A one-key call made by the app, as the home page makes it; returns its group number. */
    static String call(String shopId) {
        // A one-slot array lets the anonymous callback hand back the group number; it stays null
        // if success is never called.
        final String[] groupNum = {null};
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).createGroup(new ApiCallback<Group>() {
            @Override
            public void success(Group group, Response response) {
                groupNum[0] = group.getGroup_num();
            }
        });
        // settle runs the request and its callback before the number is read.
        TestSupport.settle();
        return groupNum[0];
    }

    @Test
    public void emptyWalletDisablesNewOrder() {
        TestSupport.paidShop(0);
        HomeNewActivity activity = homeNew();
        // A balance of 0 shows the under-50 message and turns off the new-order button.
        assertEquals("您的账户少于50元，暂不能使用我们的服务", TestSupport.text(activity, R.id.tv_balance_status));
        assertFalse(activity.findViewById(R.id.btn_new_order).isEnabled());
        // A second home screen, opened after the balance is raised to 100, hides the warning and
        // turns the button back on.
        TestSupport.paidShop(100);
        activity = homeNew();
        assertFalse(activity.findViewById(R.id.ll_balance_status).isShown());
        assertTrue(activity.findViewById(R.id.btn_new_order).isEnabled());
    }

    @Test
    public void unpaidMonthlyBillDisablesNewOrder() {
        String shopId = TestSupport.paidShop(100);
        String group = call(shopId);
        // The group is adopted and then delivered with one order, so the shop has one finished
        // order.
        TestSupport.server().courierAdopts(group);
        TestSupport.server().courierDelivers(group, 1);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Moving the order's finish time back a month makes it fall in last month's bill.
        TestSupport.server().where("orders", "shop_id", shopId).get(0)
                .addProperty("finish_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(lastMonth.getTime()));
        // The shop is made monthly-settled on the server and in the app's preferences, so both
        // sides see the same type.
        TestSupport.server().find("shops", "id", shopId).addProperty("shop_type", "MONTH_SETTLE");
        RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).edit()
                .putString("shop_type", "MONTH_SETTLE").commit();
        HomeNewActivity activity = homeNew();
        assertEquals("您的店铺还未支付上月账单，无法正常呼叫，请尽快充值还款",
                TestSupport.text(activity, R.id.tv_balance_status));
        assertFalse(activity.findViewById(R.id.btn_new_order).isEnabled());
    }

    @Test
    public void rushHourOnAndOff() {
        String shopId = TestSupport.paidShop(100);
        // Rush hour is offered only to big-volume shops; the flag is set on the server and in
        // preferences.
        TestSupport.server().find("shops", "id", shopId).addProperty("big_volume_merchant", true);
        RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).edit()
                .putBoolean("big_volume_merchant", true).commit();
        HomeNewActivity activity = homeNew();
        activity.findViewById(R.id.btn_begin_rush_hour).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.server().find("shops", "id", shopId).get("is_rush_hour").getAsBoolean());
        assertTrue(activity.findViewById(R.id.ll_in_rush_hour).isShown());
        // Starting rush hour also opens the new-order screen.
        assertEquals(NewOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_end_rush_hour).performClick();
        // Ending rush hour needs the confirm dialog's submit.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        TestSupport.settle();
        assertFalse(TestSupport.server().find("shops", "id", shopId).get("is_rush_hour").getAsBoolean());
        assertTrue(activity.findViewById(R.id.ll_begin_rush_hour).isShown());
    }

    @Test
    public void inProgressTabListsCallsAndCancelsWaitingOne() {
        String shopId = TestSupport.paidShop(100);
        // The first call is adopted and the second is left waiting.
        TestSupport.server().courierAdopts(call(shopId));
        String waiting = call(shopId);
        HomeNewActivity activity = homeNew();
        // The waiting call is row 0 and the adopted one row 1.
        assertEquals("等待接单...", TestSupport.text(TestSupport.row(activity, R.id.ptrlv_call, 0), R.id.tv_status));
        assertEquals("前往配送...", TestSupport.text(TestSupport.row(activity, R.id.ptrlv_call, 1), R.id.tv_status));
        // Position 1 is data row 0, the waiting call, because of the header; the confirm closes
        // it.
        TestSupport.list(activity, R.id.ptrlv_call).performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        TestSupport.settle();
        assertEquals("CLOSED", TestSupport.server().find("groups", "group_num", waiting).get("status").getAsString());
    }

    @Test
    public void finishedTabListsDeliveredGroupWithBadge() {
        String shopId = TestSupport.paidShop(100);
        // logged in a second before the delivery, as finish times count whole seconds
        TestSupport.app().getSharedPreferences("order_shared", Context.MODE_PRIVATE).edit()
                .putLong("finished_order_divider_time", System.currentTimeMillis() - 1000).commit();
        String group = call(shopId);
        TestSupport.server().courierAdopts(group);
        // Delivered with two orders, which the finished row shows as its count.
        TestSupport.server().courierDelivers(group, 2);
        HomeNewActivity activity = homeNew();
        View row = TestSupport.row(activity, R.id.ptrlv_finished, 0);
        assertEquals("王小风", TestSupport.text(row, R.id.tv_status));
        assertEquals("2", TestSupport.text(row, R.id.tv_finished_orders));
        // Child 1 of the tab strip is the finished tab; its child 1, the badge, must be shown.
        ViewGroup finishedTab = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tpi_orders)).getChildAt(1);
        assertTrue(finishedTab.getChildAt(1).isShown());
    }

    @Test
    public void inProgressTabPagesAndStartsAgainOnReturn() {
        pageTab("WAIT_ADOPT", 0, R.id.ptrlv_call);
    }

    @Test
    public void finishedTabPagesAndStartsAgainOnReturn() {
        pageTab("FINISHED", 1, R.id.ptrlv_finished);
    }

    /**
     * Eleven groups in a tab of the older home: a load-more that the server refuses skips no page,
     * and after paging the tab starts again from page one when the screen resumes or the tab is shown again.
     */
    private void pageTab(String status, int tab, int list) {
        String shopId = TestSupport.paidShop(100);
        for (int i = 1; i <= 11; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("group_num", "g" + i);
            group.addProperty("shop_id", shopId);
            group.addProperty("status", status);
            group.addProperty("deliver_id", TestSupport.COURIER);
            group.addProperty("finished_time", "2026-12-01T10:00:00+0800");
            group.addProperty("order_type_id", 1);
            group.addProperty("tip", 0);
            TestSupport.server().table("groups").add(group);
        }
        ActivityController<HomeNewActivity> controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        TestSupport.settle();
        HomeNewActivity activity = controller.get();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the tab's
        // page fragment is the pull-to-refresh listener.
        PullToRefreshBase.OnRefreshListener2<?> pages = (PullToRefreshBase.OnRefreshListener2<?>)
                activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_orders + ":" + tab);
        assertEquals(10, TestSupport.rows(activity, list));
        JsonObject shop = TestSupport.server().find("shops", "id", shopId);
        String owner = shop.get("user_id").getAsString();
        // With the shop's user id set to "0", the next load-more is refused by the server.
        shop.addProperty("user_id", "0");
        pages.onPullUpToRefresh(null);
        TestSupport.settle();
        shop.addProperty("user_id", owner);
        // After the owner is restored, a load-more brings in the eleventh row; a page skipped by
        // the refused load would show only ten.
        pages.onPullUpToRefresh(null);
        TestSupport.settle();
        assertEquals(11, TestSupport.rows(activity, list));
        controller.pause().resume();
        TestSupport.settle();
        // The resume starts the tab over at page one, ten rows.
        assertEquals(10, TestSupport.rows(activity, list));
        pages.onPullUpToRefresh(null);
        TestSupport.settle();
        ViewPager tabs = (ViewPager) activity.findViewById(R.id.vp_orders);
        // 1 - tab picks the other tab, so the test leaves and returns to the paged one.
        tabs.setCurrentItem(1 - tab);
        tabs.setCurrentItem(tab);
        TestSupport.settle();
        // The tab starts at page one again once it is shown again.
        assertEquals(10, TestSupport.rows(activity, list));
    }

    @Test
    public void rightMenuShowsDeliveryTeam() {
        TestSupport.paidShop(0);
        HomeNewActivity activity = homeNew();
        activity.findViewById(R.id.img_right_menu).performClick();
        // The right menu shows the team panel and the team name from the server.
        assertTrue(activity.findViewById(R.id.ll_has_team).isShown());
        assertEquals("徐汇一队", TestSupport.text(activity, R.id.tv_team_name));
    }
}
