/*
 * Robolectric tests that drive two shop-application screens by clicking their views and then
 * reading what the shadowed activity recorded. The tests check the arrival-time picker's result
 * intent and the rejection screen's next started activity. Each case builds a fresh activity
 * through the full lifecycle with setup(). Each case also checks that the screen finishes after
 * the user's choice.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ArriveTimeActivity;
import com.mellelia.windthunder.activity.CompleteShopInfoActivity;
import com.mellelia.windthunder.activity.ShopDenyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A13, A14: the arrival time picker and the rejection screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopApplicationTest {
    /**
     * Extra key the picker writes its chosen text under; both cases in arrivalTimeIsPicked read
     * the result through it, so it must match the key the activity uses.
     */
    private static final String ARRIVE = "com.mellelia.windthunder.EXTRA_ARRIVETIME";

    @Before
    public void setUp() {
        // Called before every test in this class, so each starts from TestSupport's reset state
        // rather than whatever an earlier test left behind.
        TestSupport.reset();
    }

    /** A13: a fixed choice and a custom one come back as the result. */
    @Test
    public void arrivalTimeIsPicked() {
        // Fixed option: clicking cb_2 alone is expected to set RESULT_OK with its label, with no
        // dialog in between.
        ArriveTimeActivity picker = Robolectric.buildActivity(ArriveTimeActivity.class).setup().get();
        picker.findViewById(R.id.cb_2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("半天之内", shadowOf(picker).getResultIntent().getStringExtra(ARRIVE));

        // A new picker is built so the custom case is not read from the first instance's result
        // intent.
        picker = Robolectric.buildActivity(ArriveTimeActivity.class).setup().get();
        // cb_4 is the custom choice: instead of returning at once it opens an alert dialog, and
        // the ed_number text becomes the result only once tv_save is clicked.
        picker.findViewById(R.id.cb_4).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ed_number)).setText("2小时内");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("2小时内", shadowOf(picker).getResultIntent().getStringExtra(ARRIVE));
        // Checked after the custom path, so saving from the dialog must also close the picker.
        assertTrue(picker.isFinishing());
    }

    /** A14: 重新申请 opens the big-merchant form again. */
    @Test
    public void rejectedShopReapplies() {
        ShopDenyActivity deny = Robolectric.buildActivity(ShopDenyActivity.class).setup().get();
        // The reapply button must start CompleteShopInfoActivity with mode 1000, the same mode
        // VipTest expects from the VIP path, and close the rejection screen.
        deny.findViewById(R.id.rl_recheck).performClick();
        Intent next = shadowOf(deny).getNextStartedActivity();
        assertEquals(CompleteShopInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, next.getIntExtra("mode", 0));
        assertTrue(deny.isFinishing());
    }
}
