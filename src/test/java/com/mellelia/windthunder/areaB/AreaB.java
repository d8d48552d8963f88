package com.mellelia.windthunder.areaB;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelia.windthunder.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the areaB tests. */
final class AreaB {
    private AreaB() {
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view that sends nothing. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that sends a request, lets the network answer, then lets a done dialog close its screen (1 s). */
    static void send(Activity activity, int id) {
        int before = TestSupport.server().served();
        activity.findViewById(id).performClick();
        awaitRequest(before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Opens a screen that loads from the stand-in and lets the network answer. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        int before = TestSupport.server().served();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        awaitRequest(before);
        return controller;
    }

    /** Waits (the first request of a run is slow to leave) until a request came after the given count, then settles. */
    static void awaitRequest(int before) {
        for (int i = 0; i < 500 && TestSupport.server().served() == before; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        TestSupport.settle();
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
