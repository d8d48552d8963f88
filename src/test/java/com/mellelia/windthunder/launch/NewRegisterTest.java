/*
 * Tests NewRegisterActivity, where a shop registers with an avatar picked from the album, a phone,
 * an SMS code and a name. The avatar is uploaded first: the test waits until the stub server holds
 * a file, and the registered shop's logo must then end with that file's key. The phone code comes
 * from the server after the send-code click. The test also scans the Monitor log tag to check that
 * neither the code nor the phone appears in it.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.NewRegisterActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A11: register a shop with an avatar on NewRegisterActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewRegisterTest {
    private static final String TEL = "13700004444";
    private StubServer server;
    private NewRegisterActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
    }

    @Test
    public void shopWithAvatarIsRegistered() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // Writes a real 8x8 PNG so that the picked file can be decoded and uploaded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        activity.findViewById(R.id.iv_avatar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_album).performClick();
        // Returns the picture's file URI as the album result, answering the request the dialog
        // started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Settles up to 100 times until the upload lands in server.files; the further settle after
        // the loop lets the screen handle the upload's reply.
        for (int i = 0; i < 100 && server.files.isEmpty(); i++) {
            TestSupport.settle();
        }
        TestSupport.settle();

        TestSupport.type(activity, R.id.tel_edtxt, TEL);
        activity.findViewById(R.id.iv_send_code).performClick();
        TestSupport.settle();
        // Read after the send-code click has settled; null would mean no code was sent.
        String code = server.smsCode(TEL);
        TestSupport.type(activity, R.id.code_edtxt, code);
        TestSupport.type(activity, R.id.tv_shopname, "好味面馆");
        activity.findViewById(R.id.bt_register).performClick();
        TestSupport.settle();

        // Finds the new shop through the user registered for TEL.
        JsonObject shop = server.find("shops", "user_id", server.user(TEL).get("id").getAsString());
        assertEquals("好味面馆", shop.get("name").getAsString());
        // Compared with endsWith because the logo is a URL built around the uploaded file's key.
        assertTrue(shop.get("logo").getAsString().endsWith(server.files.keySet().iterator().next()));
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The action monitor gets neither the login code nor the phone.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Monitor")) {
            // Checks every Monitor message, not just the last one.
            assertFalse(item.msg.contains(code) || item.msg.contains(TEL));
        }
    }

    /** Mistake: registering without the code, name and avatar. */
    @Test
    public void incompleteFormIsRefused() {
        TestSupport.type(activity, R.id.tel_edtxt, TEL);
        // Only the phone is filled, without code, name or avatar.
        activity.findViewById(R.id.bt_register).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // No user exists for the phone, so the refusal came before any registration.
        assertNull(server.find("users", "tel", TEL));
    }
}
