/*
 * Shows today's orders by hosting a DeliveryDetailFragment beneath a top bar whose back label
 * closes the screen. A tap on that label is logged through ActionLogger and then goes through
 * onBackPressed, which finishes the activity. The AnalyticsAgent pause and resume calls bracket
 * the time the screen is in the foreground.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.DeliveryDetailFragment;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

/**
 * Hosts one DeliveryDetailFragment (today's orders) in R.id.fl_content. The fragment is added on the first
 * onCreate only; when the activity is re-created with a saved state, the fragment manager restores it.
 */
public class MyTodayOrdersActivity extends FragmentActivity implements OnClickListener {

	int mode = 0;
	
	private TextView backView;
	
	private PrefsHelper prefs;
	
	public void initViews(){
		backView = (TextView)findViewById(R.id.tv_back);
		prefs = new PrefsHelper(this, "wind_thunder");
	}
	
	public void bindListeners(){
		backView.setOnClickListener(this);
	}
	
	/**
	 * This is the page label passed to ActionLogger with each click logged here.
	 */
	public String getPageName() {
		return "MyOrdersActivity";
	}

	@Override
	public void onBackPressed() {
		// Finishes directly instead of deferring to the superclass, so the system back key and the
		// top back label leave the screen the same way.
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_back) {
			ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
			// Calls onBackPressed rather than finish so both exits share one path; a change to
			// onBackPressed affects this label too.
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_todayorders);
		initViews();
		bindListeners();
		if (savedInstanceState == null) {
			android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
			android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
			DeliveryDetailFragment fragment = new DeliveryDetailFragment();
			transaction.add(R.id.fl_content, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with AnalyticsAgent.onResume below, so each foreground period is reported as one
		// start and one end.
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

}
