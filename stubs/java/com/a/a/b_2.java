// Stand-in for the analytics agent com.a.a.b_2: a/b(String) start/end a page, b/a(Context) resume/pause.
package com.a.a;

import android.content.Context;

import com.analytics.agent.Analytics;

public class b_2 {
    public static void a(String page) {
        Analytics.onPageStart(page);
    }

    public static void b(String page) {
        Analytics.onPageEnd(page);
    }

    public static void b(Context context) {
        Analytics.onResume(context);
    }

    public static void a(Context context) {
        Analytics.onPause(context);
    }
}
