/*
 * Robolectric tests for marking a delivered order abnormal from a courier's day list or from the
 * push screen, viewing the abnormal detail, and revoking the mark, all against the stub server.
 * Orders are seeded by TestSupport.deliveredGroup, courierDay opens the courier's list, and
 * orderStatus reads the order_status the server holds. Server changes and toasts arrive
 * asynchronously, so outcomes are polled with TestSupport.await. Each dialog is reached as the
 * latest shown AlertDialog, so it must be read right after the click that opened it.
 */
package com.mellelia.windthunder.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ErrorDetailActivity;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.activity.PushActivity;
import com.mellelia.windthunder.model.OrderInfoV5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** D4, D5: mark a delivered order abnormal, then view it and revoke the mark. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalTest {

    /**
     * Opens the list for TestSupport.COURIER and waits until the first order row is drawn, so
     * callers can click it at once.
     */
    private static OrderOneWindManActivity courierDay() {
        final OrderOneWindManActivity activity = Robolectric.buildActivity(OrderOneWindManActivity.class,
                new Intent().putExtra("deliver_id", TestSupport.COURIER)).setup().get();
        TestSupport.await(() -> firstOrderRow(activity) != null);
        return activity;
    }

    /**
     * Reads the first order seeded for the shop; with deliveredGroup(1) that is the only one.
     */
    private static String orderStatus(StubServer server, String shopId) {
        return server.where("orders", "shop_id", shopId).get(0).get("order_status").getAsString();
    }

    /**
     * List position 2 holds the first order row; this returns null until that row is drawn, which
     * courierDay's wait relies on.
     */
    private static View firstOrderRow(OrderOneWindManActivity activity) {
        View row = TestSupport.drawnRow((ListView) activity.findViewById(R.id.lv_order_windman), 2);
        return row == null ? null : row.findViewById(R.id.ll_order);
    }

    @Test
    public void markOrderAbnormal() {
        JsonObject shop = TestSupport.deliveredGroup(1);
        OrderOneWindManActivity activity = courierDay();
        firstOrderRow(activity).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's title must start with the order label.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().startsWith("订单："));
        dialog.findViewById(R.id.btn_submit).performClick();
        // The server status is polled until it reads ERROR; the list label is awaited separately
        // because the screen updates after the server does.
        assertTrue(TestSupport.await(() -> "ERROR".equals(orderStatus(TestSupport.server(), shop.get("id").getAsString()))));
        // Waited on without asserting, then asserted once, so a timeout shows up as a plain
        // assertion failure.
        TestSupport.await(() -> TestSupport.texts(activity).contains("已标记为无效订单"));
        assertTrue(TestSupport.texts(activity).contains("已标记为无效订单"));
    }

    @Test
    public void cancelledOrRefusedMarkChangesNothing() {
        JsonObject shop = TestSupport.deliveredGroup(1);
        StubServer server = TestSupport.server();
        OrderOneWindManActivity activity = courierDay();
        firstOrderRow(activity).performClick();
        // Cancelling the dialog must leave the order FINISHED on the server.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        TestSupport.settle();
        assertEquals("FINISHED", orderStatus(server, shop.get("id").getAsString()));

        // Marked meanwhile elsewhere: the server refuses and the screen says so.
        firstOrderRow(activity).performClick();
        // The status is flipped on the server after the dialog opens, so the screen still offers
        // the mark but the request is refused.
        server.where("orders", "shop_id", shop.get("id").getAsString()).get(0).addProperty("order_status", "ERROR");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        assertTrue(TestSupport.await(() -> "标记异常失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void abnormalOrderInARecycledRowMarksNothing() {
        JsonObject shop = TestSupport.deliveredGroup(2);
        // The group's second order is already ERROR; it sits at list position 3, just after the
        // delivered one at 2.
        TestSupport.server().where("orders", "shop_id", shop.get("id").getAsString()).get(1).addProperty("order_status", "ERROR");
        OrderOneWindManActivity activity = courierDay();
        ListView list = (ListView) activity.findViewById(R.id.lv_order_windman);
        // Scrolling hands the row drawn for the delivered order back to the list for the abnormal one.
        View row = list.getAdapter().getView(3, TestSupport.drawnRow(list, 2), list).findViewById(R.id.ll_order);
        assertTrue(TestSupport.texts(row).contains("已标记为无效订单"));
        // Capturing the latest dialog before the click and asserting the same one after shows that
        // the click opened no new dialog.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        row.performClick();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds an ERROR order locally and opens its detail screen without the server list; deadline
     * becomes cancel_end_time, which decides whether revoke is offered.
     */
    private static ErrorDetailActivity errorDetail(String orderNum, long deadline) {
        OrderInfoV5 order = new OrderInfoV5();
        order.setOrder_num(orderNum);
        order.setStatus("ERROR");
        order.setMoney(6);
        order.setTip(-1);
        order.setDistance(1000);
        order.setCustomer_phone("13700000000");
        order.setCancel_end_time(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(deadline)));
        return TestSupport.start(ErrorDetailActivity.class, new Intent().putExtra("order", order));
    }

    @Test
    public void revokeAbnormalMark() {
        JsonObject shop = TestSupport.deliveredGroup(1);
        final OrderOneWindManActivity day = courierDay();
        firstOrderRow(day).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        // Waits until the marked row offers its detail link.
        assertTrue(TestSupport.await(() -> TestSupport.texts(day).contains("详情")));
        TestSupport.drawnRow((ListView) day.findViewById(R.id.lv_order_windman), 2).findViewById(R.id.tv_error_detail).performClick();
        // The detail screen is built from the intent the list started, so it carries the marked
        // order.
        final ErrorDetailActivity activity = Robolectric.buildActivity(ErrorDetailActivity.class,
                shadowOf(day).getNextStartedActivity()).setup().get();
        // An amount of 6 is shown as 6.0.
        assertTrue(TestSupport.texts(activity).contains("订单金额：6.0 元"));
        activity.findViewById(R.id.tv_cancel_error).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        // Revoking must return the order to FINISHED on the server, and the detail screen then
        // closes.
        assertTrue(TestSupport.await(() -> "FINISHED".equals(orderStatus(TestSupport.server(), shop.get("id").getAsString()))));
        TestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void revokeHiddenAfterDeadlineAndFailureToasts() {
        TestSupport.deliveredGroup(1);
        // A deadline one second ago hides revoke and shows the investigation notice instead.
        ErrorDetailActivity late = errorDetail("1", System.currentTimeMillis() - 1000);
        assertEquals(View.GONE, late.findViewById(R.id.tv_cancel_error).getVisibility());
        assertTrue(TestSupport.texts(late).contains("橙果总部介入调查该订单，我们会在3天内处理该订单，请等待审查结果。"));

        // The order is not abnormal on the server: revoking fails and the screen stays.
        ErrorDetailActivity activity = errorDetail("no-such-order", System.currentTimeMillis() + 86400000L);
        // The deadline a day ahead keeps revoke visible, but the order number has no server row.
        activity.findViewById(R.id.tv_cancel_error).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        assertTrue(TestSupport.await(() -> "撤消异常失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    /** D4 from the push screen: nothing in the app sends type_sign_error, so it opens with the extras onCreate reads. */
    @Test
    public void markOrderAbnormalFromPushScreen() {
        JsonObject shop = TestSupport.deliveredGroup(1);
        // The push screen is keyed by order number, taken from the seeded order.
        String orderNum = TestSupport.server().where("orders", "shop_id", shop.get("id").getAsString()).get(0).get("order_num").getAsString();
        PushActivity screen = TestSupport.start(PushActivity.class, new Intent().putExtra("type", "type_sign_error")
                .putExtra("order_num", orderNum).putExtra("message_second_middle", "中关村大街1号"));
        assertEquals("系统提示", TestSupport.text(screen, R.id.first_msg_tv));
        assertEquals("中关村大街1号", TestSupport.text(screen, R.id.second_msg_middle_tv));
        assertEquals("是否标记为异常订单，请确认", TestSupport.text(screen, R.id.third_msg_left_tv));
        assertTrue(TestSupport.texts(screen).contains("（风先生将无法拿到异常订单的配送费）"));
        assertTrue(screen.findViewById(R.id.btn_cancel).isShown());
        // Submitting must mark the order ERROR on the server, set RESULT_OK and finish the screen.
        TestSupport.send(screen, R.id.submit_btn);
        assertEquals("ERROR", orderStatus(TestSupport.server(), shop.get("id").getAsString()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
