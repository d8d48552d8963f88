/*
 * Shows a pushed notice as a two-button screen. The title and message come from the starting
 * intent's extras. Both buttons share one click handler, which may launch the intent carried
 * inside and always finishes.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellelia.windthunder.R;

/**
 * Tells of a push at once: shows EXTRA_TITLE and EXTRA_MSG, and "查看" starts the forwarded
 * EXTRA_INTENT, then closes.
 */
public class NotifyCommonActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intent target = getIntent().getParcelableExtra("com.mellelia.windthunder.EXTRA_INTENT");
        // Cancel, or a submit without a nested intent, only closes the screen.
        if (view.getId() == R.id.btn_submit && target != null) {
            startActivity(target);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_common);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("com.mellelia.windthunder.EXTRA_TITLE"));
        ((TextView) findViewById(R.id.tv_message)).setText(intent.getStringExtra("com.mellelia.windthunder.EXTRA_MSG"));
        // The activity itself is the listener, so onClick tells the buttons apart by id.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }
}
