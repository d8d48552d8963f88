/*
 * Watches ForecastActivity's amount field and asks the activity to recompute its submit button
 * state after each edit. The before and during hooks do nothing.
 */
package com.mellelia.windthunder.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the calculate button whenever the amount changes.
 */
class MoneyTextWatcher implements TextWatcher {
    final ForecastActivity activity;

    MoneyTextWatcher(ForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field already holds the new text at this point.
        activity.updateSubmitState();
    }
}
