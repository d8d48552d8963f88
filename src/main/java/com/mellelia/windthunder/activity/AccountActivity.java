/*
 * Shows an account screen by placing a new AccountFragment into the fl_content container, sends
 * tv_back taps to AccountBackClickListener, and reports each pause and resume to Analytics.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.AccountFragment;
import com.analytics.agent.Analytics;

public class AccountActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_deliver);
        findViewById(R.id.tv_back).setOnClickListener(new AccountBackClickListener(this));
        // replace swaps out any fragment already in fl_content, so after the activity is recreated
        // a fresh fragment takes the place of a restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, new AccountFragment())
                .commit();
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
