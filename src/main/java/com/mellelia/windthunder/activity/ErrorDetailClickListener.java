package com.mellelia.windthunder.activity;

import android.view.View;

class ErrorDetailClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;

    ErrorDetailClickListener(ErrorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same call as ErrorDetailTicketClickListener, but with no image URL.
        activity.showTicketImage("");
    }
}
