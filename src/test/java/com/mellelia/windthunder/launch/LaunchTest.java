/*
 * Covers the start-up flow: LaunchActivity's first-run handling, the shortcut dialog, the guide
 * pager and the login choice. It also covers the update download, started both from the server's
 * version record and from a push on the home screen. Tests seed the wind_thunder preferences or
 * the stub server first, start a screen, and follow which activity it starts next through next().
 * Every dialog click goes through click(), which idles the main looper so that work the click
 * posts has run before the next assertion. The update tests reach into the download manager's
 * shadow and the launch screen's private progress handler, since no real download runs.
 */
package com.mellelia.windthunder.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.GuideActivity;
import com.mellelia.windthunder.activity.LaunchActivity;
import com.mellelia.windthunder.activity.LoginChooseActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.util.DownloadQueryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

/** A1-A4: launch, shortcut, update, guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The Robolectric application; its preferences, broadcasts and system services are what the
     * tests check.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called for its resetting; the server is fetched again where needed through
        // TestSupport.server().
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("wind_thunder", Context.MODE_PRIVATE);
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String next(android.app.Activity activity) {
        // Pops the next started activity; when none was started, getNextStartedActivity returns
        // null and this throws a NullPointerException rather than failing an assertion.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A1 + A4: first run wipes old prefs, asks about the shortcut, then the guide ends on the login screen. */
    @Test
    public void firstRunGoesThroughGuideToLogin() {
        // Login data from an earlier run that the first run is expected to wipe.
        prefs().edit().putBoolean("logged", true).putString("user_id", "7").commit();
        LaunchActivity launch = TestSupport.start(LaunchActivity.class, null);
        // Checked with contains, not getBoolean, so even a stored false would fail: the key must
        // be gone.
        assertFalse(prefs().contains("logged"));
        // The first run records 13 under clear_data; loggedInShopGoesHome seeds the same value,
        // along with the other flags, to get past the first-run path.
        assertEquals(13, prefs().getInt("clear_data", 0));
        // Declining the shortcut still moves on to the guide.
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.btn_cancel);
        assertEquals(GuideActivity.class.getName(), next(launch));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        Button go = null;
        // The pager keeps neighbouring pages attached too, so this picks whichever page's submit
        // button is visible; if none is, go stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Button b = (Button) pager.getChildAt(i).findViewById(R.id.btn_submit);
            if (b.getVisibility() == View.VISIBLE) go = b;
        }
        go.performClick();
        // The last page's button marks the guide as shown before opening the login choice.
        assertTrue(prefs().getBoolean("has_show_guard", false));
        assertEquals(LoginChooseActivity.class.getName(), next(guide));

        LoginChooseActivity login = Robolectric.buildActivity(LoginChooseActivity.class).setup().get();
        assertEquals("登录", ((Button) login.findViewById(R.id.login_btn)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.regist_btn).getVisibility());
    }

    /** A1 branch: a logged-in shop goes straight to the home screen. */
    @Test
    public void loggedInShopGoesHome() {
        // Seeds every flag the first run would set, so the launch stops at neither the wipe, the
        // shortcut dialog nor the guide.
        prefs().edit().putInt("clear_data", 13).putBoolean("HAVE_SHORTCUT", true).putBoolean("has_show_guard", true)
                .putBoolean("logged", true).putString("user_id", "7").commit();
        assertEquals(ThunderMainActivity.class.getName(), next(TestSupport.start(LaunchActivity.class, null)));
    }

    /** A2: 立即添加 installs the launcher shortcut and goes on to the guide. */
    @Test
    public void shortcutIsAdded() {
        LaunchActivity launch = TestSupport.start(LaunchActivity.class, null);
        // The submit button is the add choice of the shortcut dialog.
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.btn_submit);
        // The shortcut broadcast is the first the app sends in this test.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("风呼叫", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(prefs().getBoolean("HAVE_SHORTCUT", false));
        assertEquals(GuideActivity.class.getName(), next(launch));
    }

    /** A3: a newer version on the server opens the update dialog; the download shows its progress and installs. */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // Set before launch, so the launch screen's version check sees the record.
        TestSupport.server().record("version").addProperty("version", 99);
        LaunchActivity launch = TestSupport.start(LaunchActivity.class, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("修复已知问题"));
        app.getContentResolver().notifyChange(DownloadQueryHelper.downloadsUri, null);
        ShadowLooper.idleMainLooper();
        click(dialog, R.id.btn_submit);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_updating).getVisibility());
        // The screen stores the queued download's id here; the title and URL checks and the
        // completion broadcast below all use it.
        long id = prefs().getLong("current_download_id", 0);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("风呼叫更新", shadowOf(shadowOf(manager).getRequest(id)).getTitle().toString());
        // The login token is not in the download's URL.
        assertNull(shadowOf(shadowOf(manager).getRequest(id)).getUri().getQueryParameter("token"));

        // Robolectric's download cursor reports byte counts as 0, so the progress reaches the bar's handler directly.
        Field field = LaunchActivity.class.getDeclaredField("progressHandler");
        field.setAccessible(true);
        Handler progress = (Handler) field.get(launch);
        // The second message leaves 1000 of a 2000 total, so the bar ends at 1000 / 2000 × 100 =
        // 50; the first message's 500 is overwritten.
        progress.obtainMessage(0, 500, 2000, DownloadManager.STATUS_RUNNING).sendToTarget();
        progress.obtainMessage(0, 1000, 2000, DownloadManager.STATUS_RUNNING).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(50, ((NumberProgressBar) dialog.findViewById(R.id.npb_rate)).getProgress());

        // Creates the APK the install intent points to, under external Downloads, before the
        // completion broadcast.
        File apk = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // Carries the same id the screen stored, so the receiver can match it to this download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** A3 by push: update_app opens the update dialog on home; 确定 downloads, the finished download installs. */
    @Test
    public void updatePushDownloadsAndInstalls() {
        TestSupport.paidShop(0);
        ThunderMainActivity home = TestSupport.start(ThunderMainActivity.class, null);
        // An update_app push carrying the release note that the dialog must show as its message.
        TestSupport.push("{'type':'update_app','content':{'release_note':'修复已知问题'}}");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one request: confirming queues a single download.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // Unlike the version test, this broadcast has no download id extra, yet the home screen
        // still starts the install.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
