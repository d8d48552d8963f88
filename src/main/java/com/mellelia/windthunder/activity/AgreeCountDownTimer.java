/*
 * Countdown that rewrites CooperationRuleActivity's allowButton label on each tick, then sets its
 * final label and enables the button when time runs out.
 */
package com.mellelia.windthunder.activity;

import android.os.CountDownTimer;

class AgreeCountDownTimer extends CountDownTimer {

    final CooperationRuleActivity activity;

    AgreeCountDownTimer(CooperationRuleActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.allowButton.setText("已阅");
        activity.allowButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms left shows as 4s.
        activity.allowButton.setText("已阅（" + millisUntilFinished / 1000 + "s）");
    }
}
