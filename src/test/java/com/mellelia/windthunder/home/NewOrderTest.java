/*
 * Fills in the call-order screen under Robolectric against the server. Type rows set the price, a
 * dialog of wheels sets the call time, a plus button raises the count and submit writes a group
 * row. HomeTest.onlyGroup reads that row back. The balance given to paidShop decides whether
 * submitting writes anything at all.
 */
package com.mellelia.windthunder.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.NewOrderActivity;
import com.mellelia.windthunder.activity.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** C6 a detailed call order through the type rows, the time wheels and the counters. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {


    /** Taps the item at position index of a wheel (its children are the items around the current one). */
    static void pick(AlertDialog dialog, int wheel, int index) {
        ((ViewGroup) dialog.findViewById(wheel)).getChildAt(index).performClick();
    }

    @Test
    public void placeOrderForTomorrowAfternoon() {
        // A balance of 500 is enough for the order to go through.
        String shopId = TestSupport.paidShop(500);
        NewOrderActivity activity = TestSupport.start(NewOrderActivity.class, null);
        assertEquals("生鲜", TestSupport.text(activity, R.id.second_tv));
        // Choosing the second type sets the price of one unit to 8.0.
        activity.findViewById(R.id.second_linear).performClick();
        assertEquals("8.0", TestSupport.text(activity, R.id.cost_tv));
        activity.findViewById(R.id.call_time_linear).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tomorrow is chosen before the wheels. The assertion below expects the three wheel picks
        // to give 15:30 on tomorrow's date.
        dialog.findViewById(R.id.tomorrow_linear).performClick();
        pick(dialog, R.id.period_wvv, 2);
        pick(dialog, R.id.hour_wvv, 1);
        pick(dialog, R.id.minute_wvv, 2);
        dialog.findViewById(R.id.submit_btn).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 15:30").format(tomorrow.getTime()),
                TestSupport.text(activity, R.id.call_time_tv));
        // One tap on plus raises the count to 2, so the cost doubles from 8.0 to 16.0.
        activity.findViewById(R.id.plus_img).performClick();
        assertEquals("16.0", TestSupport.text(activity, R.id.cost_tv));
        activity.findViewById(R.id.submit_btn).performClick();
        TestSupport.settle();
        // The stored group keeps the type name, the count of 2 and a subscribe time beginning with
        // tomorrow at 15:30. Only that prefix is compared, so whatever follows it goes unchecked.
        JsonObject group = HomeTest.onlyGroup(shopId);
        assertEquals("生鲜", group.get("order_type_name").getAsString());
        assertEquals(2, group.get("order_num").getAsInt());
        assertTrue(group.get("subscribe_time").getAsString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd'T'15:30").format(tomorrow.getTime())));
        // RESULT_OK tells the caller that the order was placed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void returningResetsTheTypeMarks() {
        TestSupport.paidShop(500);
        // startLoading keeps the controller, so the screen can be paused and resumed.
        ActivityController<NewOrderActivity> controller = TestSupport.startLoading(NewOrderActivity.class, null);
        controller.get().findViewById(R.id.three_linear).performClick();
        // Leaving and coming back must move the selection mark back to the first type, dropping
        // the third type picked before.
        controller.pause().resume();
        TestSupport.settle();
        assertTrue(TestSupport.shown(controller.get().getWindow().getDecorView(), R.id.first_selected_img));
        assertFalse(TestSupport.shown(controller.get().getWindow().getDecorView(), R.id.third_selected_img));
    }

    @Test
    public void typesWithoutLogoAreShown() {
        TestSupport.paidShop(500);
        // One type loses its logo field and another gets an empty logo url. Both names must still
        // show.
        TestSupport.server().find("order_types", "id", "2").remove("logo");
        TestSupport.server().find("order_types", "id", "3").getAsJsonObject("logo").addProperty("url", "");
        NewOrderActivity activity = TestSupport.start(NewOrderActivity.class, null);
        assertEquals("生鲜", TestSupport.text(activity, R.id.second_tv));
        assertEquals("文件", TestSupport.text(activity, R.id.three_tv));
    }

    @Test
    public void emptyWalletCannotCall() {
        // An empty wallet must stop the call: no group row is written, PushActivity is opened and
        // the order screen stays open.
        String shopId = TestSupport.paidShop(0);
        NewOrderActivity activity = TestSupport.start(NewOrderActivity.class, null);
        activity.findViewById(R.id.submit_btn).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.server().where("groups", "shop_id", shopId).isEmpty());
        assertEquals(PushActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
