/*
 * Shows past receivers in TwoLineAdapter rows, with the name and phone joined by two spaces as the
 * title and the address as the detail line.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;

import com.mellelia.windthunder.model.OrderReceiverInfo;

public class ReceiverHistoryAdapter extends TwoLineAdapter<OrderReceiverInfo> {
    public ReceiverHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    String titleOf(OrderReceiverInfo item) {
        return item.getName() + "  " + item.getTel();
    }

    @Override
    String detailOf(OrderReceiverInfo item) {
        return item.getAddress();
    }
}
