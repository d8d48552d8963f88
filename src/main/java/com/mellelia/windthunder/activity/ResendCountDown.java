/*
 * Drives ModifyTelActivity's resend button through a countdown, showing the whole seconds left on
 * each tick. At the end it restores the button's text, colour and enabled state.
 */
package com.mellelia.windthunder.activity;

import android.os.CountDownTimer;

import com.mellelia.windthunder.R;

/** Counts down on the resend button, then makes it usable again. */
class ResendCountDown extends CountDownTimer {
    final ModifyTelActivity activity;

    ResendCountDown(ModifyTelActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, e.g. 59400 ms shows 59s.
        activity.resendButton.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText("重新发送");
        activity.resendButton.setTextColor(activity.getResources().getColor(R.color.text_content));
        activity.resendButton.setEnabled(true);
    }
}
