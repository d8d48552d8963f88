package com.mellelia.windthunder.areaH;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelia.windthunder.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

/** Small helpers for areaH's tests: start a screen, tap, read rows and dialogs. */
final class Ui {
    private Ui() {
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        T activity = (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> classOf(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        TestSupport.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    /** The rows of a list (without pull-to-refresh header and footer). */
    static int rows(Activity activity, int id) {
        ListView list = list(activity, id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row n (from 0) as the list draws it. */
    static View row(Activity activity, int id, int n) {
        ListView list = list(activity, id);
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(n + list.getHeaderViewsCount(), null, list);
    }

    /** Taps row n (from 0) of a list. */
    static void tapRow(Activity activity, int id, int n) {
        ListView list = list(activity, id);
        list.performItemClick(null, n + list.getHeaderViewsCount(), 0);
        TestSupport.settle();
    }

    /** The phone's SMS service as the framework asks it for the SMS subscription; ShadowSmsManager sends. */
    static void smsService() {
        ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : method.getReturnType() == boolean.class ? (Object) false
                        : method.getReturnType() == int.class ? (Object) 1 : null);
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
    }

    /** A phone app that answers ACTION_DIAL for this number. */
    static void dialer(String tel) {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)), dialer);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
