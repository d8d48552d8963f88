package com.mellelia.windthunder.areaF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ModifyTipPushActivity;
import com.mellelia.windthunder.activity.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message types' branches: what each push leaves when its content differs. */
@RunWith(RobolectricTestRunner.class)
public class PushBranchesTest {

    @Test
    public void messagesThatOpenNothing() {
        AreaF.push("{'type':'error_to_user','answer':true}");
        AreaF.push("not json");
        AreaF.push("{'type':'adopted_to_user','content':{'deliver_info':null}}");
        assertNull(AreaF.nextStarted());
        assertEquals(1, shadowOf(AreaF.app()).getBroadcastIntents().size());
        assertFalse(AreaF.spoke("风先生null已接单，正在火速赶来"));
    }

    @Test
    public void nobodyTookScheduledCall() {
        AreaF.push("{'type':'wait_adopt_group','content':{'subscribe_time':'2026-12-15T09:30:00Z','total_count':'3','adopted_count':'0'}}");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, AreaF.nextStarted()).setup().get();
        assertEquals("对不起！", PushTest.text(activity, R.id.first_msg_tv));
        assertEquals("当前时段无人接单", PushTest.text(activity, R.id.second_msg_left_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.second_msg_middle_tv).getVisibility());
    }

    @Test
    public void tipRefusedOrUnknownOrder() {
        String orderNum = PushTest.deliveredOrder();
        AreaF.push("{'type':'audit_modify_tip','id':'" + orderNum + "','address':'中关村大街1号','distance':'1500','tip':'5'}");
        Robolectric.buildActivity(ModifyTipPushActivity.class, AreaF.nextStarted()).setup().get()
                .findViewById(R.id.refuse_btn).performClick();
        TestSupport.settle();
        assertEquals("refused", TestSupport.server().find("orders", "order_num", orderNum).get("modify_tip_status").getAsString());

        AreaF.push("{'type':'audit_modify_tip','id':'404404','address':'中关村大街1号','distance':'1500','tip':'5'}");
        ModifyTipPushActivity unknown = Robolectric.buildActivity(ModifyTipPushActivity.class, AreaF.nextStarted()).setup().get();
        unknown.findViewById(R.id.accept_btn).performClick();
        TestSupport.settle();
        assertEquals("提交申请失败", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void lowBalanceDeliveryAndForceNoticeSounds() {
        AreaF.app().getSharedPreferences("wind_thunder", 0).edit().putString("normal_balance", "150.0").commit();
        AreaF.push("{'type':'finish_to_user','content':{'deliver_name':'张三','to_address':'中关村大街1号'}}");
        assertTrue(AreaF.spoke("张三为您送达一单，您的账户余额已不足200元，请及时充值"));

        AreaF.push("{'type':'force_deliver_notice','content':{'title':'通知','body':'明日停运','create_time':'2026-12-15','type':'100','id':'3'}}");
        assertEquals("android.resource://com.mellelia.windthunder/2131034117", AreaF.notifications().get(0).sound.toString());
        assertFalse(AreaF.app().getSharedPreferences("wind_thunder", 0).getBoolean("has_read", true));
    }
}
