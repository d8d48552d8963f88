/*
 * Hides the HomeFragment welcome layout when its countdown finishes. It does nothing on ticks, so
 * it works as a one-shot delay.
 */
package com.mellelia.windthunder.fragment;

import android.os.CountDownTimer;
import android.view.View;

class CallCountdownTimer extends CountDownTimer {
    final HomeFragment homeFragment;

    CallCountdownTimer(HomeFragment homeFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeFragment = homeFragment;

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Reads the package-visible welcomeLayout field directly, so that field must keep package
        // access.
        homeFragment.welcomeLayout.setVisibility(View.GONE);
    }
}
