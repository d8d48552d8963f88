package com.mellelia.windthunder.activity;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final BackRecordActivity activity;

    BackClickListener3(BackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
