package com.mellelia.windthunder.adapter;

import android.view.View;

/**
 * Given to rows whose taps must do nothing at all.
 */
class NoOpClickListener implements View.OnClickListener {
    final GroupDetailsAdapter owner;

    NoOpClickListener(GroupDetailsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 点击不做任何处理
    }
}
