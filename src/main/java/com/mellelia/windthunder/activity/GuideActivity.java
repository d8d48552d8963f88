/*
 * Shows the guide screens as pages of a ViewPager fed by a fragment-based adapter, and reports
 * resume and pause to the analytics agent.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.stats.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.GuidePagerAdapter;

//引导页
public class GuideActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // 初始化view
        ViewPager contentViewPager = (ViewPager) findViewById(R.id.vp_content);
        // The adapter uses the support fragment manager, which is why the class extends
        // FragmentActivity.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        contentViewPager.setAdapter(guidePagerAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only session pause and resume are reported here, with no page start or end calls.
        StatsAgent.onPause(GuideActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(GuideActivity.this);
    }

}
