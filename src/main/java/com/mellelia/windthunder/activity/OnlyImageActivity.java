/*
 * Shows a titled image screen picked by the EXTRA_TYPE intent extra. Only the "ChargingStandard"
 * type sets the title text and reports a named page to StatsAgent. Every type reports onPause and
 * onResume.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.analytics.stats.StatsAgent;
import com.mellelia.windthunder.R;

public class OnlyImageActivity extends BaseActivity {
    private TextView titleView;

    private String type;

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        // type is read in initViews, which onCreate runs before any onResume or onPause. Those
        // lifecycle methods depend on it being set here.
        type = getIntent().getStringExtra("com.mellelia.windthunder.EXTRA_TYPE");
        if (type.equals("ChargingStandard")) {
            titleView.setText("配送收费标准");
        }
    }

    public void setListeners() {
        // Back handling goes to an OnlyImageBackClickListener that holds this activity.
        findViewById(R.id.tv_back).setOnClickListener(new OnlyImageBackClickListener(this));
    }

    public String getPageName() {
        return "OnlyImageActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_image);
        initViews();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type.equals("ChargingStandard")) {
            StatsAgent.onPageEnd("配送收费标准");
        }
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type.equals("ChargingStandard")) {
            StatsAgent.onPageStart("配送收费标准");
        }
        StatsAgent.onResume(this);
    }
}
