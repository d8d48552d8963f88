/*
 * Robolectric tests for the wallet, recharge, bill, record, invoice and account screens, all run
 * against a StubServer shared through TestSupport. Each test seeds a paid shop with a starting
 * balance via TestSupport.paidShop and may add rows straight into server tables. It then opens a
 * screen with TestSupport.startLoading or builds one directly. Assertions read displayed text,
 * list rows and toasts, and in places the server's own rows, to check both what a screen shows and
 * what it sent. Paged lists are checked through pageAndReturn, which yields a pair of counts.
 */
package com.mellelia.windthunder.money;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.AccountActivity;
import com.mellelia.windthunder.activity.HomeNewActivity;
import com.mellelia.windthunder.activity.AlipayWebViewActivity;
import com.mellelia.windthunder.activity.BackRecordActivity;
import com.mellelia.windthunder.activity.BillActivity;
import com.mellelia.windthunder.activity.BillDetailActivity;
import com.mellelia.windthunder.activity.CashBackHistroyActivity;
import com.mellelia.windthunder.activity.FillInInvoiceActivity;
import com.mellelia.windthunder.activity.InvoiceActivity;
import com.mellelia.windthunder.activity.InvoiceHistoryActivity;
import com.mellelia.windthunder.activity.MovementDetailActivity;
import com.mellelia.windthunder.activity.MyAccountActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** G1-G10: wallet, recharge, bills, records, invoices, account screens. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * One handle on the stub server, used to seed tables, count served requests and read back
     * stored rows after a screen has talked to it.
     */
    private final StubServer server = TestSupport.server();

    /**
     * Explicit intent to a screen in the test application, for the cases that need extras.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(TestSupport.app(), screen);
    }

    @Test
    public void walletShowsThePaidBalance() {
        // A balance of 300 is shown as 300.0, so it is formatted as a floating-point number.
        TestSupport.paidShop(300);
        Activity account = TestSupport.startLoading(AccountActivity.class, null).get();
        assertEquals("300.0", TestSupport.text(account, R.id.tv_balance));
    }

    @Test
    public void rechargeReachesThePaymentPageAndStaysUnpaid() {
        TestSupport.paidShop(0);
        // from the account screen, then from home: the payment page's result reaches the popup; the older home
        // (no fragment holds its popup) opens the page too
        for (Class<? extends Activity> screen : Arrays.asList(AccountActivity.class, ThunderMainActivity.class, HomeNewActivity.class)) {
            Activity activity = TestSupport.startLoading(screen, null).get();
            activity.findViewById(R.id.btn_recharge).performClick();
            PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(R.id.btn_alipay).performClick();
            // An empty amount is refused with a toast, before the amount is filled in and any
            // request is awaited.
            assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

            ((TextView) popup.getContentView().findViewById(R.id.et_amount)).setText("50");
            // The served-request count taken just before the second click lets awaitRequest wait
            // for the request this click sends.
            int before = server.served();
            popup.getContentView().findViewById(R.id.btn_alipay).performClick();
            TestSupport.awaitRequest(before);
            Intent payment = shadowOf(activity).getNextStartedActivity();
            assertEquals(AlipayWebViewActivity.class.getName(), payment.getComponent().getClassName());
            // The payment page URL must be built from the stub server's base url.
            assertTrue(payment.getStringExtra("url").startsWith(server.url()));
            // HomeNewActivity is skipped here because, per the comment above, no fragment holds
            // its popup, so no cancelled result or toast is checked for it.
            if (screen != HomeNewActivity.class) {
                shadowOf(activity).receiveResult(payment, Activity.RESULT_CANCELED, null);
                assertEquals("充值未完成", ShadowToast.getTextOfLatestToast());
            }
        }
        // The first trade must keep the amount 50 and stay unpaid, and a fresh account screen must
        // still show the starting 0.0 balance.
        JsonObject trade = server.rows("trades").get(0);
        assertEquals(50, trade.get("amount").getAsDouble(), 0);
        assertFalse("PAID".equals(trade.get("status").getAsString()));
        Activity again = TestSupport.startLoading(AccountActivity.class, null).get();
        assertEquals("0.0", TestSupport.text(again, R.id.tv_balance));
    }

    @Test
    public void billsByMonthThenOneMonthsDetail() {
        String shopId = TestSupport.paidShop(0);
        // finish_time uses the same zone-offset format as the server data; using the current time
        // keeps the order in the current month.
        String today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("shop_id", shopId);
        order.addProperty("finish_time", today);
        // money 8 plus tip 2 is expected to show as 10.0, both in the month row and in the detail.
        order.addProperty("money", 8);
        order.addProperty("tip", 2);
        server.table("orders").add(order);
        BillActivity bills = TestSupport.startLoading(BillActivity.class, null).get();
        assertEquals(1, TestSupport.rows(bills, R.id.ptrlv_bill));
        assertEquals("10.0", TestSupport.text(TestSupport.row(bills, R.id.ptrlv_bill, 0), R.id.tv_cost));

        // Clicks position 1 while the month was read as row 0, so the click position is offset by
        // one from the helper's row index.
        TestSupport.list(bills, R.id.ptrlv_bill).performItemClick(null, 1, 1);
        Intent detailIntent = shadowOf(bills).getNextStartedActivity();
        BillDetailActivity detail = TestSupport.startLoading(BillDetailActivity.class, detailIntent).get();
        assertEquals("10.0", TestSupport.text(TestSupport.row(detail, R.id.ptrlv_bill_detail, 0), R.id.tv_month_cost));
        // Row 0 of the detail is the month header in year-month form; row 1 is the order itself.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), TestSupport.text(TestSupport.row(detail, R.id.ptrlv_bill_detail, 0), R.id.tv_time_year));
        // The order row shows the day, a summary line, a label, the padded amount and the unit, in
        // this order.
        assertEquals(Arrays.asList(new SimpleDateFormat("MM月dd日").format(new Date()), "消费 10.0 元", "支出", " 10.0 ", "元"),
                TestSupport.texts(TestSupport.row(detail, R.id.ptrlv_bill_detail, 1)));
    }

    @Test
    public void rechargeAndCashBackRecords() {
        String shopId = TestSupport.paidShop(120);
        // Ten more paid trades of 120 are added; 11 is expected as the first count from
        // pageAndReturn, one more than the trades added here.
        for (int i = 0; i < 10; i++) {
            server.payTrade(server.openTrade(shopId, 120));
        }
        // The type extra selects the list: recharge shows trades, while cashback has no rows here
        // and shows ll_nothing.
        Intent recharge = intent(CashBackHistroyActivity.class).putExtra("type", "recharge");
        ActivityController<CashBackHistroyActivity> controller = TestSupport.startLoading(CashBackHistroyActivity.class, recharge);
        assertArrayEquals(new int[] {11, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_content));
        Activity records = controller.get();
        assertEquals("充值记录", TestSupport.text(records, R.id.tv_title));
        // Recharge amounts are shown with a sign, so 120 appears as +120.0.
        assertEquals("+120.0", TestSupport.text(TestSupport.row(records, R.id.ptrlv_content, 0), R.id.tv_amount));

        Activity cashback = TestSupport.startLoading(CashBackHistroyActivity.class, intent(CashBackHistroyActivity.class).putExtra("type", "cashback")).get();
        assertEquals(View.VISIBLE, cashback.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void requestAnInvoiceWithinTheLimit() {
        TestSupport.paidShop(500);
        Activity invoice = TestSupport.startLoading(InvoiceActivity.class, null).get();
        // The invoice limit matches the 500 balance, is shown without decimals, and leaves the
        // request button enabled.
        assertEquals("500", TestSupport.text(invoice, R.id.tv_invoice_limit));
        assertTrue(invoice.findViewById(R.id.btn_demand_invoice).isEnabled());

        // The fill-in screen is started directly rather than through the request button.
        Activity fill = TestSupport.start(FillInInvoiceActivity.class, null);
        fill.findViewById(R.id.btn_submit).performClick();
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        TestSupport.type(fill, R.id.et_title, "风雷小馆");
        TestSupport.type(fill, R.id.et_money, "150");
        fill.findViewById(R.id.btn_submit).performClick();
        // 150 is refused for being below the 200 minimum.
        assertEquals("开票金额不可低于200元", ShadowToast.getTextOfLatestToast());
        TestSupport.type(fill, R.id.et_money, ".");
        fill.findViewById(R.id.btn_submit).performClick();
        // A lone dot is refused with the format message instead.
        assertEquals("开票金额格式不正确", ShadowToast.getTextOfLatestToast());
        TestSupport.type(fill, R.id.et_money, "300");
        TestSupport.type(fill, R.id.et_name, "张三");
        TestSupport.type(fill, R.id.et_tel, "13612345678");
        TestSupport.type(fill, R.id.et_address, "人民路1号");
        // This submit goes through TestSupport.send, unlike the validation clicks above, because
        // it is expected to reach the server before the success toast and finish.
        TestSupport.send(fill, R.id.btn_submit);
        assertEquals("提交发票信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fill.isFinishing());
        assertEquals("风雷小馆", server.rows("invoices").get(0).get("title").getAsString());

        for (int i = 0; i < 10; i++) {
            // Ten copies of the stored invoice make eleven rows, for the same paging check as the
            // recharge records.
            server.table("invoices").add(TestSupport.copy(server.rows("invoices").get(0)));
        }
        ActivityController<InvoiceHistoryActivity> controller = TestSupport.startLoading(InvoiceHistoryActivity.class, null);
        assertArrayEquals(new int[] {11, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_content));
        Activity history = controller.get();
        assertEquals("300", TestSupport.text(TestSupport.row(history, R.id.ptrlv_content, 0), R.id.tv_money));
        // A new invoice's status is shown with the processing text.
        assertEquals("财务正在处理", TestSupport.text(TestSupport.row(history, R.id.ptrlv_content, 0), R.id.tv_status));
    }

    @Test
    public void invoiceButtonIsOffUnderTwoHundred() {
        // 150 is below the 200 minimum, so the request button is disabled.
        TestSupport.paidShop(150);
        Activity invoice = TestSupport.startLoading(InvoiceActivity.class, null).get();
        assertFalse(invoice.findViewById(R.id.btn_demand_invoice).isEnabled());
    }

    @Test
    public void balanceSplitIntoNormalAndReward() {
        TestSupport.paidShop(0);
        // MyAccountActivity takes both balances as float extras and shows each with the yuan unit
        // appended.
        Intent intent = intent(MyAccountActivity.class).putExtra("balance", 30f).putExtra("reward_balance", 10f);
        Activity account = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        assertEquals("30.0元", TestSupport.text(account, R.id.tv_balance));
        assertEquals("10.0元", TestSupport.text(account, R.id.tv_reward_balance));
    }

    @Test
    public void returnRecords() {
        String shopId = TestSupport.paidShop(0);
        JsonObject back = new JsonObject();
        back.addProperty("shop_id", shopId);
        back.addProperty("time", "2026-12-01T10:00:00+0800");
        back.addProperty("type", "返还");
        back.addProperty("amount", 6);
        server.table("cashbacks").add(back);
        Activity records = TestSupport.startLoading(BackRecordActivity.class, null).get();
        // The 6 returned is shown with a sign, as +6.0.
        assertEquals("+6.0", TestSupport.text(TestSupport.row(records, R.id.lv_backrecord, 0), R.id.tv_amount));
    }

    @Test
    public void campaignPageSendsBackToTheInvitationTab() {
        TestSupport.paidShop(0);
        Activity movement = Robolectric.buildActivity(MovementDetailActivity.class, intent(MovementDetailActivity.class)).setup().get();
        // Submitting closes the page and leaves a flag in the wind_thunder preferences asking for
        // the invitation tab to be selected.
        movement.findViewById(R.id.btn_submit).performClick();
        assertTrue(movement.isFinishing());
        assertTrue(TestSupport.app().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE)
                .getBoolean("select_invitation_tab", false));
    }

    @Test
    public void dataUsagePanelOpensOnTheSixthTap() throws Exception {
        TestSupport.paidShop(0);
        // the traffic log's last line was cut short when the phone shut down
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "windthunderNetData.log").toPath(),
                (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()) + ",1048576\n2026-12-15T18:0\n").getBytes("UTF-8"));
        Activity account = TestSupport.startLoading(AccountActivity.class, null).get();
        // Five taps keep the panel hidden and the sixth reveals it, so the check sits on both
        // sides of the threshold.
        for (int i = 0; i < 5; i++) {
            account.findViewById(R.id.ll_month_data).performClick();
        }
        assertEquals(View.GONE, account.findViewById(R.id.ll_month_data_inside).getVisibility());
        account.findViewById(R.id.ll_month_data).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_month_data_inside).getVisibility());
        // The opened panel also shows the build mode text.
        assertEquals("这是online版本", TestSupport.text(account, R.id.tv_mode));
    }
}
