/*
 * Handles a tap on an ERROR_NO_TICKET_IMG order row. It passes the order number and the order's
 * customer phone to the adapter's AbnormalMarker callback, then logs the click.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;
import java.util.Map;

class MarkAbnormalClickListener implements View.OnClickListener {
    final GroupDetailsAdapter owner;
    final OrderInfoV5 order;
    final String phone;

    MarkAbnormalClickListener(GroupDetailsAdapter adapter, final OrderInfoV5 orderInfoV5, final String phone) {
        this.owner = adapter;
        this.order = orderInfoV5;
        this.phone = phone;
    }

    public void onClick(View view) {
        String order_num = this.order.getOrder_num();
        this.owner.callback.markOrder(order_num, this.order.getCustomer_phone());
        Map map = new HashMap();
        map.put("order_num", order_num);
        // The logged phone is the constructor argument, while the callback got the phone read from
        // the order; GroupDetailsAdapter passes the same order's phone for both.
        map.put("custom_phone", this.phone);
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class, "点击 某个订单 进行标记异常", map);
    }
}
