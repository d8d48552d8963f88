/*
 * Covers the complaint and report screens under Robolectric against a server reset before each
 * test, with a shop logged in. Each flow taps through a screen, checks the row the server stored
 * via last(), then confirms the success dialog or toast. A picker is started from the intent its
 * calling screen recorded, and its result is handed back by hand. This is needed because
 * Robolectric records started activities without running them. Paged lists use
 * TestSupport.pageAndReturn, whose two counts are the rows after loading the second page and after
 * returning, when the list reloads from the first.
 */
package com.mellelia.windthunder.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ComplainActivity;
import com.mellelia.windthunder.activity.ComplainHistoryActivity;
import com.mellelia.windthunder.activity.ComplainWindmanActivity;
import com.mellelia.windthunder.activity.ReportActivity;
import com.mellelia.windthunder.activity.ReportAndComplainActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** H1-H4: complaints about a courier, a shop or a manager, coded complaints, withdrawal, fraud reports. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {
    /**
     * Reset in setUp, so rows never carry over between tests.
     */
    private StubServer server;
    /**
     * The logged-in shop; its id is what each complaint must name as its origin.
     */
    private JsonObject shop;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        shop = TestSupport.loginShop();
    }

    @Test
    public void complainAboutCourierShopAndManager() {
        // The shop picker's first row is expected to be this seeded shop, whose name the first
        // assertion in the loop checks.
        server.seedShop("13600000002", "隔壁小馆");
        // Each row holds, for one target, the entry to tap, the field that shows the chosen name
        // and the first reason button. names and types line up with it by the same index.
        int[][] targets = {
                {R.id.ll_complain_windman, R.id.tv_windman_name, R.id.rb_complain_windman_1},
                {R.id.ll_complain_shop, R.id.tv_shop_name, R.id.rb_complain_shop_1},
                {R.id.ll_complain_delivery_manager, R.id.tv_delivery_manager_name, R.id.rb_complain_delivery_manager_1}};
        String[] names = {"王小风", "隔壁小馆", "陈经理"};
        String[] types = {"mrwind", "windthunder", "manager"};
        for (int i = 0; i < 3; i++) {
            // A new screen is started on each pass, because confirming the success dialog finishes
            // the previous one.
            ReportAndComplainActivity screen = TestSupport.start(ReportAndComplainActivity.class, null);
            TestSupport.tap(screen, targets[i][0]);
            Intent request = shadowOf(screen).getNextStartedActivity();
            Activity picker = TestSupport.start(request);
            TestSupport.tapRow(picker, R.id.ptrlv_content, 0);
            TestSupport.tap(picker, R.id.btn_submit);
            // The picker's result code and intent are fed back to the screen by hand, as if the
            // picker had returned.
            shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(names[i], TestSupport.text(screen, targets[i][1]));
            TestSupport.tap(screen, targets[i][2]);
            TestSupport.tap(screen, R.id.btn_submit);

            // After submit the success dialog shows. The stored complaint carries the target's
            // type and the logged-in shop as its origin.
            assertEquals("投诉成功！", TestSupport.text(TestSupport.dialog().getWindow().getDecorView(), R.id.tv_title));
            JsonObject complaint = last("complaints_v2");
            assertEquals(types[i], complaint.getAsJsonObject("object").get("type").getAsString());
            assertEquals(shop.get("id").getAsString(), complaint.getAsJsonObject("origin").get("id").getAsString());
            // Confirming the dialog must finish the screen.
            TestSupport.tap(TestSupport.dialog().findViewById(R.id.btn_submit));
            assertTrue(screen.isFinishing());
        }
        // One complaint per target, three in all.
        assertEquals(3, server.rows("complaints_v2").size());
    }

    @Test
    public void complainAboutMyCourierWithCodedReason() {
        // eleven couriers in the shop's district: two pages
        for (int id = 104; id < 113; id++) {
            // Copies of courier 102 get ids 104 to 112. Together with the couriers already there,
            // that makes the eleven the assertion expects: ten on the first page and one on the
            // second.
            JsonObject courier = TestSupport.copy(server.find("couriers", "id", "102"));
            courier.addProperty("id", "" + id);
            server.table("couriers").add(courier);
        }
        ActivityController<ComplainActivity> controller = TestSupport.startLoading(ComplainActivity.class, null);
        // 11 rows after paging, then 10 after returning, since the list reloads from the first
        // page.
        assertArrayEquals(new int[] {11, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_my_delivers));
        ComplainActivity screen = controller.get();
        View row = TestSupport.row(screen, R.id.ptrlv_my_delivers, 0);
        // The first row is the team leader, marked after the name.
        assertEquals("王小风（队长）", TestSupport.text(row, R.id.tv_name));
        TestSupport.tap(row.findViewById(R.id.btn_complain));
        Dialog reasons = TestSupport.dialog();
        // The third reason is stored as the code rude_attitude.
        TestSupport.tap(reasons.findViewById(R.id.rb_3));
        TestSupport.tap(reasons.findViewById(R.id.btn_confirm_complain));

        assertEquals("rude_attitude", last("complaints").get("type").getAsString());
        // Confirming the success dialog goes back to ThunderMainActivity.
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.btn_submit));
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seeAndWithdrawComplaint() {
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", "c1");
        complaint.addProperty("shop_id", shop.get("id").getAsString());
        complaint.addProperty("deliver_id", "101");
        complaint.addProperty("type", "rude_attitude");
        complaint.addProperty("create_time", "2026-12-15T10:30:00+0800");
        // Revocable and not deleted, so its row offers the withdraw action.
        complaint.addProperty("revocable", true);
        complaint.addProperty("deleted", false);
        // ten older ones before it: two pages, newest first
        for (int id = 2; id <= 11; id++) {
            JsonObject older = TestSupport.copy(complaint);
            older.addProperty("id", "c" + id);
            server.table("complaints").add(older);
        }
        // c1 is added last, and the assertions below expect it at row 0 of the newest-first list.
        server.table("complaints").add(complaint);
        // The history is filtered by the deliver_id and time extras. An empty time is used here; a
        // different day, used at the end, shows no rows.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ComplainHistoryActivity.class)
                .putExtra("deliver_id", "101").putExtra("time", "");
        ActivityController<ComplainHistoryActivity> controller = TestSupport.startLoading(ComplainHistoryActivity.class, intent);
        assertArrayEquals(new int[] {11, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_content));
        ComplainHistoryActivity screen = controller.get();
        // a withdrawal after paging reloads from the first page
        screen.onPullUpToRefresh(null);
        TestSupport.settle();
        // The first row offers the withdraw action. Tapping it and confirming must mark c1 deleted
        // on the server.
        View row = TestSupport.row(screen, R.id.ptrlv_content, 0);
        assertEquals("撤销", TestSupport.text(row, R.id.tv_revocation));
        TestSupport.tap(row.findViewById(R.id.tv_revocation));
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.btn_submit));

        assertTrue(server.find("complaints", "id", "c1").get("deleted").getAsBoolean());
        assertEquals("撤销投诉成功", ShadowToast.getTextOfLatestToast());
        // The list is reloaded from the first page, so it has 10 rows, and the first row now reads
        // as withdrawn.
        assertEquals(10, TestSupport.rows(screen, R.id.ptrlv_content));
        assertEquals("已撤销", TestSupport.text(TestSupport.row(screen, R.id.ptrlv_content, 0), R.id.tv_revocation));
        // A copy of the intent with another day's time shows no rows, since all eleven complaints
        // share one create_time.
        ComplainHistoryActivity otherDay = TestSupport.start(new Intent(intent).putExtra("time", "2026-12-14T10:00:00+0800"));
        assertEquals(0, TestSupport.rows(otherDay, R.id.ptrlv_content));
    }

    @Test
    public void reportFraud() {
        ReportActivity screen = TestSupport.start(ReportActivity.class, null);
        // The typed text must be stored as the report's content, with type shop.
        TestSupport.type(screen, R.id.et_content, "有骑手虚报配送单");
        TestSupport.tap(screen, R.id.btn_submit);

        JsonObject report = last("reports");
        assertEquals("有骑手虚报配送单", report.get("content").getAsString());
        assertEquals("shop", report.get("type").getAsString());
        // Confirming goes back to ThunderMainActivity.
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.btn_submit));
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintChecks() {
        ReportAndComplainActivity complain = TestSupport.start(ReportAndComplainActivity.class, null);
        // Submitting with no target chosen only shows a toast.
        TestSupport.tap(complain, R.id.btn_submit);
        assertEquals("请选择投诉对象", ShadowToast.getTextOfLatestToast());

        ReportActivity report = TestSupport.start(ReportActivity.class, null);
        // Text of only spaces counts as empty: a toast appears and no report row is stored.
        TestSupport.type(report, R.id.et_content, "   ");
        TestSupport.tap(report, R.id.btn_submit);
        assertEquals("请详细描述违规情况", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("reports").size());

        ComplainActivity coded = TestSupport.start(ComplainActivity.class, null);
        TestSupport.tap(TestSupport.row(coded, R.id.ptrlv_my_delivers, 0).findViewById(R.id.btn_complain));
        // Confirming without a reason gives a toast and stores no complaint row.
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.btn_confirm_complain));
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("complaints").size());

        // The courier picker is set up, then paused and resumed. It must still list two rows, not
        // a second copy of them, and keep submit disabled while nothing is chosen.
        ActivityController<ComplainWindmanActivity> picker = Robolectric.buildActivity(ComplainWindmanActivity.class).setup();
        TestSupport.settle();
        picker.pause().resume();
        TestSupport.settle();
        assertEquals(2, TestSupport.rows(picker.get(), R.id.ptrlv_content));
        assertTrue(!picker.get().findViewById(R.id.btn_submit).isEnabled());
    }

    /**
     * Returns the last row of a table, the one the latest submit added. It throws
     * IndexOutOfBoundsException if the table is empty.
     */
    private JsonObject last(String table) {
        List<JsonObject> rows = server.rows(table);
        return rows.get(rows.size() - 1);
    }
}
