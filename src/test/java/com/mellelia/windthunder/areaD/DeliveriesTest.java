package com.mellelia.windthunder.areaD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.DeliveryDetailActivity;
import com.mellelia.windthunder.activity.MyOrdersActivity;
import com.mellelia.windthunder.activity.MyOrdersDayActivity;
import com.mellelia.windthunder.activity.MyTodayOrdersActivity;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.activity.OrderOneWindManEmptyActivity;
import com.mellelia.windthunder.activity.MyTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D1, D2, D3, D7, D8, D9: today's couriers, history by month and day, one courier's day, courier card, tip page. */
@RunWith(RobolectricTestRunner.class)
public class DeliveriesTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        return start(type, new Intent(intent).setClass(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void todaysCouriersAndCountThenHistory() {
        AreaD.shopWithDeliveries(2);
        final DeliveryDetailActivity activity = start(DeliveryDetailActivity.class, null);
        assertTrue(AreaD.await(() -> "2 单".equals(((TextView) activity.findViewById(R.id.tv_daily_order_count)).getText().toString())));
        assertTrue(AreaD.texts(activity).contains("王小风"));

        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.ptrlv_daily_order)).getRefreshableView();
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderOneWindManActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AreaD.COURIER, next.getStringExtra("deliver_id"));

        activity.findViewById(R.id.tv_top_right).performClick();
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todayWithoutOrdersShowsEmptyPanel() {
        TestSupport.reset();
        // A shop whose district has no couriers.
        TestSupport.loginShop().addProperty("district_id", "0");
        final Activity activity = start(MyTodayOrdersActivity.class, null);
        assertTrue(AreaD.await(() -> activity.findViewById(R.id.ll_no_orders).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_has_orders).getVisibility());
    }

    @Test
    public void historyMonthThenDayThenCourier() {
        AreaD.shopWithDeliveries(3);
        final MyOrdersActivity months = start(MyOrdersActivity.class, null);
        assertTrue(AreaD.await(() -> AreaD.texts(months).contains("3")));
        months.findViewById(R.id.ll_order_history_month).performClick();
        Intent dayIntent = shadowOf(months).getNextStartedActivity();
        assertTrue(dayIntent.getStringExtra("time").length() > 0);

        final MyOrdersDayActivity day = start(dayIntent, MyOrdersDayActivity.class);
        assertTrue(AreaD.await(() -> AreaD.texts(day).contains("总计 3 单有效，")));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) day.findViewById(R.id.ptrlv_day)).getRefreshableView();
        list.performItemClick(null, 1, 1);
        Intent courier = shadowOf(day).getNextStartedActivity();
        assertEquals(AreaD.COURIER, courier.getStringExtra("deliver_id"));
        assertEquals(dayIntent.getStringExtra("time").substring(0, 10), courier.getStringExtra("time").substring(0, 10));
    }

    @Test
    public void courierDayShowsOrdersAndDials() {
        AreaD.shopWithDeliveries(2);
        // The order lists open this screen with deliver_id only.
        Intent intent = new Intent().putExtra("deliver_id", AreaD.COURIER);
        final OrderOneWindManActivity activity = start(OrderOneWindManActivity.class, intent);
        assertTrue(AreaD.await(() -> AreaD.texts(activity).contains("订单金额：6.0 元")));
        assertTrue(AreaD.texts(activity).contains("如有异常订单，请点击订单标记异常"));
        activity.findViewById(R.id.ll_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000101"), dial.getData());
    }

    @Test
    public void courierCardDialsAndTipPageCloses() {
        Intent intent = new Intent().putExtra("name", "王小风").putExtra("id", AreaD.COURIER).putExtra("tel", "13900000101");
        OrderOneWindManEmptyActivity card = start(OrderOneWindManEmptyActivity.class, intent);
        assertTrue(AreaD.texts(card).contains("王小风"));
        card.findViewById(R.id.ll_tel).performClick();
        assertEquals(Uri.parse("tel:13900000101"), shadowOf(card).getNextStartedActivity().getData());

        MyTipActivity tip = start(MyTipActivity.class, null);
        tip.findViewById(R.id.iv_back).performClick();
        assertTrue(tip.isFinishing());
    }
}
