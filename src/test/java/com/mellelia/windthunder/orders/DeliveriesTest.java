/*
 * Robolectric tests for the delivery history screens: today's couriers and count, history by month
 * then day, one courier's day with dial and status, and the courier card and tip page. Each test
 * seeds the stub server through TestSupport.deliveredGroup or a reset login, then waits with
 * TestSupport.await or settle, because lists fill from asynchronous API calls. Navigation is
 * checked through the next started intent, and its extras (deliver_id, time) feed the following
 * screen. Some tests change server rows directly between loads to see how a screen reacts to a
 * later answer.
 */
package com.mellelia.windthunder.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.DeliveryDetailActivity;
import com.mellelia.windthunder.activity.MyOrdersActivity;
import com.mellelia.windthunder.activity.MyOrdersDayActivity;
import com.mellelia.windthunder.activity.MyTodayOrdersActivity;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.activity.OrderOneWindManEmptyActivity;
import com.mellelia.windthunder.activity.MyTipActivity;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.GroupDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit.client.Response;

/** D1, D2, D3, D7, D8, D9: today's couriers, history by month and day, one courier's day, courier card, tip page. */
@RunWith(RobolectricTestRunner.class)
public class DeliveriesTest {

    @Test
    public void todaysCouriersAndCountThenHistory() {
        // Two delivered orders by COURIER, so the day's count should read "2 单".
        TestSupport.deliveredGroup(2);
        final DeliveryDetailActivity activity = TestSupport.start(DeliveryDetailActivity.class, null);
        // await polls until the asynchronous load has written the count, rather than checking
        // once.
        assertTrue(TestSupport.await(() -> "2 单".equals(((TextView) activity.findViewById(R.id.tv_daily_order_count)).getText().toString())));
        assertTrue(TestSupport.texts(activity).contains("王小风"));

        ListView list = TestSupport.list(activity, R.id.ptrlv_daily_order);
        // The click passes a null view, so the list's handler must work from position and adapter
        // alone.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderOneWindManActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestSupport.COURIER, next.getStringExtra("deliver_id"));

        // The top-right action leads to the month history.
        activity.findViewById(R.id.tv_top_right).performClick();
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todayWithoutOrdersShowsEmptyPanel() {
        // This test resets by itself, since the class has no setup method; loginShop returns the
        // shop object, which is changed in place.
        TestSupport.reset();
        // A shop whose district has no couriers.
        TestSupport.loginShop().addProperty("district_id", "0");
        final Activity activity = TestSupport.start(MyTodayOrdersActivity.class, null);
        // The empty panel appears only after the load answers, so the test waits for it.
        assertTrue(TestSupport.await(() -> activity.findViewById(R.id.ll_no_orders).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_has_orders).getVisibility());
    }

    @Test
    public void todayOrdersOnceAfterRotation() {
        TestSupport.deliveredGroup(1);
        // A controller is kept so the activity can be recreated as a rotation would.
        ActivityController<MyTodayOrdersActivity> controller = Robolectric.buildActivity(MyTodayOrdersActivity.class).setup();
        TestSupport.settle();
        controller.recreate();
        TestSupport.settle();
        // One child in fl_content after recreation: content added again on recreate would make it
        // two.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_content)).getChildCount());
    }

    @Test
    public void historyMonthThenDayThenCourier() {
        // Three delivered orders; the month row should show "3".
        JsonObject shop = TestSupport.deliveredGroup(3);
        final MyOrdersActivity months = TestSupport.start(MyOrdersActivity.class, null);
        assertTrue(TestSupport.await(() -> TestSupport.texts(months).contains("3")));
        months.findViewById(R.id.ll_order_history_month).performClick();
        Intent dayIntent = shadowOf(months).getNextStartedActivity();
        assertTrue(dayIntent.getStringExtra("time").length() > 0);

        // The intent is copied, with its extras such as time, and its class is set so that start
        // opens the day screen.
        final MyOrdersDayActivity day = TestSupport.start(MyOrdersDayActivity.class, new Intent(dayIntent).setClass(TestSupport.app(), MyOrdersDayActivity.class));
        assertTrue(TestSupport.await(() -> TestSupport.texts(day).contains("总计 3 单有效，")));
        ListView list = TestSupport.list(day, R.id.ptrlv_day);
        list.performItemClick(null, 1, 1);
        Intent courier = shadowOf(day).getNextStartedActivity();
        assertEquals(TestSupport.COURIER, courier.getStringExtra("deliver_id"));
        // The first ten characters of the time are the date part, so the courier screen opens on
        // the same day.
        assertEquals(dayIntent.getStringExtra("time").substring(0, 10), courier.getStringExtra("time").substring(0, 10));

        // an order of another day of that month gets its own day row
        String time = dayIntent.getStringExtra("time");
        JsonObject order = new JsonObject();
        order.addProperty("shop_id", shop.get("id").getAsString());
        order.addProperty("deliver_id", TestSupport.COURIER);
        order.addProperty("order_status", "FINISHED");
        // Characters 8 and 9 hold the day of month; a day "15" becomes "01" and a day "01" becomes
        // "02", so the new order always falls on another day of the same month.
        order.addProperty("finish_time", time.substring(0, 8) + (time.startsWith("01", 8) ? "02" : "01") + time.substring(10));
        TestSupport.server().table("orders").add(order);
        // A pull-down refresh reloads the day list, and the extra day should then show as a second
        // row.
        day.onPullDownToRefresh(null);
        TestSupport.settle();
        assertEquals(2, TestSupport.rows(day, R.id.ptrlv_day));
    }

    @Test
    public void courierDayShowsOrdersAndDials() {
        TestSupport.deliveredGroup(2);
        // The order lists open this screen with deliver_id only.
        Intent intent = new Intent().putExtra("deliver_id", TestSupport.COURIER);
        final OrderOneWindManActivity activity = TestSupport.start(OrderOneWindManActivity.class, intent);
        // Waits until the order amount is drawn; the same text serves as the load signal in the
        // next test.
        assertTrue(TestSupport.await(() -> TestSupport.texts(activity).contains("订单金额：6.0 元")));
        assertTrue(TestSupport.texts(activity).contains("如有异常订单，请点击订单标记异常"));
        activity.findViewById(R.id.ll_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000101"), dial.getData());
        // The phone comes from the server's first order row, so the assertion follows whatever the
        // seed generated.
        String phone = TestSupport.server().rows("orders").get(0).get("customer_phone").getAsString();
        assertTrue(TestSupport.texts(activity).contains("顾客电话：" + phone));

        // with an order marked abnormal the day's state follows it; the courier, holding no call, is free
        TestSupport.server().rows("orders").get(0).addProperty("order_status", "ERROR");
        // A one-element array lets the anonymous callback store its result in a local the test
        // reads afterwards.
        final GroupDetails[] details = {null};
        ApiClient.getInstance(TestSupport.app()).getGroupDetails(TestSupport.COURIER, "", new ApiCallback<GroupDetails>() {
            @Override
            public void success(GroupDetails result, Response response) {
                details[0] = result;
            }
        });
        TestSupport.settle();
        // Order status and courier status are joined so one assertion covers both.
        assertEquals("ERROR FREE", details[0].getStatus() + " " + details[0].getDeliver().getDeliver_status());
    }

    @Test
    public void closedOrderInARecycledRowShowsNothing() {
        JsonObject shop = TestSupport.deliveredGroup(2);
        // The second of this shop's orders is closed before the screen loads.
        TestSupport.server().where("orders", "shop_id", shop.get("id").getAsString()).get(1).addProperty("order_status", "CLOSED");
        final OrderOneWindManActivity activity = TestSupport.start(OrderOneWindManActivity.class,
                new Intent().putExtra("deliver_id", TestSupport.COURIER));
        assertTrue(TestSupport.await(() -> TestSupport.texts(activity).contains("订单金额：6.0 元")));
        ListView list = (ListView) activity.findViewById(R.id.lv_order_windman);
        // Scrolling hands the row drawn for the delivered order back to the list for the closed one.
        View row = list.getAdapter().getView(3, TestSupport.drawnRow(list, 2), list);
        assertTrue(TestSupport.texts(row).isEmpty());
    }

    @Test
    public void courierCardDialsAndTipPageCloses() {
        // The card takes name, id and tel extras and dials the tel value.
        Intent intent = new Intent().putExtra("name", "王小风").putExtra("id", TestSupport.COURIER).putExtra("tel", "13900000101");
        OrderOneWindManEmptyActivity card = TestSupport.start(OrderOneWindManEmptyActivity.class, intent);
        assertTrue(TestSupport.texts(card).contains("王小风"));
        card.findViewById(R.id.ll_tel).performClick();
        assertEquals(Uri.parse("tel:13900000101"), shadowOf(card).getNextStartedActivity().getData());

        MyTipActivity tip = TestSupport.start(MyTipActivity.class, null);
        // Back must finish the tip page.
        tip.findViewById(R.id.iv_back).performClick();
        assertTrue(tip.isFinishing());
    }
}
