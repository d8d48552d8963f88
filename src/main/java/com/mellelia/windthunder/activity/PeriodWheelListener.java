/*
 * When the period wheel turns, rebuilds NewOrderActivity's hour choices for the selected period
 * and redraws the date and time label. The hour and minute fields are not set here.
 */
package com.mellelia.windthunder.activity;

import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Applies the period wheel's selection.
 */
class PeriodWheelListener implements OnWheelChangedListener {
    final NewOrderActivity activity;
    /**
     * The label that showDateTime rewrites after each change.
     */
    final TextView label;

    PeriodWheelListener(NewOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int start, int finish) {
        // The wheel's current item is used instead of the finish index. periodOptions must follow
        // the wheel's item order.
        activity.populateHours(activity.periodOptions.get(activity.periodWheel.getCurrentItem()));
        activity.showDateTime(label);
    }
}
