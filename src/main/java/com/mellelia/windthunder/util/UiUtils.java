/*
 * Small UI helpers: density-based dp-to-pixel conversion, short toasts that ignore missing input,
 * and opening the dialer only when some activity can handle the dial intent.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

public class UiUtils {
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system display density and truncates; at density 1.5, 3 dp is 4.5 and becomes 4
        // px.
        return (int) (dp * displayMetrics.density);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Gravity.BOTTOM);
    }

    public static void showToast(Context context, String msg, int gravity) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity matches with the default category, which startActivity
        // needs to avoid throwing.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            UiUtils.showToast(context, "请检查您的手机是否有拨号应用");
        }
    }
}
