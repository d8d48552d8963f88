package com.mellelia.windthunder.activity;

import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * Applies the reward wheel's selection.
 */
class RewardWheelListener implements OnWheelChangedListener {
    final NewOrderActivity activity;
    final TextView label;

    RewardWheelListener(NewOrderActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int start, int finish) {
        // Every entry in rewardCountNames must be a plain integer string. The current item is
        // read, not the finish argument.
        activity.rewardCount = Integer.parseInt(activity.rewardCountNames.get(activity.rewardCountWheel.getCurrentItem()));
        activity.refreshLabel(label);
    }
}
