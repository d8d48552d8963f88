/*
 * Checks the shop profile screen and the four single-field edit screens against the shop record
 * that loginShop returns as a JsonObject. The tests read and change that record directly. Extra
 * fields are set on it before the profile loads, and the results of submitted edits are asserted
 * on it afterwards. Each edit is then looked for again on a freshly started profile or edit
 * screen, so a change must survive a reload. The last test blanks or half-fills each screen and
 * checks that none of them alters the record.
 */
package com.mellelia.windthunder.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.ModifyAddressActivity;
import com.mellelia.windthunder.activity.ModifyResponsibleTelActivity;
import com.mellelia.windthunder.activity.ModifyShopNameActivity;
import com.mellelia.windthunder.activity.ModifyShopTelActivity;
import com.mellelia.windthunder.activity.MyShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** B1, B3-B6: the shop profile and the screens that edit one field of it. */
@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {
    private StubServer server;
    /**
     * Shop record from loginShop; fields set on it show in later loads, and submitted edits show
     * up in it.
     */
    private JsonObject shop;

    @Before
    public void logIn() {
        server = TestSupport.reset();
        shop = TestSupport.loginShop();
    }

    /**
     * Texts of a newly started profile, so each call reflects the record as it is at that moment.
     */
    private List<String> profile() {
        return TestSupport.texts(TestSupport.startLoading(MyShopActivity.class, null).get());
    }

    /**
     * Builds an edit screen with no Intent, so the screen must fill itself from the logged-in
     * state.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void profileShowsTheShop() {
        shop.addProperty("owner_tel", "13700001111");
        shop.addProperty("location_desc", "中关村大街1号");
        // 10 = 2 + 8 selects the second and fourth time slots, which the profile prints as two
        // lines joined by a newline.
        shop.addProperty("open_time", 10);
        shop.addProperty("business_scope", "快餐简餐");
        JsonObject range = new JsonObject();
        range.addProperty("cbd", "large");
        range.addProperty("school", "small");
        range.addProperty("community", "none");
        // Each business_range key maps to a level word; the profile renders all three on one line,
        // in the order cbd, school, community.
        shop.add("business_range", range);
        List<String> texts = profile();
        // Passing texts.toString() as the message lists everything on screen when a value is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(TestSupport.SHOP_TEL, "13700001111",
                "中关村大街1号", "写字楼 大 学校 小 社区 无", "午餐 (10:30~14:30)\n晚餐 (16:30~21:00)", "快餐简餐")));
    }

    @Test
    public void renameShop() {
        ModifyShopNameActivity activity = open(ModifyShopNameActivity.class);
        // The edit box starts filled with the current name from the record.
        assertEquals("风雷小馆", ((TextView) activity.findViewById(R.id.et_name)).getText().toString());
        // Padded with spaces to check that the saved name is trimmed.
        TestSupport.type(activity, R.id.et_name, " 风雷新馆 ");
        TestSupport.send(activity, R.id.ll_save);
        assertEquals("风雷新馆", shop.get("name").getAsString());
        assertTrue(activity.isFinishing());
        // A second, new screen shows the new name, so the change was kept beyond the first screen.
        TextView reopened = open(ModifyShopNameActivity.class).findViewById(R.id.et_name);
        assertEquals("风雷新馆", reopened.getText().toString());
    }

    @Test
    public void editAddress() {
        ModifyAddressActivity activity = open(ModifyAddressActivity.class);
        // Tapping the address row starts a map picker; the test answers that request directly with
        // an Intent of picked place fields.
        activity.findViewById(R.id.ll_redirect_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        Intent picked = new Intent().putExtra("state", "北京市").putExtra("city", "北京市").putExtra("district", "海淀区")
                .putExtra("detail_address", "中关村大街").putExtra("longitude", 116.3f).putExtra("latitude", 39.9f);
        // Returned with RESULT_OK for the same Intent, so the screen takes it as the answer to its
        // own request.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, picked);
        TestSupport.type(activity, R.id.et_location_desc, "中关村大街27号");
        TestSupport.type(activity, R.id.et_landmark, "海龙大厦");
        TestSupport.send(activity, R.id.btn_submit);
        assertEquals("海龙大厦", shop.get("landmark").getAsString());
        // The picked district is stored under the record's location object, while landmark is a
        // top-level field.
        assertEquals("海淀区", shop.getAsJsonObject("location").get("district").getAsString());
        assertTrue(activity.isFinishing());
        assertTrue(profile().contains("中关村大街27号"));
    }

    @Test
    public void editResponsiblePhone() {
        ModifyResponsibleTelActivity activity = open(ModifyResponsibleTelActivity.class);
        TestSupport.type(activity, R.id.et_owner_tel, "13700002222");
        TestSupport.send(activity, R.id.btn_submit);
        // This edit is checked only through the screen closing and the profile showing the new
        // number.
        assertTrue(activity.isFinishing());
        assertTrue(profile().contains("13700002222"));
    }

    @Test
    public void editStorePhone() {
        ModifyShopTelActivity activity = open(ModifyShopTelActivity.class);
        TestSupport.type(activity, R.id.et_shop_tel, "010-62345678");
        TestSupport.send(activity, R.id.btn_submit);
        // The store phone lives in the phone field, the same field the last test expects to still
        // equal SHOP_TEL.
        assertEquals("010-62345678", shop.get("phone").getAsString());
        assertTrue(profile().contains("010-62345678"));
    }

    @Test
    public void emptyEditsSendNothing() {
        ModifyAddressActivity address = open(ModifyAddressActivity.class);
        TestSupport.type(address, R.id.et_location_desc, "中关村大街27号");
        TestSupport.type(address, R.id.et_landmark, "海龙大厦");
        // A location and a landmark are typed but no place was picked, so the submit is refused.
        TestSupport.tap(address, R.id.btn_submit);
        assertEquals("请定位店铺详细地址", ShadowToast.getTextOfLatestToast());

        ModifyResponsibleTelActivity owner = open(ModifyResponsibleTelActivity.class);
        TestSupport.tap(owner, R.id.btn_submit);
        assertEquals("请输入新的负责人电话", ShadowToast.getTextOfLatestToast());

        ModifyShopTelActivity phone = open(ModifyShopTelActivity.class);
        // Spaces alone count as empty.
        TestSupport.type(phone, R.id.et_shop_tel, "   ");
        TestSupport.tap(phone, R.id.btn_submit);
        assertEquals("请输入新的门店电话", ShadowToast.getTextOfLatestToast());

        ModifyShopNameActivity name = open(ModifyShopNameActivity.class);
        // An emptied name closes the screen but keeps the old name; no toast is checked here.
        TestSupport.type(name, R.id.et_name, "");
        TestSupport.tap(name, R.id.ll_save);
        assertTrue(name.isFinishing());
        assertEquals("风雷小馆", shop.get("name").getAsString());
        // None of the refused edits reached the record: landmark and owner_tel were never added,
        // and phone is unchanged.
        assertFalse(shop.has("landmark") || shop.has("owner_tel"));
        assertEquals(TestSupport.SHOP_TEL, shop.get("phone").getAsString());
    }
}
