package com.mellelia.windthunder.adapter;

import android.view.View;

import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;

/**
 * Hands the tapped order to the owner's callback for abnormal marking, then logs the click.
 */
class MarkAbnormalClickListener implements View.OnClickListener {
    final OrderInfoV5 order;
    final String customerPhone;
    final GroupDetailsAdapter owner;

    MarkAbnormalClickListener(GroupDetailsAdapter owner, OrderInfoV5 order, String customerPhone) {
        this.owner = owner;
        this.order = order;
        this.customerPhone = customerPhone;
    }

    @Override
    public void onClick(View v) {
        String order_num = order.getOrder_num();
        // This local shadows the field: the callback gets the order's own phone, while the log
        // records the phone given at construction.
        String customerPhone = order.getCustomer_phone();
        owner.callback.markOrder(order_num, customerPhone);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order_num);
        map.put("custom_phone", this.customerPhone);
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class,
                "点击 某个订单 进行标记异常", map);
    }
}
