/*
 * Shows the membership application screen, choosing between the not-yet-applied and applied
 * layouts from the launching intent's "flag" extra. onCreate sets the content view and context,
 * then initViews picks the layout and setListeners wires the back and submit views to onClick; the
 * listeners need the views initViews looks up, so that order is required. Submit goes on to shop
 * info completion with the fixed mode value, and back either closes this screen or opens the main
 * activity, depending on the same flag.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;

/**
 * 会员申请
 */
public class ApplyVipActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private RelativeLayout unapplyLayout;
    private LinearLayout applyLayout;
    private ImageView backView;
    /**
     * This default is replaced in onCreate by the intent extra before initViews reads it.
     */
    private String flag = "unapply";
    private Context context;
    /**
     * Fixed value passed as the "mode" extra to both activities started from onClick.
     */
    private int mode = 1000;

    public void initViews() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        unapplyLayout = (RelativeLayout) findViewById(R.id.rl_unapply);
        applyLayout = (LinearLayout) findViewById(R.id.ll_apply);
        backView = (ImageView) findViewById(R.id.iv_back);
        // Exactly one of the two layouts is visible: "unapply" shows the unapplied one, and any
        // other value shows the applied one.
        if (flag.equals("unapply")) {
            unapplyLayout.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.GONE);
        } else {
            unapplyLayout.setVisibility(View.GONE);
            applyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setListeners() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent(context, CompleteShopInfoActivity.class);
                intent.putExtra("mode", mode);
                startActivity(intent);

                // Finishes after starting the next screen, so going back from shop info does not
                // return here.
                finish();
                break;
            case R.id.iv_back:
                if (flag.equals("unapply")) {
                    finish();
                } else {
                    // This activity is not finished here, so it stays in the back stack beneath
                    // the main activity.
                    Intent mainIntent = new Intent(context, ThunderMainActivity.class);
                    mainIntent.putExtra("mode", mode);
                    startActivity(mainIntent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advantage);
        context = this;

        flag = getIntent().getStringExtra("flag");

        initViews();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired in the matching lifecycle methods.
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }
}
