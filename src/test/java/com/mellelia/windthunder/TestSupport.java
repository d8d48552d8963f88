/*
 * Test support for the backend/chat server stand-in (stubs/server): one server per test JVM on
 * 127.0.0.1, the app pointed at it, state reseeded per test, the main looper pumped until the
 * network has answered, and a shop logged in as the app's own login leaves it.
 */
package com.mellelia.windthunder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

public final class TestSupport {
    public static final String SHOP_TEL = "13612345678";
    private static StubServer server;

    private TestSupport() {
    }

    /** The stand-in, started once and then reused. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(StubServer.defaultSeed()).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        server.setSystemProperties();
        return server;
    }

    /**
     * Reseeds the stand-in and drops the app's cached API clients (they hold the previous test's
     * context and token). Call at the start of each test, before the app starts.
     */
    public static StubServer reset() {
        server().reset();
        clear("com.mellelia.windthunder.api.ApiClient", "instance");
        clear("com.mellelia.windthunder.api.AccountApiClient", "instance");
        clear("com.mellelia.fengxin.server.Server", "fengXinInstance");
        return server;
    }

    private static void clear(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // not in the build yet
        }
    }

    /**
     * Runs the main looper, with short sleeps, until no request is in flight for a while: none on
     * the stand-in, no OkHttp call, no Retrofit worker busy (it carries the URL in its name while
     * calling; an idle one waits in its pool).
     */
    public static void settle() {
        int seen = -1;
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            ShadowLooper.idleMainLooper();
            int served = server().served();
            boolean busy = server.inFlight() > 0 || served != seen;
            ThreadGroup root = Thread.currentThread().getThreadGroup();
            while (root.getParent() != null) {
                root = root.getParent();
            }
            Thread[] threads = new Thread[root.activeCount() + 16];
            for (int t = root.enumerate(threads) - 1; t >= 0; t--) {
                Thread thread = threads[t];
                String name = thread.getName();
                busy |= name.startsWith("Retrofit-") && (!name.equals("Retrofit-Idle")
                        || thread.getState() != Thread.State.TIMED_WAITING) || name.startsWith("OkHttp http");
            }
            quiet = busy ? 0 : quiet + 1;
            seen = served;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Seeds an approved shop (phone SHOP_TEL) with a login token on the stand-in and writes the
     * preferences that the app's phone login writes (LoginCodeWatcher, LoginCallback,
     * PrefsHelper.saveShop via ShopInfoCallback, WalletInfoCallback, recordDividerTimes).
     */
    public static JsonObject loginShop() {
        StubServer s = server();
        JsonObject shop = s.seedShop(SHOP_TEL, "风雷小馆");
        JsonObject user = s.user(SHOP_TEL);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = app.getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).edit()
                .putString("tel", SHOP_TEL)
                .putString("token", s.login(SHOP_TEL))
                .putString("user_id", text(user, "id"))
                .putString("shop_id", text(shop, "id"))
                .putString("shop_name", text(shop, "name"))
                .putString("shop_phone", text(shop, "phone"))
                .putString("shop_subscriber_tel", text(shop, "subscriber_tel"))
                .putString("shop_type", text(shop, "shop_type"))
                .putString("shop_status", text(shop, "status"))
                .putBoolean("big_volume_merchant", shop.get("big_volume_merchant").getAsBoolean())
                .putBoolean("is_rush_hour", shop.get("is_rush_hour").getAsBoolean())
                .putString("location_desc", text(shop, "location_desc"))
                .putString("business_district_name", text(shop, "business_district_name"))
                .putInt("shop_order_count", s.where("orders", "shop_id", text(shop, "id")).size())
                .putString("wallet_id", text(s.find("wallets", "user_id", text(user, "id")), "id"))
                .putBoolean("logged", true);
        JsonArray images = shop.getAsJsonArray("images");
        if (images.size() > 0) {
            prefs.putString("shop_logo", text(images.get(0).getAsJsonObject(), "url"));
        }
        prefs.commit();
        long now = System.currentTimeMillis();
        app.getSharedPreferences("order_shared", Context.MODE_PRIVATE).edit()
                .putLong("finished_order_divider_time", now)
                .putLong("finished_order_divider_circle_time", now).commit();
        return shop;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
