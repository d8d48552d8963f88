package com.mellelia.windthunder.adapter;

import android.view.View;

import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Only logs the tap with the order number. It opens no page and changes nothing.
 */
class ErrorOrderClickListener implements View.OnClickListener {
    final GroupDetailsAdapter host;
    final OrderInfoV5 order;

    ErrorOrderClickListener(final GroupDetailsAdapter groupDetailsAdapter, final OrderInfoV5 orderInfoV5) {
        this.host = groupDetailsAdapter;
        this.order = orderInfoV5;
    }

    public void onClick(final View view) {
        final Map map = new HashMap<String,String>();
        map.put("order_num", this.order.getOrder_num());
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class, "点击 某个订单 查看异常详情", map);
    }
}
