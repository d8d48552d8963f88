/*
 * Shows the activity_deny layout and passes its back and recheck views to separate listener
 * classes. It also reports page start and end to the analytics agent under one page label as the
 * activity resumes and pauses.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;

public class ShopDenyActivity extends BaseActivity {
	Context context;

	public void initData() {

	}

	public void bindListeners() {
		findViewById(R.id.iv_back).setOnClickListener(new DenyBackClickListener(this));
		findViewById(R.id.rl_recheck).setOnClickListener(new RecheckClickListener(this));
	}

	public String getTargetName() {
		// Returns a fixed activity name that does not depend on this class.
		return "TopupActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deny);
		this.context = this;
		initData();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same label as onPageStart in onResume, so the two events share one page name.
		Analytics.onPageEnd("重新申请大商户");
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("重新申请大商户");
		Analytics.onResume(this);
	}
}
