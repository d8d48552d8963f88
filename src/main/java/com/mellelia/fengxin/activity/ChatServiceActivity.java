/*
 * Hosts the chat fragment inside a plain screen with a back control, and reports resume and pause
 * to Analytics. onCreate passes the launching intent's token and a fixed role of DELIVER to the
 * fragment through its arguments, then adds the fragment into the content frame.
 */
package com.mellelia.fengxin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.fengxin.R;
import com.mellelia.fengxin.fragment.FengxinFragment;

/**
 * 聊天界面
 *
 */
public class ChatServiceActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_back;

    /**
     * Only the back text view registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_service);
        FengxinFragment fengxinFragment = new FengxinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token", getIntent().getStringExtra("token"));
        bundle.putString("role", "DELIVER");
        fengxinFragment.setArguments(bundle);
        tv_back = (TextView) findViewById(R.id.back);
        tv_back.setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fengxinFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }
}
