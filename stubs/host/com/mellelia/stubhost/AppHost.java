/*
 * Host run of the app (README start command: mvn -q test -Dtest=AppHost): starts the backend/chat
 * server stand-in, launches the manifest's launcher activity in Robolectric, pumps the main looper
 * while the network answers, follows started activities a few steps and prints the visible texts.
 * Uses the project's code and stubs/ alone. Not a test (the name does not end in Test).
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

import com.mellelia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private StubServer server;

    @Test
    public void run() throws Exception {
        server = new StubServer(StubServer.defaultSeed()).start();
        server.setSystemProperties();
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
                settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            settle();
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

    /** Idles the main looper until the stand-in has had no request in flight or new for a while. */
    private void settle() throws InterruptedException {
        for (int i = 0, quiet = 0, seen = -1; i < 500 && quiet < 10; i++) {
            ShadowLooper.idleMainLooper();
            quiet = server.inFlight() > 0 || server.served() != seen ? 0 : quiet + 1;
            seen = server.served();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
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
