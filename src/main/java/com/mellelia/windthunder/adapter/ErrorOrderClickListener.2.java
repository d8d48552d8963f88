package com.mellelia.windthunder.adapter;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.activity.ErrorDetailActivity;
import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;

/**
 * Opens the error detail screen for one order and logs both the click and the jump, each carrying
 * the same order number map.
 */
class ErrorOrderClickListener implements View.OnClickListener {
    final GroupDetailsAdapter host;
    final OrderInfoV5 order;

    ErrorOrderClickListener(GroupDetailsAdapter host, OrderInfoV5 order) {
        this.host = host;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_num", order.getOrder_num());
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class,
                "点击 某个订单 查看异常详情", map);
        Intent intent = new Intent(this.host.context, ErrorDetailActivity.class);
        intent.putExtra("order", this.order);
        // host.context must be able to start an activity without FLAG_ACTIVITY_NEW_TASK, as an
        // Activity can.
        this.host.context.startActivity(intent);
        ActionLogger.logJump("", GroupDetailsAdapter.class, ErrorDetailActivity.class, "跳转到订单详情页", map);
    }
}
