/*
 * Countdown for a pending call on CallWindManActivity. Each tick shows the remaining whole seconds
 * and polls the call status at every multiple of ten. On finish it makes the final status check.
 */
package com.mellelia.windthunder.activity;

import android.os.CountDownTimer;

class CallCountDownTimer extends CountDownTimer {
	final CallWindManActivity activity;

	CallCountDownTimer(CallWindManActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.callWindMan(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 40999 ms shows 40 and triggers a poll.
		long leftTime = millisUntilFinished / 1000;
		activity.countdownText.setText(leftTime + "");
		// check the call status every ten seconds
		if (leftTime % 10 == 0) {
			activity.callWindMan(false);
		}
	}
}
