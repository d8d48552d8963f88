/*
 * Click listener that shows the ticket image of one row in ErrorDetailActivity by passing its URL
 * to showTicketImage.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class ErrorDetailTicketClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;
    final String ticketImg;

    ErrorDetailTicketClickListener(ErrorDetailActivity activity, String ticketImg) {
        this.activity = activity;
        this.ticketImg = ticketImg;
    }

    @Override
    public void onClick(View view) {
        // Passes the image URL captured when this listener was built, not a later value.
        activity.showTicketImage(ticketImg);
    }
}
