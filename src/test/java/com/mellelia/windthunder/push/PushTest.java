/*
 * Robolectric tests for each push type the receiver handles, from courier acceptance and delivery
 * through scheduled calls, disputes, tip changes, blog posts and breaches, plus device binding on
 * start. A test seeds the stub server or shared preferences, pushes a JSON body through
 * TestSupport.push, and checks the result: a spoken line, a started screen read from nextStarted,
 * a notification's saved PendingIntent, or rows on the server. deliveredOrder is shared with
 * PushBranchesTest.
 */
package com.mellelia.windthunder.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.BlogDetailActivity;
import com.mellelia.windthunder.activity.CallWindManActivity;
import com.mellelia.windthunder.activity.HomeNewActivity;
import com.mellelia.windthunder.activity.ModifyTipPushActivity;
import com.mellelia.windthunder.activity.NotifyCommonActivity;
import com.mellelia.windthunder.activity.PushActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1-F6 and A15: each push type from the receiver, as the Baidu stand-in hands it on. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A shop logged in with one order delivered by a courier; returns that order's number. */
    static String deliveredOrder() {
        // The lookup relies on deliveredGroup naming its group "g1".
        TestSupport.deliveredGroup(1);
        return TestSupport.server().where("orders", "group_num", "g1").get(0).get("order_num").getAsString();
    }

    @Test
    public void courierAccepted() {
        TestSupport.waitingGroup();
        // The call screen is opened on group "g1", the same group that waitingGroup created.
        CallWindManActivity call = Robolectric.buildActivity(CallWindManActivity.class,
                new Intent().putExtra("com.mellelia.windthunder.EXTRA_GROUP_NUM", "g1")).setup().get();
        TestSupport.push("{'type':'adopted_to_user','content':{'deliver_info':{'name':'王小风'}}}");
        TestSupport.settle();
        // isShown also needs every parent to be visible, not just the accept panel.
        assertTrue(call.findViewById(R.id.ll_accept).isShown());
        assertTrue(TestSupport.spoke("风先生王小风已接单，正在火速赶来"));
    }

    @Test
    public void orderDeliveredRefreshesFinishedList() {
        TestSupport.waitingGroup();
        StubServer server = TestSupport.server();
        server.courierAdopts("g1");
        HomeNewActivity home = TestSupport.start(HomeNewActivity.class, null);
        // A balance of 300 is above the warning threshold, so the spoken line carries only the
        // address and no top-up notice.
        TestSupport.app().getSharedPreferences("wind_thunder", 0).edit().putString("normal_balance", "300.0").commit();
        // The server marks the order delivered before the push arrives, so the refresh triggered
        // by the push finds it finished.
        server.courierDelivers("g1", 1);
        TestSupport.push("{'type':'finish_to_user','content':{'deliver_name':'王小风','to_address':'中关村大街1号'}}");
        TestSupport.settle();
        assertEquals("王小风", TestSupport.text(TestSupport.row(home, R.id.ptrlv_finished, 0), R.id.tv_status));
        assertTrue(TestSupport.spoke("王小风为您送达一单，送单地址：中关村大街1号"));
    }

    @Test
    public void scheduledCallEnded() {
        TestSupport.push("{'type':'wait_adopt_group','content':{'subscribe_time':'2026-12-15T09:30:00Z','total_count':'3','adopted_count':'2'}}");
        Intent intent = TestSupport.nextStarted();
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        // subscribe_time is in UTC and the hour shown depends on the time zone, so only the ":30"
        // minutes are fixed.
        assertTrue(TestSupport.text(activity, R.id.first_msg_tv).matches("您在\\d\\d:30的预约已结束"));
        assertEquals("2人", TestSupport.text(activity, R.id.second_msg_middle_tv));
        activity.findViewById(R.id.submit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disputeRefused() {
        TestSupport.push("{'type':'error_to_user','answer':false}");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, TestSupport.nextStarted()).setup().get();
        assertEquals("风先生拒绝了异常订单的处理", TestSupport.text(activity, R.id.second_msg_left_tv));
    }

    @Test
    public void tipChangeApproved() {
        String orderNum = deliveredOrder();
        TestSupport.push("{'type':'audit_modify_tip','id':'" + orderNum + "','address':'中关村大街1号','distance':'1500','tip':'5'}");
        ModifyTipPushActivity activity = Robolectric.buildActivity(ModifyTipPushActivity.class, TestSupport.nextStarted()).setup().get();
        // A distance of 1500 is shown as "1.5", in thousands.
        assertEquals("1.5", TestSupport.text(activity, R.id.distance_tv));
        activity.findViewById(R.id.accept_btn).performClick();
        TestSupport.settle();
        JsonObject order = TestSupport.server().find("orders", "order_num", orderNum);
        assertEquals("allowed", order.get("modify_tip_status").getAsString());
        // Accepting writes both the status and the new tip of 5 to the order.
        assertEquals(5.0, order.get("tip").getAsDouble(), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newBlogPost() {
        TestSupport.push("{'type':'blog','content':{'id':'9','title':'新店开业','link':'http://127.0.0.1/blog/9'}}");
        // blog_count in the "wind_thunder" preferences counts blog pushes.
        assertEquals(1, TestSupport.app().getSharedPreferences("wind_thunder", 0).getInt("blog_count", 0));
        Notification notification = TestSupport.notifications().get(0);
        Intent blog = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BlogDetailActivity.class.getName(), blog.getComponent().getClassName());
        // The same push also starts a notice screen whose button opens the post's link.
        NotifyCommonActivity notify = Robolectric.buildActivity(NotifyCommonActivity.class, TestSupport.nextStarted()).setup().get();
        assertEquals("新店开业", TestSupport.text(notify, R.id.tv_message));
        notify.findViewById(R.id.btn_submit).performClick();
        Intent opened = shadowOf(notify).getNextStartedActivity();
        assertEquals("http://127.0.0.1/blog/9", opened.getStringExtra("com.mellelia.windthunder.EXTRA_URL"));
        // a second post while the first is still shown: each notification opens its own post
        TestSupport.push("{'type':'blog','content':{'id':'10','title':'春节安排','link':'http://127.0.0.1/blog/10'}}");
        // Each notification is matched to a link by its text, so two posts that both opened the
        // same link would fail.
        for (Notification shown : TestSupport.notifications()) {
            String title = shown.extras.getString(Notification.EXTRA_TEXT);
            String link = shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("com.mellelia.windthunder.EXTRA_URL");
            assertEquals(title.equals("新店开业") ? "http://127.0.0.1/blog/9" : "http://127.0.0.1/blog/10", link);
        }
        assertEquals(2, TestSupport.notifications().size());
    }

    @Test
    public void orderBreachOpensHomeNotice() {
        TestSupport.push("{'type':'order_breach','id':'7','status':'BREACH_DELIVER','content':{'title':'处理结果','text':'风先生违约'}}");
        // The breach notification opens the main screen with show_announce set.
        Intent home = shadowOf(TestSupport.notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ThunderMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("show_announce", false));
    }

    @Test
    public void deviceBindsAndUploadsToken() {
        // paidShop(0) logs in a shop with paid status before the main screen starts.
        TestSupport.paidShop(0);
        TestSupport.start(ThunderMainActivity.class, null);
        StubServer server = TestSupport.server();
        assertEquals(1, server.rows("devices").size());
        JsonObject token = server.rows("push_tokens").get(0);
        assertEquals("deliver", token.get("app_type").getAsString());
        assertTrue(token.get("token").getAsString().length() > 0);
        // bind_flag turns "ok" once binding succeeds; "not" is only the default for a missing key.
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(TestSupport.app()).getString("bind_flag", "not"));
    }
}
