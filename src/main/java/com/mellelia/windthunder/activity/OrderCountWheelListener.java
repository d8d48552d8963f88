package com.mellelia.windthunder.activity;

import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Applies the delivery count wheel's selection.
 */
class OrderCountWheelListener implements OnWheelChangedListener {
    final NewOrderActivity activity;
    final TextView label;

    OrderCountWheelListener(NewOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int start, int finish) {
        // Every entry in deliverCountNames must parse as an integer, e.g. "3" → 3. The same string
        // then goes to updateDeliverCount.
        activity.deliverCount = Integer.parseInt(activity.deliverCountNames.get(activity.deliverCountWheel.getCurrentItem()));
        activity.updateDeliverCount(activity.deliverCountNames.get(activity.deliverCountWheel.getCurrentItem()));
        activity.refreshLabel(label);
    }
}
