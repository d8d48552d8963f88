/*
 * Drives the two ways a logged-in shop changes its login phone, using Robolectric activities
 * against the stub server. Instead of receiving an SMS, the tests read back the code the server
 * recorded for a phone. Each test starts from TestSupport.reset and loginShop, so the server state
 * and the stored login are the same every time. One path verifies the old phone on
 * ModifyTelActivity, opened from the profile's tel row, then submits the new number on
 * ModifyTelSubmitActivity. The other path sends a code to the new number from ChangeTelActivity.
 * Success is checked on the server's users, on the stored "tel" preference and on a freshly shown
 * profile.
 */
package com.mellelia.windthunder.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ChangeTelActivity;
import com.mellelia.windthunder.activity.ModifyTelActivity;
import com.mellelia.windthunder.activity.ModifyTelSubmitActivity;
import com.mellelia.windthunder.activity.MyShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** B7, B8: change the login phone, by a code to the old phone or by a code to the new one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {
    /**
     * New number that both paths switch to; the failure test expects no user to hold it after
     * reset.
     */
    private static final String NEW_TEL = "13900001111";
    private StubServer server;

    @Before
    public void logIn() {
        server = TestSupport.reset();
        TestSupport.loginShop();
    }

    /**
     * Reads the login phone the app stored under "tel" in its private wind_thunder preferences,
     * which is the client-side half of each change.
     */
    private static String storedTel() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).getString("tel", "");
    }

    /**
     * True when the stub server's users collection has a row whose tel equals the number, so this
     * checks the server side of a change.
     */
    private boolean telTaken(String tel) {
        return server.find("users", "tel", tel) != null;
    }

    /**
     * Opens the profile, taps its tel row and builds ModifyTelActivity from the very Intent the
     * profile started, so the screen gets whatever extras the profile passed.
     */
    private ModifyTelActivity verifyOldPhone() {
        MyShopActivity profile = TestSupport.startLoading(MyShopActivity.class, null).get();
        profile.findViewById(R.id.ll_tel).performClick();
        return TestSupport.startLoading(ModifyTelActivity.class, shadowOf(profile).getNextStartedActivity()).get();
    }

    @Test
    public void changePhoneAfterCodeToOldPhone() {
        ModifyTelActivity verify = verifyOldPhone();
        // Opening the screen is expected to have already sent a code to the old phone, as this
        // prompt with the masked number shows.
        assertTrue(TestSupport.texts(verify).contains("已向您目前的注册手机号 136****5678 发送了验证码"));
        // Types back the code the server issued for the shop's current phone, so the check must
        // pass.
        TestSupport.type(verify, R.id.et_verification_code, server.smsCode(TestSupport.SHOP_TEL));
        TestSupport.send(verify, R.id.btn_submit);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(ModifyTelSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The submit screen is built from the Intent the verify screen started, so it receives
        // whatever that screen handed on.
        ModifyTelSubmitActivity submit = Robolectric.buildActivity(ModifyTelSubmitActivity.class, next).setup().get();
        TestSupport.type(submit, R.id.et_tel, NEW_TEL);
        TestSupport.send(submit, R.id.btn_submit);
        // The change must reach the server, the stored login and the closing of the screen; a
        // newly started profile must then show the new number.
        assertTrue(telTaken(NEW_TEL));
        assertEquals(NEW_TEL, storedTel());
        assertTrue(submit.isFinishing());
        assertTrue(TestSupport.texts(TestSupport.startLoading(MyShopActivity.class, null).get()).contains(NEW_TEL));
    }

    @Test
    public void wrongOldCodeOrEmptyNewPhoneStops() {
        ModifyTelActivity verify = verifyOldPhone();
        // Picks a code sure to differ from the issued one: 111111 if the server happened to issue
        // 000000, otherwise 000000.
        TestSupport.type(verify, R.id.et_verification_code, "000000".equals(server.smsCode(TestSupport.SHOP_TEL)) ? "111111" : "000000");
        TestSupport.send(verify, R.id.btn_submit);
        assertEquals("验证码有误, 请重试", ShadowToast.getTextOfLatestToast());
        // A rejected code must not move on to the submit screen.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());

        // Built with no Intent, so the empty-field check runs with nothing handed over from the
        // verify step.
        ModifyTelSubmitActivity submit = Robolectric.buildActivity(ModifyTelSubmitActivity.class).setup().get();
        TestSupport.tap(submit, R.id.btn_submit);
        assertEquals("请输入新的手机号", ShadowToast.getTextOfLatestToast());
        // Back must leave this screen open; in these tests only a successful submit finishes it.
        submit.onBackPressed();
        assertFalse(submit.isFinishing());
    }

    @Test
    public void changePhoneWithCodeToNewPhone() {
        // Started with no Intent, so the current number it shows comes from the login set up
        // before the test.
        ChangeTelActivity activity = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        assertTrue(TestSupport.texts(activity).contains("当前手机号: " + TestSupport.SHOP_TEL));
        TestSupport.type(activity, R.id.tel_edtxt, NEW_TEL);
        // Sending a code makes the server record one for NEW_TEL, which the next line reads back.
        TestSupport.send(activity, R.id.bt_send_code);
        TestSupport.type(activity, R.id.code_edtxt, server.smsCode(NEW_TEL));
        TestSupport.send(activity, R.id.bt_commit);
        assertTrue(telTaken(NEW_TEL));
        // The old number must no longer belong to any user, so the account's tel was moved, not
        // copied.
        assertFalse(telTaken(TestSupport.SHOP_TEL));
        assertEquals(NEW_TEL, storedTel());
    }

    @Test
    public void changePhoneChecks() {
        ChangeTelActivity activity = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        TestSupport.type(activity, R.id.code_edtxt, "123456");
        // The checks run in order: an empty phone is reported even though a code is filled in.
        TestSupport.tap(activity, R.id.bt_commit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.type(activity, R.id.tel_edtxt, NEW_TEL);
        // A code made of one space still counts as empty.
        TestSupport.type(activity, R.id.code_edtxt, " ");
        TestSupport.tap(activity, R.id.bt_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.type(activity, R.id.code_edtxt, "000000"); // no code was sent to this phone
        // A code the server never issued gets past the local checks and fails on the server, shown
        // as a dialog rather than a toast.
        TestSupport.send(activity, R.id.bt_commit);
        assertTrue(TestSupport.texts(TestSupport.dialog().getWindow().getDecorView()).contains("修改失败，请重试"));
        assertFalse(telTaken(NEW_TEL));
        // A phone of another account is refused before any change.
        server.user("13811112222");
        // Gives that number a user with its own shop, so it belongs to another account.
        server.seedShop("13811112222", "别家小馆");
        TestSupport.type(activity, R.id.tel_edtxt, "13811112222");
        TestSupport.type(activity, R.id.code_edtxt, "123456");
        TestSupport.send(activity, R.id.bt_commit);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stored login at the original phone.
        assertEquals(TestSupport.SHOP_TEL, storedTel());
    }
}
