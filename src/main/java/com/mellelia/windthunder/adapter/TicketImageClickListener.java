/*
 * Handles a tap on a row's small ticket image by opening the adapter's ticket dialog with the same
 * image string captured when the row was bound.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

class TicketImageClickListener implements View.OnClickListener {
    final GroupDetailsAdapter adapter;
    final String ticketImg;

    TicketImageClickListener(GroupDetailsAdapter groupDetailsAdapter, final String ticketImg) {
        this.adapter = groupDetailsAdapter;
        this.ticketImg = ticketImg;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showTicketImage(this.ticketImg);
    }
}
