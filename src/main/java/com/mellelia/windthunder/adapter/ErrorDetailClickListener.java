/*
 * Handles a tap on the error detail text of an ERROR order row. It logs the click with the order
 * number, opens ErrorDetailActivity with the whole order as the "order" extra, and then logs the
 * jump with the same data.
 */
package com.mellelia.windthunder.adapter;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.activity.ErrorDetailActivity;
import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;
import java.util.Map;

class ErrorDetailClickListener implements View.OnClickListener {
    final GroupDetailsAdapter adapter;
    final OrderInfoV5 order;

    ErrorDetailClickListener(GroupDetailsAdapter groupDetailsAdapter, OrderInfoV5 orderInfoV5) {
        this.adapter = groupDetailsAdapter;
        this.order = orderInfoV5;
    }

    @Override
    public void onClick(View view) {
        // The raw map holds only the order number, so both log calls record which order was
        // opened.
        Map map = new HashMap();
        map.put("order_num", this.order.getOrder_num());
        ActionLogger.logClickFrom("ll_order", GroupDetailsAdapter.class, "点击 某个订单 查看异常详情", map);
        Intent intent = new Intent(this.adapter.context, ErrorDetailActivity.class);
        // This putExtra call compiles only because OrderInfoV5 matches one of the Intent
        // overloads, such as Parcelable or Serializable.
        intent.putExtra("order", this.order);
        this.adapter.context.startActivity(intent);
        ActionLogger.logJump("", GroupDetailsAdapter.class, ErrorDetailActivity.class, "跳转到订单详情页", map);
    }
}
