/*
 * Handles a tap on a FINISHED order row. It asks the adapter's AbnormalMarker to mark that order,
 * passing its number and customer phone, and then logs the click.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;
import java.util.Map;

class MarkErrorClickListener implements View.OnClickListener {
    final GroupDetailsAdapter adapter;
    final OrderInfoV5 order;
    final String phone;

    MarkErrorClickListener(GroupDetailsAdapter adapter, final OrderInfoV5 orderInfoV5, final String phone) {
        this.adapter = adapter;
        this.order = orderInfoV5;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        String order_num = this.order.getOrder_num();
        // The adapter's callback must be non-null, and it is called before the click is logged.
        this.adapter.callback.markOrder(order_num, this.order.getCustomer_phone());
        Map map = new HashMap();
        map.put("order_num", order_num);
        // Logged under "custom_phone", using the phone captured when the row was bound.
        map.put("custom_phone", this.phone);
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class, "点击 某个订单 进行标记异常", map);
    }
}
