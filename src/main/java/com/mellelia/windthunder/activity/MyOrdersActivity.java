/*
 * Holds MyOrdersFragment in fl_content and decides how leaving the screen works. Back, from the
 * system key or from the top tv_back view, reads order_history_month_count from the "wind_thunder"
 * preferences. A value of 0 opens ThunderMainActivity with CLEAR_TOP; any other value just
 * finishes. The class extends FragmentActivity directly and reports pause and resume to
 * StatsAgent.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.MyOrdersFragment;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

public class MyOrdersActivity extends FragmentActivity implements View.OnClickListener {
    private TextView backView;
    private PrefsHelper preferences;
    /**
     * Read again from preferences on every back press, so it follows the current stored value.
     */
    int monthCount = 0;

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        preferences = new PrefsHelper(this, "wind_thunder");
    }

    public void initListeners() {
        backView.setOnClickListener(this);
    }

    public String getPageName() {
        return "MyOrdersActivity";
    }

    @Override
    public void onBackPressed() {
        // For example, a stored count of 3 leads to a plain finish, and a missing value reads as
        // 0, which opens the main page.
        monthCount = preferences.getInt("order_history_month_count", 0);

        if (monthCount == 0) {
            Intent intent = new Intent(this, ThunderMainActivity.class);
            // CLEAR_TOP removes the activities above an existing ThunderMainActivity in the task,
            // so going back does not stack another main page on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
            // The top back view goes through onBackPressed, so it follows the same month-count
            // rule.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        initViews();
        initListeners();

        MyOrdersFragment ordersFragment = new MyOrdersFragment();
        // replace ensures that only this fragment is in the container, even if onCreate runs
        // again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, ordersFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatsAgent.onResume(this);
    }
}
