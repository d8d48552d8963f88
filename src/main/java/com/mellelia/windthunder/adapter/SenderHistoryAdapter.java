/*
 * Shows past senders in TwoLineAdapter rows, with the name and phone joined by two spaces as the
 * title and the address as the detail line.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;

import com.mellelia.windthunder.model.OrderSenderInfo;

public class SenderHistoryAdapter extends TwoLineAdapter<OrderSenderInfo> {
    public SenderHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    String titleOf(OrderSenderInfo item) {
        return item.getName() + "  " + item.getTel();
    }

    @Override
    String detailOf(OrderSenderInfo item) {
        return item.getAddress();
    }
}
