package com.mellelia.windthunder.activity;

import android.view.View;

class ErrorDetailSendClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;
    final String content;

    ErrorDetailSendClickListener(ErrorDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // Passes the content captured when this listener was built, not a later value.
        activity.showTicketImage(content);
    }
}
