/*
 * Parses the minute wheel's selected entry into NewOrderActivity's minute field and redraws the
 * date and time label. Unlike the hour wheel, it rebuilds no other wheel's choices.
 */
package com.mellelia.windthunder.activity;

import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Applies the minute wheel's selection.
 */
class MinuteWheelListener implements OnWheelChangedListener {
    final NewOrderActivity activity;
    /**
     * The text view whose date and time text showDateTime rewrites.
     */
    final TextView label;

    MinuteWheelListener(NewOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int start, int finish) {
        // Every entry in minuteOptions must be a plain integer string. The current item is
        // read, not the finish argument.
        activity.minute = Integer.parseInt(activity.minuteOptions.get(activity.minuteWheel.getCurrentItem()));
        activity.showDateTime(label);
    }
}
