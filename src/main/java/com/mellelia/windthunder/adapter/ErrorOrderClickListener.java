/*
 * GroupDetailsAdapter attaches this to the detail text of ERROR_CUSTOMER_SERVICE rows. It behaves
 * the same as ErrorDetailClickListener: it sends the whole order under the "order" extra and tags
 * both log entries with the order number.
 */
package com.mellelia.windthunder.adapter;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.activity.ErrorDetailActivity;
import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the error detail screen for one order and logs the click and the jump.
 */
class ErrorOrderClickListener implements View.OnClickListener {
    final GroupDetailsAdapter host;
    final OrderInfoV5 order;

    ErrorOrderClickListener(final GroupDetailsAdapter groupDetailsAdapter, final OrderInfoV5 orderInfoV5) {
        this.host = groupDetailsAdapter;
        this.order = orderInfoV5;
    }

    public void onClick(final View view) {
        // The map is typed HashMap<String,String> but held as a raw Map; it holds a single entry,
        // the order number.
        final Map map = new HashMap<String,String>();
        map.put("order_num", this.order.getOrder_num());
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class, "点击 某个订单 查看异常详情", map);
        Intent intent = new Intent(this.host.context, ErrorDetailActivity.class);
        intent.putExtra("order", this.order);
        // The jump is logged only after startActivity returns, so an exception from startActivity
        // skips the jump entry.
        this.host.context.startActivity(intent);
        ActionLogger.logJump("", GroupDetailsAdapter.class, ErrorDetailActivity.class, "跳转到订单详情页", map);
    }
}
