/*
 * Hosts DeliveryDetailFragment in the fl_content container of a plain FragmentActivity and reports
 * analytics session pause and resume. onClick has an empty body.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.DeliveryDetailFragment;

public class DeliveryDetailActivity extends FragmentActivity implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
        // replace() runs on every onCreate, so after recreation a new fragment instance replaces
        // any fragment the manager restored into fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, deliveryDetailFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the session pause and resume are reported here, with no page start or end labels.
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }
}
