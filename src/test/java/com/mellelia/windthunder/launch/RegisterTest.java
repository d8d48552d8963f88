/*
 * Tests the merchant agreement and ShopInfoActivity, which both registers a new shop and, opened
 * with mode 1, re-sends a rejected shop for review. fill() drives the form the same way in every
 * case: it types the fields, answers the map picker with a fixed address, submits and settles. A
 * new registration then opens a code dialog, and typing the server's code completes it. The
 * re-upload needs no code; the form finishes once the server accepts the details. Server records
 * are read back by phone through server.user and server.find.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ShopInfoActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.activity.WindthunderDeclarationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A8-A10: the merchant agreement, registering a shop, re-uploading it after a rejection. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String TEL = "13700002222";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    /** Fills the form as a user does, the address picked on the map. */
    private static void fill(ShopInfoActivity form, String tel) {
        // With null the phone is left as it is, as in mode 1 where it comes filled in; an empty
        // string still types an empty phone.
        if (tel != null) TestSupport.type(form, R.id.tel_edtxt, tel);
        TestSupport.type(form, R.id.shop_name_edtxt, "好味面馆");
        TestSupport.type(form, R.id.et_shop_phone, "02164001234");
        TestSupport.type(form, R.id.et_location_desc, "漕溪北路88号");
        form.findViewById(R.id.ll_redirect_address).performClick();
        // The map request the address row started; the result must answer that same intent.
        Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
        // State, city, district and street as the map screen returns them, with float coordinates.
        Intent picked = new Intent().putExtra("state", "上海市").putExtra("city", "上海市").putExtra("district", "徐汇区")
                .putExtra("detail_address", "漕溪北路").putExtra("longitude", 121.44f).putExtra("latitude", 31.19f);
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, picked);
        form.findViewById(R.id.submit_btn).performClick();
        // Settles so that the submit's request has reached the server before the caller checks.
        TestSupport.settle();
    }

    /** A8: agreeing opens the registration form; Back cannot skip the agreement. */
    @Test
    public void agreementLeadsToRegistration() {
        WindthunderDeclarationActivity declaration = Robolectric.buildActivity(WindthunderDeclarationActivity.class).setup().get();
        // Back is refused while the agreement is unaccepted: a toast appears and the screen stays
        // open.
        declaration.onBackPressed();
        assertEquals("同意条款才能使用服务哟～", ShadowToast.getTextOfLatestToast());
        assertFalse(declaration.isFinishing());
        declaration.findViewById(R.id.btn_submit).performClick();
        // Agreeing needs a second confirmation in a dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(ShopInfoActivity.class.getName(), shadowOf(declaration).getNextStartedActivity().getComponent().getClassName());
        // The agreement finishes after opening the form, so Back from the form cannot return to
        // it.
        assertTrue(declaration.isFinishing());
    }

    /** A9: a new phone registers its shop with the SMS code and lands on the home screen. */
    @Test
    public void newShopIsRegistered() {
        ShopInfoActivity form = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        fill(form, TEL);
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.code_edtxt)).setText(server.smsCode(TEL));
        TestSupport.settle();

        JsonObject shop = server.find("shops", "user_id", server.user(TEL).get("id").getAsString());
        assertEquals("好味面馆", shop.get("name").getAsString());
        assertEquals("02164001234", shop.get("phone").getAsString());
        // The street picked on the map is stored under location.street.
        assertEquals("漕溪北路", shop.getAsJsonObject("location").get("street").getAsString());
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("logged", false));
        assertEquals(shop.get("id").getAsString(), prefs.getString("shop_id", ""));
        assertEquals(TEL, prefs.getString("tel", ""));
    }

    /** Mistakes: an empty phone is refused on the spot, a registered phone by the server. */
    @Test
    public void emptyOrRegisteredPhoneIsRefused() {
        ShopInfoActivity form = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        // An empty phone is refused by the form itself, which the toast shows.
        fill(form, "");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Seeded after the first attempt, so the same form is filled again with a phone the server
        // already knows.
        server.seedShop(TEL, "老店");
        fill(form, TEL);
        assertEquals("该手机号已注册, 请直接登录!", ShadowToast.getTextOfLatestToast());
        // A null code shows the server refused before sending any SMS.
        assertNull(server.smsCode(TEL));
    }

    /** A10: a rejected shop sends its corrected details back to review. */
    @Test
    public void rejectedShopIsReuploaded() {
        JsonObject shop = TestSupport.loginShop();
        // Marks the shop as rejected before the form opens in mode 1.
        shop.addProperty("status", "deny");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("mode", 1);
        ShopInfoActivity form = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        // The form shows the shop's phone with spaces; they are removed before comparing.
        assertEquals(TestSupport.SHOP_TEL, ((EditText) form.findViewById(R.id.tel_edtxt)).getText().toString().replace(" ", ""));
        fill(form, null);
        // Settles up to 50 times until the form finishes after the server accepts.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            TestSupport.settle();
        }
        // The re-upload puts the shop back to checking and saves the new location description.
        assertEquals("checking", shop.get("status").getAsString());
        assertEquals("漕溪北路88号", shop.get("location_desc").getAsString());
        assertTrue(form.isFinishing());
    }
}
