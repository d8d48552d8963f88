/*
 * Robolectric tests that walk the address screens: sender search by current location, the edit
 * screen and its saved history, place search, the cost estimate, the time picker and both map
 * pickers. setUp clears TestSupport state and logs a shop in before every test, so sender history
 * never carries over between tests. Screens are chained by taking the Intent one activity started,
 * through next, and starting the following screen with it. The location tests set coordinate
 * system properties before a screen starts. A reflective helper reads a screen's private location
 * client, so a test can check that the client stops once the lifecycle ends.
 */
package com.mellelia.windthunder.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.EditAssignActivity;
import com.mellelia.windthunder.activity.ForecastActivity;
import com.mellelia.windthunder.activity.MapTestActivity;
import com.mellelia.windthunder.activity.RedirectAddressActivity;
import com.mellelia.windthunder.activity.PickAssignTimeActivity;
import com.mellelia.windthunder.activity.SearchShopActivity;
import com.mellelia.windthunder.model.Sender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** E1, E2, E3, E4, E5: address picked on a map, sender entry kept in history, picking it by search or history, cost estimate, time pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Reset has to come before loginShop so the login lands in cleared state; the zero-row history
     * check in incompleteSenderIsRefusedAndNotSaved depends on that order.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.loginShop();
    }

    /**
     * Robolectric removes the intent from the started queue as it returns it, so a second call
     * yields the next launch or null, not the same intent again.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the sender search, takes the current location and returns the edit screen it opens. */
    private static EditAssignActivity editCurrentLocation() {
        // The "send" flag puts the search in sender mode, and the edit screen hands it back in its
        // result.
        SearchShopActivity search = TestSupport.start(SearchShopActivity.class, new Intent().putExtra("flag", "send"));
        search.findViewById(R.id.tv_use_right_now).performClick();
        // The edit screen is started with the exact intent the search launched, so every extra the
        // search put there reaches it.
        return TestSupport.start(EditAssignActivity.class, next(search));
    }

    @Test
    public void senderIsSavedAndFoundInHistoryNextTime() {
        EditAssignActivity edit = editCurrentLocation();
        // The name is prefilled from the shop that setUp logged in, not typed by the test.
        assertEquals("风雷小馆", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // The remark typed here comes back as the "doorplate" extra when the entry is later picked
        // from history.
        TestSupport.type(edit, R.id.et_remark, "3号门");
        edit.findViewById(R.id.btn_submit).performClick();
        ShadowActivity shadow = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("send", shadow.getResultIntent().getStringExtra("flag"));

        SearchShopActivity again = TestSupport.start(SearchShopActivity.class, new Intent().putExtra("flag", "send"));
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        // Exactly one row, the entry saved by the submit above; a second save of the same sender
        // would make the count two.
        assertEquals(1, history.getAdapter().getCount());
        // A history row shows the name and SHOP_TEL joined by two spaces.
        assertTrue(TestSupport.texts(history).contains("风雷小馆  " + TestSupport.SHOP_TEL));
        // drawnRow supplies a laid-out row view, so the click behaves like a tap on a visible
        // item.
        history.performItemClick(TestSupport.drawnRow(history, 0), 0, 0);
        Intent reopened = next(again);
        // by_history tells the reopened edit screen that the entry came from the saved list and
        // not from a fresh location.
        assertTrue(reopened.getBooleanExtra("by_history", false));
        assertEquals("3号门", reopened.getStringExtra("doorplate"));
    }

    @Test
    public void incompleteSenderIsRefusedAndNotSaved() {
        EditAssignActivity edit = editCurrentLocation();
        // Submitting with the remark blank must be refused with a toast and must leave the screen
        // open.
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        SearchShopActivity again = TestSupport.start(SearchShopActivity.class, new Intent().putExtra("flag", "send"));
        // An empty history after the refused submit shows that nothing was stored.
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_history)).getAdapter().getCount());
    }

    @Test
    public void searchPlaceAndPickIt() {
        // The "receiver" flag travels unchanged into the edit intent, as the last assertion
        // checks.
        SearchShopActivity search = TestSupport.start(SearchShopActivity.class, new Intent().putExtra("flag", "receiver"));
        TestSupport.type(search, R.id.searchkey, "王府井");
        // settle lets the asynchronous search answer arrive before the result list is read.
        TestSupport.settle();
        ListView results = (ListView) search.findViewById(R.id.lv_search);
        assertTrue(results.getAdapter().getCount() > 0);
        results.performItemClick(TestSupport.drawnRow(results, 0), 0, 0);
        Intent edit = next(search);
        assertEquals(EditAssignActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("receiver", edit.getStringExtra("flag"));
    }

    @Test
    public void estimateCostEnablesCalculateWhenComplete() {
        ForecastActivity forecast = TestSupport.start(ForecastActivity.class, null);
        // The pickup address is filled from the location on start, before the user does anything.
        assertTrue(((TextView) forecast.findViewById(R.id.tv_address)).getText().length() > 0);
        forecast.findViewById(R.id.rl_two).performClick();
        Intent search = next(forecast);
        assertEquals("receiver", search.getStringExtra("flag"));
        // This plays the search screen's return: the "mAddr" extra has to land in tv_arrive.
        shadowOf(forecast).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("mAddr", "漕河泾 5号"));
        assertEquals("漕河泾 5号", ((TextView) forecast.findViewById(R.id.tv_arrive)).getText().toString());
        // Ticking cb_2 makes an amount required, so the calculate button loses focusability until
        // tv_money holds a value; focusability serves as the enabled state here.
        forecast.findViewById(R.id.cb_2).performClick();
        assertTrue(!forecast.findViewById(R.id.bt_calculate).isFocusable());
        TestSupport.type(forecast, R.id.tv_money, "30");
        assertTrue(forecast.findViewById(R.id.bt_calculate).isFocusable());
    }

    /** E4 where no place is near: no address at all, or the street alone; loading ends, and leaving stops locating. */
    @Test
    public void estimateWithoutNearbyPlace() throws Exception {
        // The finally block clears both properties, so later tests get the default location
        // whatever fails here.
        try {
            // A point with no place near it: the screen must toast that nothing was found and
            // close its loading dialog.
            System.setProperty("baidu.location.lat", "30.0");
            System.setProperty("baidu.location.lon", "100.0");
            TestSupport.start(ForecastActivity.class, null);
            assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
            assertFalse(TestSupport.dialog().isShowing());

            // A second point for which only the street comes back; that street alone becomes the
            // address.
            System.setProperty("baidu.location.lat", "40.10");
            System.setProperty("baidu.location.lon", "116.40");
            // A controller is kept, rather than TestSupport.start, so the test can drive pause,
            // stop and destroy afterwards.
            ActivityController<ForecastActivity> controller = Robolectric.buildActivity(ForecastActivity.class).setup();
            TestSupport.settle();
            assertEquals("国家体育场南路1号", TestSupport.text(controller.get(), R.id.tv_address));
            assertFalse(TestSupport.dialog().isShowing());
            // The client is read while the activity is alive, so it is the same instance that
            // destroy is expected to stop.
            LocationClient client = locationClient(controller.get(), ForecastActivity.class);
            controller.pause().stop().destroy();
            assertEquals(1, client.requestLocation());
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lon");
        }
    }

    /** E2 for a sender with no prefilled entry: leaving the screen stops locating. */
    @Test
    public void senderScreenStopsLocatingWhenLeft() throws Exception {
        // The "mAction" action and an empty Sender open the edit screen with no prefilled entry,
        // which makes it locate by itself.
        Intent intent = new Intent(TestSupport.app(), EditAssignActivity.class).setAction("mAction")
                .putExtra("flag", "send").putExtra("info", new Sender());
        ActivityController<EditAssignActivity> controller = Robolectric.buildActivity(EditAssignActivity.class, intent).setup();
        TestSupport.settle();
        LocationClient client = locationClient(controller.get(), EditAssignActivity.class);
        controller.pause().stop().destroy();
        assertEquals(1, client.requestLocation());
    }

    /** The screen's location client; requestLocation() answers 1 once it is stopped. */
    private static LocationClient locationClient(Activity activity, Class<?> screen) throws Exception {
        // getDeclaredField is called on the screen class passed in, because the field is declared
        // there; a renamed field throws NoSuchFieldException and fails the test.
        Field field = screen.getDeclaredField("locationClient");
        field.setAccessible(true);
        return (LocationClient) field.get(activity);
    }

    /**
     * Offers three slots; a negative position skips the click, so save returns whatever the picker
     * holds by default.
     */
    private static String pickTime(int position) {
        Intent intent = new Intent().putExtra("list", new ArrayList<String>(Arrays.asList("10:00", "10:30", "11:00")));
        PickAssignTimeActivity pick = TestSupport.start(PickAssignTimeActivity.class, intent);
        if (position >= 0) {
            // The picker's list is taken as the first child of picker_ui_view.
            ListView items = (ListView) ((ViewGroup) pick.findViewById(R.id.picker_ui_view)).getChildAt(0);
            items.performItemClick(TestSupport.drawnRow(items, position), position, position);
        }
        pick.findViewById(R.id.bt_save).performClick();
        return shadowOf(pick).getResultIntent().getStringExtra("time");
    }

    @Test
    public void pickTimeFromListSavesFirstWhenNothingPicked() {
        // Position 1 yields the second slot, "10:30"; with no pick, saving returns the first slot,
        // "10:00".
        assertEquals("10:30", pickTime(1));
        assertEquals("10:00", pickTime(-1));
    }

    @Test
    public void pickAddressOnMap() {
        MapTestActivity activity = TestSupport.start(MapTestActivity.class, null);
        String region = ((TextView) activity.findViewById(R.id.tv_address)).getText().toString();
        // The region text doubles as the failure message, so a wrong region shows what was
        // actually displayed.
        assertTrue(region, region.startsWith("北京"));
        ((EditText) activity.findViewById(R.id.et_address)).setText("长安街1号 2楼");
        activity.findViewById(R.id.btn_submit).performClick();
        // Submit only opens a confirmation dialog; its own btn_submit sets the result.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("长安街1号 2楼", result.getStringExtra("detail_address"));
        assertTrue(result.getStringExtra("state").startsWith("北京"));
        // getFloatExtra falls back to 0 when the extra is absent, which would fail this bound.
        assertTrue(result.getFloatExtra("latitude", 0) > 39);
    }

    @Test
    public void pickAddressOnOldMap() {
        RedirectAddressActivity activity = TestSupport.start(RedirectAddressActivity.class, null);
        // The older map screen shows province, city and district joined by "，" without any user
        // input.
        assertTrue(TestSupport.texts(activity).contains("北京市，北京市，东城区"));
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // Detail address and district are filled from the located point, because the test typed
        // nothing before submitting.
        assertEquals("东长安街1号", result.getStringExtra("detail_address"));
        assertEquals("东城区", result.getStringExtra("district"));
    }
}
