package com.mellelia.windthunder.areaD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.TestSupport;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the areaD tests. */
final class AreaD {
    static final String COURIER = "101";

    private AreaD() {
    }

    /** Logs the shop in and lets courier 101 deliver n orders for it today; returns the shop. */
    static JsonObject shopWithDeliveries(int n) {
        StubServer server = TestSupport.reset();
        JsonObject shop = TestSupport.loginShop();
        JsonObject group = new JsonObject();
        group.addProperty("group_num", "g1");
        group.addProperty("shop_id", shop.get("id").getAsString());
        group.addProperty("status", "WAIT_ADOPT");
        group.addProperty("order_type_id", 1);
        group.addProperty("tip", 0);
        server.table("groups").add(group);
        server.courierAdopts("g1");
        server.courierDelivers("g1", n);
        return shop;
    }

    /** Settles until the condition holds (a request sent from a posted task may reach the server late). */
    static boolean await(java.util.concurrent.Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 20 && !condition.call(); i++) {
                TestSupport.settle();
            }
            return condition.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row view the list shows at this adapter position. */
    static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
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
