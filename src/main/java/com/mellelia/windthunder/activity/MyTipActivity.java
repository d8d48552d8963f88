/*
 * Shows a static tip page whose only wired control is the back image, which onCreate gives a
 * TipBackListener bound to this activity.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;

import com.mellelia.windthunder.R;

public class MyTipActivity extends BaseActivity {

    public void bindBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(new TipBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytip);
        bindBackButton();
    }

}
