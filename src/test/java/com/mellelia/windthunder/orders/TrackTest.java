/*
 * A Robolectric test that follows a point-to-point order from its detail screen to the map. It
 * seeds a delivered order, builds a PointOrderInfo from JSON with that order's number, and opens
 * the detail screen. It takes the intent that the zoom button started to open the track map, where
 * the courier marker must show his name. Then it ends the detail screen's lifecycle and reads its
 * private location client by reflection to check that it stopped.
 */
package com.mellelia.windthunder.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.IndicatedOrderDetailActivity;
import com.mellelia.windthunder.activity.OrderTrackActivity;
import com.mellelia.windthunder.model.PointOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** D6: follow a point-to-point order on the map. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @Test
    public void followPointOrderOnMap() throws Exception {
        JsonObject shop = TestSupport.deliveredGroup(1);
        // The order number is taken from the seeded order, so the map asks the server about an
        // order it actually holds.
        String orderNum = TestSupport.server().where("orders", "shop_id", shop.get("id").getAsString()).get(0)
                .get("order_num").getAsString();
        // Gson parses from a String leniently, which lets the JSON use unquoted keys and single
        // quotes; order_id is spliced in as a bare number.
        PointOrderInfo info = new Gson().fromJson("{order_id:" + orderNum + ",cargo_name:'蛋糕',money:12,"
                + "deliver_info:{name:'王小风',tel:'13900000101',user_id:'101'},"
                + "sender:{address:'徐家汇',latitude:31.195,longitude:121.437},"
                + "receiver:{address:'漕河泾',latitude:31.17,longitude:121.40},"
                + "time:{create_time:'2026-12-15T10:00:00+0800'}}", PointOrderInfo.class);
        Intent intent = new Intent();
        intent.putExtra("info", info);
        // A controller is kept so the detail screen can be taken through pause, stop and destroy
        // at the end.
        ActivityController<IndicatedOrderDetailActivity> controller = Robolectric.buildActivity(IndicatedOrderDetailActivity.class, intent).setup();
        TestSupport.settle();
        Activity detail = controller.get();
        assertTrue(TestSupport.texts(detail).contains("蛋糕"));
        detail.findViewById(R.id.ib_map_zoom).performClick();
        Intent track = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderTrackActivity.class.getName(), track.getComponent().getClassName());

        // The map is started with the intent the detail screen launched, so it receives the same
        // order extras.
        final Activity map = Robolectric.buildActivity(OrderTrackActivity.class, track).setup().get();
        // The courier's marker shows his name where the server says he is.
        assertTrue(TestSupport.await(() -> TestSupport.texts(map.findViewById(R.id.bmapView)).contains("王小风")));

        // Leaving the detail screen stops its location client (1: not started).
        Field field = IndicatedOrderDetailActivity.class.getDeclaredField("locationClient");
        // setAccessible is needed because locationClient is a private field of the detail screen.
        field.setAccessible(true);
        LocationClient client = (LocationClient) field.get(detail);
        controller.pause().stop().destroy();
        // The client was read before destroy, so this checks the instance the screen itself used.
        assertEquals(1, client.requestLocation());
    }
}
