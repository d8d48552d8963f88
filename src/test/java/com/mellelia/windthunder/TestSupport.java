/*
 * Test support for the backend/chat server stand-in (stubs/server): one server per test JVM on
 * 127.0.0.1, the app pointed at it, state reseeded per test, the main looper pumped until the
 * network has answered, a shop logged in as the app's own login leaves it; and the steps the
 * tests share: start a screen, tap, type, read texts and list rows, hand on a push.
 */
package com.mellelia.windthunder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.receiver.BaiduPushMessageReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static helpers; the private constructor stops it being instantiated.
 */
public final class TestSupport {
    /**
     * The phone number loginShop seeds; it matches PhoneValidator's pattern.
     */
    public static final String SHOP_TEL = "13612345678";
    /** The seeded courier who takes and delivers the test shop's calls. */
    public static final String COURIER = "101";
    private static StubServer server;

    private TestSupport() {
    }

    /** The stand-in, started once and then reused. */
    public static synchronized StubServer server() {
        // The method is synchronized, so two first calls made at the same time cannot start two
        // servers.
        if (server == null) {
            try {
                server = new StubServer(StubServer.defaultSeed()).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Reapplied on every call, not only when the server is started.
        server.setSystemProperties();
        return server;
    }

    /**
     * Reseeds the stand-in and drops the app's cached API clients (they hold the previous test's
     * context and token). Call at the start of each test, before the app starts.
     */
    public static StubServer reset() {
        // Reseeds first. Nulling these static fields then makes the next use build fresh objects
        // instead of reusing the previous test's.
        server().reset();
        clear("com.mellelia.windthunder.api.ApiClient", "instance");
        clear("com.mellelia.windthunder.api.AccountApiClient", "instance");
        clear("com.mellelia.fengxin.server.Server", "fengXinInstance");
        return server;
    }

    /**
     * Looks the class and field up by name, so this compiles without them; a class or field that
     * does not exist is skipped silently.
     */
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
        // The served count from the previous pass. Starting at -1 makes the first pass always
        // count as busy.
        int seen = -1;
        // Stops after five quiet passes in a row or 500 passes in all. With the 20 ms pause, that
        // means at least about 100 ms of quiet and about 10 s at most, plus looper time.
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            ShadowLooper.idleMainLooper();
            int served = server().served();
            // A change in the served count since the last pass counts as activity even when
            // nothing is in flight now.
            boolean busy = server.inFlight() > 0 || served != seen;
            ThreadGroup root = Thread.currentThread().getThreadGroup();
            // Climbs to the root thread group so that enumerate sees threads in every group,
            // library worker pools included.
            while (root.getParent() != null) {
                root = root.getParent();
            }
            // Sixteen spare slots leave room for threads started between activeCount and
            // enumerate; enumerate drops any that do not fit.
            Thread[] threads = new Thread[root.activeCount() + 16];
            for (int t = root.enumerate(threads) - 1; t >= 0; t--) {
                Thread thread = threads[t];
                String name = thread.getName();
                // A Retrofit thread counts as busy unless it is named Retrofit-Idle and sits in a
                // timed wait. Any thread whose name starts with OkHttp http counts as busy.
                busy |= name.startsWith("Retrofit-") && (!name.equals("Retrofit-Idle")
                        || thread.getState() != Thread.State.TIMED_WAITING) || name.startsWith("OkHttp http");
            }
            // Any busy pass resets the quiet run to zero.
            quiet = busy ? 0 : quiet + 1;
            seen = served;
            pause(20);
        }
        // A last idle runs the callbacks posted by the final answers.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Seeds an approved shop (phone SHOP_TEL) with a login token on the stand-in and writes the
     * preferences that the app's phone login writes (LoginCodeWatcher, LoginCallback,
     * PrefsHelper.saveShop via ShopInfoCallback, WalletInfoCallback, recordDividerTimes).
     */
    public static JsonObject loginShop() {
        // Every value is read from the seeded rows, so the stored preferences agree with what the
        // server holds.
        StubServer s = server();
        JsonObject shop = s.seedShop(SHOP_TEL, "风雷小馆");
        JsonObject user = s.user(SHOP_TEL);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = app.getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).edit()
                .putString("tel", SHOP_TEL)
                .putString("token", s.login(SHOP_TEL))
                .putString("user_id", field(user, "id"))
                .putString("shop_id", field(shop, "id"))
                .putString("shop_name", field(shop, "name"))
                .putString("shop_phone", field(shop, "phone"))
                .putString("shop_subscriber_tel", field(shop, "subscriber_tel"))
                .putString("shop_type", field(shop, "shop_type"))
                .putString("shop_status", field(shop, "status"))
                .putBoolean("big_volume_merchant", shop.get("big_volume_merchant").getAsBoolean())
                .putBoolean("is_rush_hour", shop.get("is_rush_hour").getAsBoolean())
                .putString("location_desc", field(shop, "location_desc"))
                .putString("business_district_name", field(shop, "business_district_name"))
                .putInt("shop_order_count", s.where("orders", "shop_id", field(shop, "id")).size())
                .putString("wallet_id", field(s.find("wallets", "user_id", field(user, "id")), "id"))
                .putBoolean("logged", true);
        // Only the first image becomes shop_logo; a shop with no images leaves that key unwritten.
        JsonArray images = shop.getAsJsonArray("images");
        if (images.size() > 0) {
            prefs.putString("shop_logo", field(images.get(0).getAsJsonObject(), "url"));
        }
        // commit writes synchronously, so the values are already stored when the screen under test
        // starts.
        prefs.commit();
        // Both divider times share one timestamp taken here.
        long now = System.currentTimeMillis();
        app.getSharedPreferences("order_shared", Context.MODE_PRIVATE).edit()
                .putLong("finished_order_divider_time", now)
                .putLong("finished_order_divider_circle_time", now).commit();
        return shop;
    }

    /** A copy of a row of the stand-in's state, to add as another row. */
    public static JsonObject copy(JsonObject row) {
        // A round trip through JSON text makes a deep copy, so editing the copy leaves the
        // original row untouched.
        return new JsonParser().parse(row.toString()).getAsJsonObject();
    }

    private static String field(JsonObject o, String name) {
        // An absent field and a JSON null both give null. Other values come back as their text, so
        // an id of 7 gives "7".
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /**
     * A fresh stand-in with a logged-in shop that accepted the cooperation rules at first login
     * (B13, so home opens no other screen) and whose wallet holds amount yuan (0: empty); returns
     * the shop's id.
     */
    public static String paidShop(double amount) {
        // Resets inside, so a test calls this in place of reset().
        StubServer server = reset();
        String shopId = loginShop().get("id").getAsString();
        // Written after loginShop's commit, into the same wind_thunder file.
        app().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).edit().putBoolean("has_read_rule", true).commit();
        // An amount of 0 or less skips the trade, leaving the wallet as seeded.
        if (amount > 0) {
            server.payTrade(server.openTrade(shopId, amount));
        }
        return shopId;
    }

    /** A fresh stand-in with the shop logged in and its call group g1 waiting for a courier; returns the shop. */
    public static JsonObject waitingGroup() {
        StubServer server = reset();
        JsonObject shop = loginShop();
        // The group row is built by hand and holds only the fields set here.
        JsonObject group = new JsonObject();
        group.addProperty("group_num", "g1");
        group.addProperty("shop_id", shop.get("id").getAsString());
        group.addProperty("status", "WAIT_ADOPT");
        group.addProperty("order_type_id", 1);
        group.addProperty("tip", 0);
        server.table("groups").add(group);
        return shop;
    }

    /** As waitingGroup, then the COURIER takes g1 and delivers its orders today; returns the shop. */
    public static JsonObject deliveredGroup(int orders) {
        JsonObject shop = waitingGroup();
        // Uses the static server that waitingGroup's reset set up. The courier adopts g1 first,
        // then delivers.
        server.courierAdopts("g1");
        server.courierDelivers("g1", orders);
        return shop;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen (intent null: the plain one) and settles. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume before settle waits for its
        // requests.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen an intent names, as a caller's startActivity would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component; without one, getComponent returns null and this
            // throws a NullPointerException.
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen that loads from the stand-in and waits for its request to be answered. */
    public static <T extends Activity> ActivityController<T> startLoading(Class<T> screen, Intent intent) {
        // The count is taken before the activity starts, so a request sent during setup is
        // detected.
        int before = server().served();
        // Returns the controller, not the activity, so tests can pause and resume the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        awaitRequest(before);
        return controller;
    }

    /**
     * Sets the text directly; no key events are sent, but text watchers such as PhoneEditText's
     * still run.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a view and settles. */
    public static void tap(View view) {
        // performClick runs the listener synchronously, and settle then lets any requests it
        // started finish.
        view.performClick();
        settle();
    }

    /** Taps a view that sends a request, waits for the answer, then lets a done dialog close its screen (1 s). */
    public static void send(Activity activity, int id) {
        // The count is taken before the click, so even a request answered at once is counted.
        int before = server().served();
        activity.findViewById(id).performClick();
        awaitRequest(before);
        // Advancing the looper clock one second runs delayed posts, such as LoadingDialog's
        // success dismiss.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Waits (the first request of a run is slow to leave) until a request came after the given count, then settles. */
    public static void awaitRequest(int before) {
        // Up to 500 passes of 10 ms, about 5 s in all, then it settles even if no request came.
        for (int i = 0; i < 500 && server().served() == before; i++) {
            ShadowLooper.idleMainLooper();
            pause(10);
        }
        settle();
    }

    /** Settles until the condition holds (a request sent from a posted task may reach the server late). */
    public static boolean await(Callable<Boolean> condition) {
        try {
            // At most 20 settle rounds. The result of the last check is returned, so false means
            // the condition never held, and any exception is wrapped.
            for (int i = 0; i < 20 && !condition.call(); i++) {
                settle();
            }
            return condition.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // A view that is not visible adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out of the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The list with this id (the inner list of a pull-to-refresh one). */
    public static ListView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Unwraps a pull-to-refresh list to its inner ListView. Any other view is cast, and the
        // cast fails if it is not a ListView.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    /** The rows of a list (without pull-to-refresh header and footer). */
    public static int rows(Activity activity, int id) {
        ListView list = list(activity, id);
        // The adapter count includes headers and footers; an adapter of 12 with one of each gives
        // 10 rows. With no adapter the result is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row n (from 0, after the headers) as the list's adapter makes it. */
    public static View row(Activity activity, int id, int n) {
        ListView list = list(activity, id);
        // Builds a fresh view with no convertView, so it reflects the adapter's current data even
        // for rows that are off screen.
        return list.getAdapter().getView(n + list.getHeaderViewsCount(), null, list);
    }

    /** The row view the list has drawn at this adapter position (null while not drawn). */
    public static View drawnRow(ListView list, int position) {
        // The child index is the position minus the first visible position; a row that has not
        // been drawn gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Loads the next page of a pull-to-refresh list (the pull from its end), then leaves the screen
     * and comes back to it; returns the rows shown after each.
     */
    public static int[] pageAndReturn(ActivityController<? extends Activity> controller, int id) {
        ((PullToRefreshBase.OnRefreshListener2<?>) controller.get()).onPullUpToRefresh(null);
        settle();
        // Row count after paging, taken before the pause and resume.
        int paged = rows(controller.get(), id);
        // Pausing and then resuming stands for leaving the screen and coming back, so a screen
        // that reloads on resume may change the count.
        controller.pause().resume();
        settle();
        return new int[] {paged, rows(controller.get(), id)};
    }

    /** Taps row n (from 0, after the headers) of a list. */
    public static void tapRow(Activity activity, int id, int n) {
        ListView list = list(activity, id);
        // The position is offset by the header count. The view argument is null, so item listeners
        // must not use it.
        list.performItemClick(null, n + list.getHeaderViewsCount(), 0);
        settle();
    }

    public static Dialog dialog() {
        // The most recently created dialog, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Installs a dialer, so ACTION_DIAL tel: intents resolve as on a phone. */
    public static void dialer() {
        // Registers an activity plus an ACTION_DIAL filter with the DEFAULT category and the tel
        // scheme, which is what resolving a dial intent checks.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        try {
            packages.addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A pass-through message (action MESSAGE, extra message_string) reaching the app's push receiver; ' stands for ". */
    public static void push(String json) {
        // Calls the receiver directly with the application context. Single quotes become double
        // quotes, so {'a':1} arrives as {"a":1}.
        new BaiduPushMessageReceiver().onReceive(app(), new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message_string", json.replace('\'', '"')));
    }

    public static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** True when the speech stand-in spoke this text. */
    public static boolean spoke(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            // Matches the text wrapped in double quotes, so a phrase that is only part of a spoken
            // text does not match.
            if (item.msg.contains("\"" + text + "\"")) return true;
        }
        return false;
    }

    /** The next screen the app started outside an activity (from a receiver or service). */
    public static Intent nextStarted() {
        // Takes the next entry from the application's queue of started activities; each call uses
        // one up and gives null once none remain.
        return shadowOf(app()).getNextStartedActivity();
    }
}
