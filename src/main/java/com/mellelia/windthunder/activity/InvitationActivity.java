/*
 * Hosts one of two invitation fragments in the fl_content container, chosen by an integer mode
 * extra, and reports pause and resume to analytics.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;

import com.mellelia.windthunder.BaseSupportActivity;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.InvitationDetailFragment;
import com.mellelia.windthunder.fragment.InvitationListFragment;
import com.analytics.agent.Analytics;

public class InvitationActivity extends BaseSupportActivity{

	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_new);
		// A missing extra defaults to 0, which selects the list; any other value, such as 1 or -1,
		// shows the detail fragment.
		mode = getIntent().getIntExtra("com.mellelia.windthunder.EXTRA_MODE", 0);

		if (mode == 0) {
			InvitationListFragment listFragment = new InvitationListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, listFragment).commit();
		} else {
			InvitationDetailFragment detailFragment = new InvitationDetailFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, detailFragment).commit();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

}
