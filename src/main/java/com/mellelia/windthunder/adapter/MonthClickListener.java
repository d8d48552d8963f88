/*
 * Click handler for one month row. It reads that row's month time from the adapter's
 * package-visible months list, opens MyOrdersDayActivity with it as the time extra, and logs both
 * the click and the jump. The position is fixed at creation, so the adapter must create a new
 * listener whenever it rebinds a row.
 */
package com.mellelia.windthunder.adapter;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.activity.MyOrdersDayActivity;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;

class MonthClickListener implements View.OnClickListener {
    final MonthOrdersAdapter adapter;
    final int position;

    MonthClickListener(MonthOrdersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClickFrom("MyOrdersAdapter ListItem position " + position,
                MonthOrdersAdapter.class, "点击 我的订单月份 列表项");
        String time = adapter.months.get(position).getTime();
        Intent intent = new Intent(adapter.context, MyOrdersDayActivity.class);
        intent.putExtra("time", time);
        adapter.context.startActivity(intent);
        HashMap<String, Object> map = new HashMap<>();
        map.put("time", time);
        ActionLogger.logJump("", MonthOrdersAdapter.class, MyOrdersDayActivity.class,
                "跳转到 历史订单（天）页", map);
    }
}
