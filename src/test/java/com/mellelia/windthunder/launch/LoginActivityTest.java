/*
 * Tests LoginActivity's phone-and-code login, which also starts a location client, against a stub
 * server seeded with one shop. setUp keeps the ActivityController so a test can drive the
 * lifecycle to destroy, and it settles once so start-up work is done before any typing. The happy
 * path reads the code the server issued through smsCode(), so it needs the send-code click and a
 * settle first.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClient;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.LoginActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** A7: LoginActivity, phone + SMS code, with the location fix. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String TEL = "13900003333";
    private StubServer server;
    /**
     * Kept so that leavingStopsLocation can run pause, stop and destroy in that order.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        server.seedShop(TEL, "好味面馆");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // Lets start-up work finish before any test types.
        TestSupport.settle();
    }

    @Test
    public void phoneCodeAndLocationLogIn() {
        TestSupport.type(activity, R.id.tel_edtxt, TEL);
        activity.findViewById(R.id.bt_send_code).performClick();
        TestSupport.settle();
        // Available only after the send-code request above has reached the server.
        TestSupport.type(activity, R.id.code_edtxt, server.smsCode(TEL));
        activity.findViewById(R.id.bt_commit).performClick();
        TestSupport.settle();
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("logged", false));
        // The stored tel equals TEL, with no formatting.
        assertEquals(TEL, prefs.getString("tel", ""));
    }

    /** Leaving the screen stops its location client (1: not started). */
    @Test
    public void leavingStopsLocation() throws Exception {
        // Read by reflection before destroy, because the field is private and the client is
        // checked after the screen is gone.
        Field field = LoginActivity.class.getDeclaredField("locationClient");
        field.setAccessible(true);
        LocationClient client = (LocationClient) field.get(activity);
        controller.pause().stop().destroy();
        assertEquals(1, client.requestLocation());
    }

    /** Mistake: no phone typed. */
    @Test
    public void emptyPhoneIsRefused() {
        // Only the code is filled; the phone field stays empty.
        TestSupport.type(activity, R.id.code_edtxt, "123456");
        activity.findViewById(R.id.bt_commit).performClick();
        // Checked without settling, so the refusal happens within the click itself.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
