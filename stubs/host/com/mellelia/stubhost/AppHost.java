/*
 * Host run of the app (README start command: mvn -q test -Dtest=AppHost): starts the backend/chat
 * server stand-in, launches the manifest's launcher activity in Robolectric, pumps the main looper
 * while the network answers, follows started activities a few steps and prints the visible texts.
 * -Dhost.login=true starts with a logged-in shop. Not a test (the name does not end in Test).
 */
package com.mellelia.stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelia.windthunder.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        TestSupport.reset();
        if (Boolean.getBoolean("host.login")) {
            TestSupport.loginShop();
            // a returning user: past the first-run wipe, the shortcut question and the guide
            RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", 0).edit().putInt("clear_data", 13)
                    .putBoolean("HAVE_SHORTCUT", true).putBoolean("has_show_guard", true).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        for (int step = 0; step < 6 && intent != null; step++) {
            System.out.println("[host] start " + intent.getComponent().getClassName());
            activity = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            for (int second = 0; second < 4; second++) {
                TestSupport.settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            TestSupport.settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("[host] screen " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[host] dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[host] toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
