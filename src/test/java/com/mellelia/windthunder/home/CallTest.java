/*
 * Robolectric tests of calling a courier from the home page, cancelling that call, and phoning a
 * courier from the courier list. callFromHome drives the home page's call button and its confirm
 * dialog, then returns the intent of the call screen, which each call test then builds into a
 * CallWindManActivity. The tests check both the screen and the group row that the stub server
 * holds for the shop.
 */
package com.mellelia.windthunder.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.CallWindManActivity;
import com.mellelia.windthunder.activity.MyWindManActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** C3 one-key call and a courier taking it, C4 cancel a call, C5 phone a courier. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** Taps call on the home page and confirms; returns the intent of the call screen. */
    static Intent callFromHome() {
        // A fresh home page; the call needs the shop that TestSupport.paidShop has set up first.
        ThunderMainActivity home = HomeTest.home();
        HomeTest.content(home).findViewById(R.id.btn_call_windman).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_start_call).performClick();
        // settle lets the call request finish before the started activity is read.
        TestSupport.settle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails at once if the confirm started any screen other than the call screen.
        assertEquals(CallWindManActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void callWaitsAndCourierTakesIt() {
        String shopId = TestSupport.paidShop(300);
        CallWindManActivity call = Robolectric.buildActivity(CallWindManActivity.class, callFromHome()).setup().get();
        assertTrue(call.findViewById(R.id.ll_calling).isShown());
        // The call's group is waiting for a courier as soon as the screen opens.
        assertEquals("WAIT_ADOPT", HomeTest.onlyGroup(shopId).get("status").getAsString());
        // Ten seconds of main-looper time let the screen's delayed work run, then settle lets its
        // requests finish, before the accepted panel is checked.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        TestSupport.settle();
        assertTrue(call.findViewById(R.id.ll_accept).isShown());
        assertEquals("飞骑士 王小风", TestSupport.text(call.findViewById(R.id.ll_accept), R.id.tv_name));
    }

    @Test
    public void cancelCallClosesIt() {
        String shopId = TestSupport.paidShop(300);
        CallWindManActivity call = Robolectric.buildActivity(CallWindManActivity.class, callFromHome()).setup().get();
        // Back on the call screen asks for confirmation rather than leaving.
        call.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        TestSupport.settle();
        // The confirmed cancel closes the group on the server and finishes the screen.
        assertEquals("CLOSED", HomeTest.onlyGroup(shopId).get("status").getAsString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void phoneCourierFromList() {
        TestSupport.paidShop(0);
        TestSupport.dialer();
        MyWindManActivity activity = TestSupport.start(MyWindManActivity.class, null);
        ListView list = TestSupport.list(activity, R.id.ptrlv_my_windman);
        View first = TestSupport.row(activity, R.id.ptrlv_my_windman, 0);
        assertEquals("王小风", TestSupport.text(first, R.id.tv_name));
        // Position 1 is data row 0, because the list has a header at position 0.
        list.performItemClick(first, 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping a courier opens the dialer (ACTION_DIAL) with that courier's number, not a
        // direct call.
        assertEquals("tel:13900000101", dial.getDataString());
    }
}
