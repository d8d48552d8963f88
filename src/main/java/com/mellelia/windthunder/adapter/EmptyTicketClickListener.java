/*
 * Handles a tap on an order that has no ticket image by opening the ticket dialog with an empty
 * string, which shows the large placeholder.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

class EmptyTicketClickListener implements View.OnClickListener {
    final GroupDetailsAdapter adapter;

    EmptyTicketClickListener(GroupDetailsAdapter groupDetailsAdapter) {
        this.adapter = groupDetailsAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showTicketImage("");
    }
}
