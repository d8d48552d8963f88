/*
 * Robolectric tests for the VIP application flow. ApplyVipActivity hands off to
 * CompleteShopInfoActivity in mode 1000, and the form is filled field by field through its own
 * views, dialogs and simulated activity results before it is submitted. The shop JSON returned by
 * TestSupport.loginShop() is then read back to check what the submit stored, including unit and
 * code conversions. The helpers pick, number and photo all act on the shared form field, so each
 * test must assign it before calling any of them.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ApplyVipActivity;
import com.mellelia.windthunder.activity.CompleteShopInfoActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A12: apply for VIP and fill the full shop profile. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Assigned by each test before the helpers run; the helpers have no other way to reach the
     * activity under test.
     */
    private CompleteShopInfoActivity form;

    /**
     * Clicks a row that launches a picker for result, then hands data back as an OK result for the
     * exact intent the form started; receiveResult looks up the request code from that intent, so
     * passing any other intent would not reach the form's handler.
     */
    private void pick(int row, Intent data) {
        form.findViewById(row).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /**
     * Rows of this kind open an alert dialog holding ed_number and tv_save rather than a second
     * activity.
     */
    private void number(int row, String value) {
        form.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) dialog.findViewById(R.id.ed_number);
        // a number field: "1.5" can't be typed into it
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        field.setText(value);
        dialog.findViewById(R.id.tv_save).performClick();
    }

    /**
     * A photo is chosen through the chooser dialog's album button, then an OK result carrying the
     * file URI is returned; the slot in photoList fills asynchronously, so the loop settles up to
     * 100 times and then gives up silently, leaving the image-count assertion to catch an empty
     * slot.
     */
    private void photo(int view, int slot, File picture) {
        form.findViewById(view).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_album).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 100 && form.photoList.get(slot).isEmpty(); i++) {
            TestSupport.settle();
        }
    }

    @Test
    public void vipApplicationSendsTheFullProfile() throws Exception {
        TestSupport.reset();
        JsonObject shop = TestSupport.loginShop();
        // Started with flag unapply; the test expects submit on this screen to start the shop form
        // with mode 1000.
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), ApplyVipActivity.class).putExtra("flag", "unapply");
        ApplyVipActivity vip = Robolectric.buildActivity(ApplyVipActivity.class, apply).setup().get();
        vip.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(1000, next.getIntExtra("mode", 0));
        // The form is built from the very intent the VIP screen started, so it receives the same
        // mode extra.
        form = Robolectric.buildActivity(CompleteShopInfoActivity.class, next).setup().get();

        TestSupport.type(form, R.id.et_shop_phone, "02164001234");
        TestSupport.type(form, R.id.et_tel_responsible, "13811112222");
        TestSupport.type(form, R.id.et_location_desc, "漕溪北路88号");
        TestSupport.type(form, R.id.et_landmark, "东方商厦");
        // The range codes are sent as digit strings; schoolrange 2 is later expected to be stored
        // as small under business_range.school.
        pick(R.id.ll_scope, new Intent().putExtra("result", "写字楼 多").putExtra("cbdrange", "0")
                .putExtra("schoolrange", "2").putExtra("comrange", "3"));
        pick(R.id.ll_time, new Intent().putExtra("com.mellelia.windthunder.EXTRA_TIME", 3)
                .putExtra("com.mellelia.windthunder.EXTRA_TIME_STRING", "早餐 午餐"));
        pick(R.id.ll_type, new Intent().putExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE", "中餐"));
        pick(R.id.ll_tv_timearrive, new Intent().putExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME", "1小时内"));
        pick(R.id.ll_redirect_address, new Intent().putExtra("state", "上海市").putExtra("city", "上海市")
                .putExtra("district", "徐汇区").putExtra("detail_address", "漕溪北路")
                .putExtra("longitude", 121.44f).putExtra("latitude", 31.19f));
        // Entered as 3 but asserted as 3000 in the stored shop, so the value from the dialog is
        // scaled by 1000 before it is sent.
        number(R.id.ll_distance, "3");
        number(R.id.ll_riseprice, "20");
        number(R.id.ll_daycount, "50");
        // An 8x8 PNG written to the cache directory gives a real file URI the form can load; the
        // same file fills all three slots.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        photo(R.id.iv_photo_one, 0, picture);
        photo(R.id.iv_photo_two, 1, picture);
        photo(R.id.iv_photo_three, 2, picture);
        form.findViewById(R.id.submit_btn).performClick();
        // Lets the submit's pending work finish before the stored shop is inspected.
        TestSupport.settle();

        assertEquals("东方商厦", shop.get("landmark").getAsString());
        assertEquals("13811112222", shop.get("owner_tel").getAsString());
        assertEquals(3000, shop.get("distance").getAsInt());
        assertEquals("small", shop.getAsJsonObject("business_range").get("school").getAsString());
        // The three photos must end up as one comma-separated image string.
        assertEquals(3, shop.get("image").getAsString().split(",").length);
        assertEquals(ThunderMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Mistake: the form stops at the first empty field. */
    @Test
    public void missingResponsiblePhoneIsRefused() {
        TestSupport.reset();
        TestSupport.loginShop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteShopInfoActivity.class).putExtra("mode", 1000);
        form = Robolectric.buildActivity(CompleteShopInfoActivity.class, intent).setup().get();
        TestSupport.type(form, R.id.et_shop_phone, "02164001234");
        // Only the shop phone is typed, so submit must stop at the responsible-person phone and
        // toast for that field.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写负责人电话", ShadowToast.getTextOfLatestToast());
    }
}
