package com.mellelia.windthunder.areaC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.AccountActivity;
import com.mellelia.windthunder.activity.AnnounceDetailActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.receiver.BaiduPushMessageReceiver;
import com.mellelia.windthunder.service.RoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C1 shop home, C2 left menu, C13 forced notice, and the balance gate of the call button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static ThunderMainActivity home() {
        ThunderMainActivity activity = Robolectric.buildActivity(ThunderMainActivity.class).setup().get();
        TestSupport.settle();
        return activity;
    }

    @Test
    public void homeShowsShopStateFiguresUnreadAndTip() {
        AreaC.shop(0);
        ThunderMainActivity activity = home();
        View home = AreaC.content(activity);
        assertTrue(AreaC.shown(home, R.id.ll_allow));
        assertEquals("0.0", AreaC.text(home, R.id.tv_distribution_expenses_today));
        assertEquals("3", AreaC.text(home, R.id.tv_notice_count));
        assertEquals("当前账户余额：0.0元，已不足200元", AreaC.text(home, R.id.tv_no_money_tip1));
        // A15: the device and the push token are registered, the background service runs
        assertEquals(1, TestSupport.server().rows("devices").size());
        assertEquals(1, TestSupport.server().rows("push_tokens").size());
        assertEquals(RoundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void emptyWalletHidesCallButtonPaidWalletShowsIt() {
        AreaC.shop(0);
        View home = AreaC.content(home());
        assertFalse(AreaC.shown(home, R.id.btn_call_windman));
        assertTrue(AreaC.shown(home, R.id.btn_recharge));
        AreaC.shop(300);
        home = AreaC.content(home());
        assertTrue(AreaC.shown(home, R.id.btn_call_windman));
        assertFalse(AreaC.shown(home, R.id.ll_no_money));
    }

    @Test
    public void leftMenuSwitchesSectionAndDialsHeadOffice() {
        AreaC.shop(0);
        AreaC.dialer();
        ThunderMainActivity activity = home();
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
        AreaC.shop(0);
        ThunderMainActivity activity = home();
        new BaiduPushMessageReceiver().onReceive(activity, new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message_string", "{\"type\":\"force_deliver_notice\",\"content\":{\"title\":\"系统维护通知\","
                        + "\"body\":\"本周六凌晨2点至4点系统维护。\",\"create_time\":\"2026-12-12T18:00:00+0800\",\"type\":\"2\",\"id\":\"3\"}}"));
        TestSupport.settle();
        View home = AreaC.content(activity);
        assertEquals("系统维护通知:", AreaC.text(home, R.id.tv_title));
        assertEquals("本周六凌晨2点至4点系统维护。", AreaC.text(home, R.id.tv_body));
        home.findViewById(R.id.tv_detail).performClick();
        TestSupport.settle();
        assertFalse(AreaC.shown(home, R.id.ll_notice));
        assertEquals(AnnounceDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", TestSupport.server().rows("notice_reads").get(0).get("notice_id").getAsString());
    }
}
