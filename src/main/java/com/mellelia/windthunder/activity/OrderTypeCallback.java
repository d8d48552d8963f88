/*
 * Loads into NewOrderActivity the order types a merchant can order with. A non-empty list is
 * stored, and then either the first type's id is taken directly or the activity renders the type
 * choices. An empty or null list, or a failed request, ends with a toast. The progress dialog is
 * hidden on every path.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.OrderType;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class OrderTypeCallback extends ApiCallback {
    final NewOrderActivity activity;

    OrderTypeCallback(NewOrderActivity activity) {
        this.activity = activity;
    }

    public void onOrderTypesLoaded(List<OrderType> list, Response r) {
        ActionLogger.logCallback("", NewOrderActivity.class, "success;获取订单类型");
        activity.showSmoothDialog(false);
        // orderTypes is replaced only when the list has entries, so an empty reply leaves any
        // earlier list and chosen id untouched.
        if (list != null && !list.isEmpty()) {
            activity.orderTypes = list;
            // For big-volume merchants (type rows hidden) the first type is chosen silently.
            if (activity.bigVolumeMerchant) {
                activity.orderTypeId = activity.orderTypes.get(0).getId();
            } else {
                activity.renderOrderTypes();
            }
        } else {
            Toast.makeText(activity, "您还没有创建可下单的订单类型", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logCallback("", NewOrderActivity.class, "failure;获取订单类型");
        activity.showSmoothDialog(false);
        // When a response exists, its HTTP status is appended to the message, so a 500 reads as
        // 错误码: 500. Without a response only the bare failure text is shown.
        if (retrofitError.getResponse() != null) {
            Toast.makeText(
                    activity,
                    "获取订单类型失败, 错误码: "
                            + retrofitError.getResponse().getStatus(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "获取订单类型失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void success(Object r, Response response) {
        onOrderTypesLoaded((List<OrderType>) r, response);
    }
}
