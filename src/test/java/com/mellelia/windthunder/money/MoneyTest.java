package com.mellelia.windthunder.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.AccountActivity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** G1-G10: wallet, recharge, bills, records, invoices, account screens. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private StubServer server;
    private JsonObject shop;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        shop = TestSupport.loginShop();
    }

    private String shopId() {
        return shop.get("id").getAsString();
    }

    private void paid(double amount) {
        server.payTrade(server.openTrade(shopId(), amount));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        int before = server.served();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        awaitAfter(before);
        return activity;
    }

    private void tap(Activity activity, int id) {
        int before = server.served();
        activity.findViewById(id).performClick();
        awaitAfter(before);
    }

    private void awaitAfter(int before) {
        for (int i = 0; i < 300 && server.served() == before; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        TestSupport.settle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ListAdapter list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView().getAdapter();
    }

    private static View row(Activity activity, int id, int position) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(id);
        return list.getRefreshableView().getAdapter().getView(position, null, list.getRefreshableView());
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void walletShowsThePaidBalance() {
        paid(300);
        Activity account = open(AccountActivity.class, intent(AccountActivity.class));
        assertEquals("300.0", text(account.getWindow().getDecorView(), R.id.tv_balance));
    }

    @Test
    public void rechargeReachesThePaymentPageAndStaysUnpaid() {
        Activity account = open(AccountActivity.class, intent(AccountActivity.class));
        account.findViewById(R.id.btn_recharge).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_alipay).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((TextView) popup.getContentView().findViewById(R.id.et_amount)).setText("50");
        int before = server.served();
        popup.getContentView().findViewById(R.id.btn_alipay).performClick();
        awaitAfter(before);
        Intent payment = shadowOf(account).getNextStartedActivity();
        assertEquals(AlipayWebViewActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("url").startsWith(server.url()));
        JsonObject trade = server.rows("trades").get(0);
        assertEquals(50, trade.get("amount").getAsDouble(), 0);
        assertFalse("PAID".equals(trade.get("status").getAsString()));
        Activity again = open(AccountActivity.class, intent(AccountActivity.class));
        assertEquals("0.0", text(again.getWindow().getDecorView(), R.id.tv_balance));
    }

    @Test
    public void billsByMonthThenOneMonthsDetail() {
        String today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("shop_id", shopId());
        order.addProperty("finish_time", today);
        order.addProperty("money", 8);
        order.addProperty("tip", 2);
        server.table("orders").add(order);
        BillActivity bills = open(BillActivity.class, intent(BillActivity.class));
        assertEquals(1, list(bills, R.id.ptrlv_bill).getCount() - 2);
        assertEquals("10.0", text(row(bills, R.id.ptrlv_bill, 1), R.id.tv_cost));

        PullToRefreshListView billList = (PullToRefreshListView) bills.findViewById(R.id.ptrlv_bill);
        billList.getRefreshableView().performItemClick(null, 1, 1);
        Intent detailIntent = shadowOf(bills).getNextStartedActivity();
        BillDetailActivity detail = open(BillDetailActivity.class, detailIntent);
        assertEquals("10.0", text(row(detail, R.id.ptrlv_bill_detail, 1), R.id.tv_month_cost));
    }

    @Test
    public void rechargeAndCashBackRecords() {
        paid(120);
        Intent recharge = intent(CashBackHistroyActivity.class).putExtra("type", "recharge");
        Activity records = open(CashBackHistroyActivity.class, recharge);
        assertEquals("充值记录", text(records.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("+120.0", text(row(records, R.id.ptrlv_content, 1), R.id.tv_amount));

        Activity cashback = open(CashBackHistroyActivity.class, intent(CashBackHistroyActivity.class).putExtra("type", "cashback"));
        assertEquals(View.VISIBLE, cashback.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void requestAnInvoiceWithinTheLimit() {
        paid(500);
        Activity invoice = open(InvoiceActivity.class, intent(InvoiceActivity.class));
        assertEquals("500", text(invoice.getWindow().getDecorView(), R.id.tv_invoice_limit));
        assertTrue(invoice.findViewById(R.id.btn_demand_invoice).isEnabled());

        Activity fill = open(FillInInvoiceActivity.class, intent(FillInInvoiceActivity.class));
        fill.findViewById(R.id.btn_submit).performClick();
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) fill.findViewById(R.id.et_title)).setText("风雷小馆");
        ((TextView) fill.findViewById(R.id.et_money)).setText("150");
        fill.findViewById(R.id.btn_submit).performClick();
        assertEquals("开票金额不可低于200元", ShadowToast.getTextOfLatestToast());
        ((TextView) fill.findViewById(R.id.et_money)).setText("300");
        ((TextView) fill.findViewById(R.id.et_name)).setText("张三");
        ((TextView) fill.findViewById(R.id.et_tel)).setText("13612345678");
        ((TextView) fill.findViewById(R.id.et_address)).setText("人民路1号");
        tap(fill, R.id.btn_submit);
        assertEquals("提交发票信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fill.isFinishing());
        assertEquals("风雷小馆", server.rows("invoices").get(0).get("title").getAsString());

        Activity history = open(InvoiceHistoryActivity.class, intent(InvoiceHistoryActivity.class));
        assertEquals(1, list(history, R.id.ptrlv_content).getCount() - 2);
        assertEquals("300", text(row(history, R.id.ptrlv_content, 1), R.id.tv_money));
    }

    @Test
    public void invoiceButtonIsOffUnderTwoHundred() {
        paid(150);
        Activity invoice = open(InvoiceActivity.class, intent(InvoiceActivity.class));
        assertFalse(invoice.findViewById(R.id.btn_demand_invoice).isEnabled());
    }

    @Test
    public void balanceSplitIntoNormalAndReward() {
        Intent intent = intent(MyAccountActivity.class).putExtra("balance", 30f).putExtra("reward_balance", 10f);
        Activity account = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        assertEquals("30.0元", text(account.getWindow().getDecorView(), R.id.tv_balance));
        assertEquals("10.0元", text(account.getWindow().getDecorView(), R.id.tv_reward_balance));
    }

    @Test
    public void returnRecords() {
        JsonObject back = new JsonObject();
        back.addProperty("shop_id", shopId());
        back.addProperty("time", "2026-12-01T10:00:00+0800");
        back.addProperty("type", "返还");
        back.addProperty("amount", 6);
        server.table("cashbacks").add(back);
        Activity records = open(BackRecordActivity.class, intent(BackRecordActivity.class));
        assertEquals("+6.0", text(row(records, R.id.lv_backrecord, 1), R.id.tv_amount));
    }

    @Test
    public void campaignPageSendsBackToTheInvitationTab() {
        Activity movement = Robolectric.buildActivity(MovementDetailActivity.class, intent(MovementDetailActivity.class)).setup().get();
        movement.findViewById(R.id.btn_submit).performClick();
        assertTrue(movement.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE)
                .getBoolean("select_invitation_tab", false));
    }

    @Test
    public void dataUsagePanelOpensOnTheSixthTap() {
        Activity account = open(AccountActivity.class, intent(AccountActivity.class));
        for (int i = 0; i < 5; i++) {
            account.findViewById(R.id.ll_month_data).performClick();
        }
        assertEquals(View.GONE, account.findViewById(R.id.ll_month_data_inside).getVisibility());
        account.findViewById(R.id.ll_month_data).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_month_data_inside).getVisibility());
        assertEquals("这是online版本", text(account.getWindow().getDecorView(), R.id.tv_mode));
    }
}
