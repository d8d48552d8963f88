/*
 * Keeps NewOrderActivity's chosen hour in step with its hour wheel. Each change parses the
 * selected entry into activity.hour, rebuilds the minute choices for that hour, and refreshes the
 * date and time text in the given label.
 */
package com.mellelia.windthunder.activity;

import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Applies the hour wheel's selection.
 */
class HourWheelListener implements OnWheelChangedListener {
    final NewOrderActivity activity;
    final TextView label;

    HourWheelListener(NewOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int start, int finish) {
        // Every entry in hourOptions must parse as an integer, e.g. "9" → 9. The same string
        // then goes to populateMinutes.
        activity.hour = Integer.parseInt(activity.hourOptions.get(activity.hourWheel.getCurrentItem()));
        activity.populateMinutes(activity.hourOptions.get(activity.hourWheel.getCurrentItem()));
        // Runs last, once the hour and minute list are set.
        activity.showDateTime(label);
    }
}
