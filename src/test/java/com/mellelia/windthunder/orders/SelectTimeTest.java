/*
 * A Robolectric test that loads the pickup-time slots from the stub server and checks that tapping
 * the first slot returns its text as the "time" result extra.
 */
package com.mellelia.windthunder.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.SelectTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E5: pick a pickup time among the slots the server offers. */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeTest {
    @Test
    public void pickTimeSlotFromServer() {
        // Resets and logs in itself, since the class has no setup method.
        TestSupport.reset();
        TestSupport.loginShop();
        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        final ListView slots = (ListView) select.findViewById(R.id.lv_point_time);
        // The adapter is set only when the slots arrive, so the test waits for it before reading
        // items.
        assertTrue(TestSupport.await(() -> slots.getAdapter() != null));
        String first = (String) slots.getAdapter().getItem(0);
        slots.performItemClick(TestSupport.drawnRow(slots, 0), 0, 0);
        // The result extra must equal the adapter's first item exactly, whatever slots the server
        // offers.
        assertEquals(first, shadowOf(select).getResultIntent().getStringExtra("time"));
    }

}
