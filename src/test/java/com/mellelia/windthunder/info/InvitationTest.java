/*
 * Drives the shop app's invitation screens under Robolectric against a StubServer. setUp resets
 * that server, logs in a shop and installs a fake SMS service before every test. Each test starts
 * a screen through TestSupport and types and taps as a user would. It then checks three places:
 * what SmsManager's shadow recorded, rows in the stub server's tables, and the wind_thunder
 * preferences the app shares with the tests. The SMS tests play back the sent reports through
 * sent() before checking the server. The list and hub tests seed a recommends row with invited()
 * before starting the screen.
 */
package com.mellelia.windthunder.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;
import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.InvitationActivity;
import com.mellelia.windthunder.activity.InvitationCodePosterActivity;
import com.mellelia.windthunder.activity.InviteDeliverActivity;
import com.mellelia.windthunder.activity.InviteShopActivity;
import com.mellelia.windthunder.activity.InvitedDeliversActivity;
import com.mellelia.windthunder.activity.LoginActivity;
import com.mellelia.windthunder.activity.MyDataActivity;
import com.mellelia.windthunder.activity.MyShopActivity;
import com.mellelia.windthunder.util.ImageUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

/** J1-J4 and B2: SMS invitations, invited couriers, the invitation hub and poster, managing the shop. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    /**
     * Stub backend returned by TestSupport.reset(); tests read its tables (recommends, files) to
     * see what the app stored.
     */
    private StubServer server;
    /**
     * The logged-in shop's record; invited() takes its user_id, and the avatar test reads its logo
     * after the upload.
     */
    private JsonObject shop;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        shop = TestSupport.loginShop();
        // Must run before any screen sends SMS, so that SmsManager finds the service the proxy
        // provides.
        smsService();
    }

    @Test
    public void inviteCourierBySms() {
        InviteDeliverActivity screen = TestSupport.start(InviteDeliverActivity.class, null);
        // Typed with spaces; the destination asserted below has none, so the screen strips them
        // before sending.
        TestSupport.type(screen, R.id.pet_phone, "139 0000 0999");
        TestSupport.tap(screen, R.id.btn_submit);
        // Sending waits for the confirmation dialog's button; the submit tap only leads up to it.
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.submit_btn));

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900000999", sms.getDestinationAddress());
        // a long message reports once per part
        sent(screen, sms.getSentIntent());
        sent(screen, sms.getSentIntent());
        // The toast is checked only after both part reports have been played back.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // One row after two reports shows the invitation is recorded once, not once per part.
        assertEquals(1, server.where("recommends", "tel", "13900000999").size());
    }

    @Test
    public void inviteShopBySms() {
        InviteShopActivity screen = TestSupport.start(InviteShopActivity.class, null);
        TestSupport.type(screen, R.id.et_shop_name, "好味道");
        TestSupport.type(screen, R.id.pet_phone, "13600000003");
        TestSupport.tap(screen, R.id.btn_submit);
        TestSupport.tap(TestSupport.dialog().findViewById(R.id.submit_btn));

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13600000003", sms.getDestinationAddress());
        sent(screen, sms.getSentIntent());
        sent(screen, sms.getSentIntent());
        assertEquals(1, server.where("recommends", "tel", "13600000003").size());
        // The shop name typed on the form is stored with the invitation row.
        assertEquals("好味道", server.find("recommends", "tel", "13600000003").get("shop_name").getAsString());
    }

    @Test
    public void invitationInputChecks() {
        InviteDeliverActivity courier = TestSupport.start(InviteDeliverActivity.class, null);
        // Too short for a phone number, so the screen refuses with a toast and opens no
        // confirmation dialog.
        TestSupport.type(courier, R.id.pet_phone, "123");
        TestSupport.tap(courier, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.dialog());

        InviteShopActivity shopInvite = TestSupport.start(InviteShopActivity.class, null);
        // The phone is valid but no shop name is given, so the name check is what refuses this
        // one.
        TestSupport.type(shopInvite, R.id.pet_phone, "13600000003");
        TestSupport.tap(shopInvite, R.id.btn_submit);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.dialog());
    }

    @Test
    public void seeInvitedCouriers() {
        // Seeds one invited courier for the logged-in shop before the list screen loads it.
        invited("13900000102");
        InvitedDeliversActivity screen = TestSupport.start(InvitedDeliversActivity.class, null);
        assertEquals(1, TestSupport.rows(screen, R.id.lv_content));
        assertEquals("姓名：李雷", TestSupport.text(TestSupport.row(screen, R.id.lv_content, 0), R.id.tv_name));
        assertEquals("11.20上岗", TestSupport.text(TestSupport.row(screen, R.id.lv_content, 0), R.id.tv_time));
        // Set up before the row tap, which starts a tel: intent for the row's phone.
        TestSupport.dialer();
        TestSupport.tapRow(screen, R.id.lv_content, 0);
        assertEquals("tel:13900000102", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void openInvitationHubAndPoster() {
        invited("13900000102");
        Activity hub = TestSupport.start(InvitationActivity.class, null);
        // The one seeded invitation gives the count of 1 in the hub's summary.
        assertEquals("已邀请1人，奖励200.0元", TestSupport.text(hub, R.id.tv_count));
        // commit() writes synchronously, so the code is stored before the detail screen reads it
        // on start.
        prefs().edit().putString("invitation_code", "FX1234").commit();
        // EXTRA_MODE 1 opens the hub in the mode that shows the shop's own invitation code.
        Activity detail = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class)
                .putExtra("com.mellelia.windthunder.EXTRA_MODE", 1));
        assertEquals("FX1234", TestSupport.text(detail, R.id.tv_code));

        Activity poster = TestSupport.start(InvitationCodePosterActivity.class, null);
        // Merely opening the poster sets this flag; with false as the default, the assertion needs
        // it stored as true.
        assertTrue(prefs().getBoolean("has_show_update_information", false));
        TestSupport.tap(poster, R.id.btn_submit);
        // The button leaves a flag for the invitation tab and then closes the poster.
        assertTrue(prefs().getBoolean("select_invitation_tab", false));
        assertTrue(poster.isFinishing());
    }

    @Test
    public void manageShopAndSignOut() throws Exception {
        MyDataActivity screen = TestSupport.start(MyDataActivity.class, null);
        assertEquals("风雷小馆", TestSupport.text(screen, R.id.tv_name));
        assertEquals(TestSupport.SHOP_TEL, TestSupport.text(screen, R.id.tv_tel));
        // a picture from the album becomes the shop's logo, on the server and in the preferences
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // Writes a real 8x8 PNG so the upload has a decodable file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        TestSupport.tap(screen, R.id.rl_avatar);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_album).performClick();
        // Answers the album request the dialog started, handing back the file's URI as the picked
        // image.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload finishes asynchronously, so this settles up to 100 times until the success
        // toast shows; if it never does, the assertions below fail instead of the test hanging.
        for (int i = 0; i < 100 && !"修改头像成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestSupport.settle();
        }
        // The key of the only uploaded file, turned into a URL by ImageUrls, is what both the
        // server record and the preferences must hold.
        String logo = ImageUrls.getUrl(server.files.keySet().iterator().next());
        assertEquals(logo, shop.get("logo").getAsString());
        assertEquals(logo, prefs().getString("shop_logo", ""));
        TestSupport.tap(screen, R.id.rl_vip);
        assertEquals(MyShopActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.tap(screen, R.id.bt_sign_out);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // With true as the default, this passes only if sign-out stored false explicitly; a
        // removed key would fail it.
        assertFalse(prefs().getBoolean("logged", true));
    }

    /**
     * Adds a recommends row of kind deliver owned by the logged-in shop's user; the id is fixed,
     * so two calls in one test would add two rows with the same id.
     */
    private void invited(String tel) {
        JsonObject invite = new JsonObject();
        invite.addProperty("id", "r1");
        invite.addProperty("user_id", shop.get("user_id").getAsString());
        invite.addProperty("kind", "deliver");
        invite.addProperty("tel", tel);
        invite.addProperty("time", "2026-12-10T09:00:00+0800");
        server.table("recommends").add(invite);
    }

    /** The phone's SMS service as the framework asks it for the SMS subscription; ShadowSmsManager sends. */
    private static void smsService() {
        // Answers every ISms call: asBinder gets a fresh Binder, methods returning boolean get
        // false, those returning int get 1, and all others get null.
        ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : method.getReturnType() == boolean.class ? (Object) false
                        : method.getReturnType() == int.class ? (Object) 1 : null);
        // Registered under the isms service name, which is where the framework looks it up.
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
    }

    /** The SMS service reports one part sent. */
    private void sent(Activity screen, PendingIntent sentIntent) {
        // Broadcasts the PendingIntent's saved intent as ordered, with RESULT_OK as the initial
        // result code, so the screen's receiver reads getResultCode() as a successful part;
        // settling lets the screen act on it.
        screen.sendOrderedBroadcast(shadowOf(sentIntent).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        TestSupport.settle();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE);
    }
}
