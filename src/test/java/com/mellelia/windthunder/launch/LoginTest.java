/*
 * Tests the two login routes of LoginChooseActivity against a stub server that setUp resets and
 * seeds with one shop; both routes end in assertLoggedIn. Each route opens a dialog from a button
 * on the screen. tap() returns the newest dialog, and type() settles after setting text, because
 * entering the code is itself what sends the phone login. assertLoggedIn ties the stored
 * preferences back to server rows: the token, the shop id, and the wallet of the shop's user.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.LoginChooseActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A5, A6: log in on LoginChooseActivity with phone + SMS code, or with an activation code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String TEL = "13900001111";
    private StubServer server;
    /**
     * Record returned by seedShop; its id and user_id are what the stored shop_id and wallet_id
     * must match.
     */
    private JsonObject shop;
    private LoginChooseActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        shop = server.seedShop(TEL, "好味面馆");
        activity = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
        TestSupport.settle();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE);
    }

    private AlertDialog tap(int button) {
        activity.findViewById(button).performClick();
        // Returns the newest dialog, which is an earlier one if the click opened none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void type(AlertDialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
        // Settles so that work the text change starts, such as a login, finishes before the caller
        // checks.
        TestSupport.settle();
    }

    private void assertLoggedIn() {
        assertEquals(ThunderMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("logged", false));
        // The stored token must be one the server issued: find returns null for any other value.
        assertNotNull(server.find("tokens", "token", prefs().getString("token", "")));
        assertEquals(shop.get("id").getAsString(), prefs().getString("shop_id", ""));
        // The wallet is looked up by the shop's user_id, so the stored wallet_id must be that
        // user's wallet.
        assertEquals(server.find("wallets", "user_id", shop.get("user_id").getAsString()).get("id").getAsString(),
                prefs().getString("wallet_id", ""));
        assertEquals(TEL, prefs().getString("tel", ""));
    }

    /** A5: phone, SMS code from the server, home screen. */
    @Test
    public void phoneAndSmsCodeLogIn() {
        AlertDialog phoneDialog = tap(R.id.login_btn);
        type(phoneDialog, R.id.tel_edtxt, TEL);
        phoneDialog.findViewById(R.id.sendcode_btn).performClick();
        TestSupport.settle();
        // Sending the code brings up a code dialog that names the phone it was sent to.
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已向手机" + TEL + "发送验证码", ((TextView) codeDialog.findViewById(R.id.tel_info_tv)).getText().toString());
        // There is no submit tap: typing the issued code is enough to log in.
        type(codeDialog, R.id.code_edtxt, server.smsCode(TEL));
        assertLoggedIn();
    }

    /** A6: activation code, home screen. */
    @Test
    public void activationCodeLogsIn() {
        AlertDialog dialog = tap(R.id.activate_btn);
        type(dialog, R.id.activate_code_edtxt, server.activationCode(TEL));
        // The dialog's own button, which shares its id with the screen's button, sends the code.
        dialog.findViewById(R.id.activate_btn).performClick();
        TestSupport.settle();
        assertLoggedIn();
    }

    /** Mistakes: an empty phone is refused by the server, an empty activation code is not sent. */
    @Test
    public void emptyPhoneAndEmptyActivationCodeAreRefused() {
        AlertDialog phoneDialog = tap(R.id.login_btn);
        phoneDialog.findViewById(R.id.sendcode_btn).performClick();
        TestSupport.settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Request count taken before the empty submit; an equal count afterwards means the client
        // sent nothing.
        int served = server.served();
        AlertDialog dialog = tap(R.id.activate_btn);
        dialog.findViewById(R.id.activate_btn).performClick();
        TestSupport.settle();
        assertEquals("请填写激活码", ShadowToast.getTextOfLatestToast());
        assertEquals(served, server.served());
        // Neither mistake opened the home screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
