/*
 * Robolectric tests for the push handler's side branches: pushes that open nothing, a scheduled
 * call nobody took, and a tip change that is refused or names an unknown order. Each push goes
 * through TestSupport.push, and any screen it opens is built from TestSupport.nextStarted so its
 * extras are the ones the push produced.
 */
package com.mellelia.windthunder.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        // Three pushes in a row: a dispute answered yes, a body that is not JSON, and an
        // acceptance with no courier details.
        TestSupport.push("{'type':'error_to_user','answer':true}");
        TestSupport.push("not json");
        TestSupport.push("{'type':'adopted_to_user','content':{'deliver_info':null}}");
        assertNull(TestSupport.nextStarted());
        // Across all three, exactly one broadcast is sent and no screen is started.
        assertEquals(1, shadowOf(TestSupport.app()).getBroadcastIntents().size());
        // A missing courier must not be spoken with "null" in place of the name.
        assertFalse(TestSupport.spoke("风先生null已接单，正在火速赶来"));
    }

    @Test
    public void nobodyTookScheduledCall() {
        // adopted_count "0" selects the nobody-took-it wording, and the count text is hidden.
        TestSupport.push("{'type':'wait_adopt_group','content':{'subscribe_time':'2026-12-15T09:30:00Z','total_count':'3','adopted_count':'0'}}");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, TestSupport.nextStarted()).setup().get();
        assertEquals("对不起！", TestSupport.text(activity, R.id.first_msg_tv));
        assertEquals("当前时段无人接单", TestSupport.text(activity, R.id.second_msg_left_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.second_msg_middle_tv).getVisibility());
    }

    @Test
    public void tipRefusedOrUnknownOrder() {
        // Reuses PushTest's package-private seed, so both classes start from the same delivered
        // order.
        String orderNum = PushTest.deliveredOrder();
        TestSupport.push("{'type':'audit_modify_tip','id':'" + orderNum + "','address':'中关村大街1号','distance':'1500','tip':'5'}");
        Robolectric.buildActivity(ModifyTipPushActivity.class, TestSupport.nextStarted()).setup().get()
                .findViewById(R.id.refuse_btn).performClick();
        TestSupport.settle();
        // Refusing writes "refused" back to the order on the server.
        assertEquals("refused", TestSupport.server().find("orders", "order_num", orderNum).get("modify_tip_status").getAsString());

        // This order number is not on the server, so accepting must fail with a toast and keep the
        // screen open.
        TestSupport.push("{'type':'audit_modify_tip','id':'404404','address':'中关村大街1号','distance':'1500','tip':'5'}");
        ModifyTipPushActivity unknown = Robolectric.buildActivity(ModifyTipPushActivity.class, TestSupport.nextStarted()).setup().get();
        unknown.findViewById(R.id.accept_btn).performClick();
        TestSupport.settle();
        assertEquals("提交申请失败", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
    }
}
