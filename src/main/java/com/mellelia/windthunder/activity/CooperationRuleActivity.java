/*
 * Shows the cooperation rules and keeps the user on the screen until they acknowledge them; the
 * back press handler is empty. Acknowledging means tapping the allow button, or tapping the rule
 * image five times. Both paths write has_read_rule = true into the "wind_thunder" preferences and
 * finish. initViews also starts an AgreeCountDownTimer over 10000 ms in 1000 ms steps.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

public class CooperationRuleActivity extends BaseActivity implements View.OnClickListener {

    Button allowButton;
    private ImageView ruleImage;
    /**
     * Counts taps on the rule image; reaching 5 acknowledges the rules. The count lives only in
     * this instance, so a recreated activity starts again at 0.
     */
    private int clickCount = 0;

    public void initViews() {
        ruleImage = (ImageView) findViewById(R.id.img_cooperation_rules);
        allowButton = (Button) findViewById(R.id.btn_allow);
        // The timer is given this activity and started before bindListeners attaches any click
        // handling.
        AgreeCountDownTimer timer = new AgreeCountDownTimer(this, 10000L, 1000L);
        timer.start();
    }

    public void bindListeners() {
        allowButton.setOnClickListener(this);
        ruleImage.setOnClickListener(this);
    }

    public String getPageTag() {
        return "CooperationRuleActivity";
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.btn_allow) {
            ActionLogger.logClick("btn_allow", getPageTag(), "点击 已阅");
            PrefsHelper prefsHelper = new PrefsHelper(this, "wind_thunder");
            // The image shortcut below writes the same file and key, so both paths leave the same
            // flag behind.
            prefsHelper.putBoolean("has_read_rule", true);
            finish();
        } else if (resId == R.id.img_cooperation_rules) {
            ActionLogger.logClick("img_cooperation_rules", getPageTag(), "点击 合作说明图片");
            clickCount++;
            // Using >= keeps the check true for any tap past the fifth as well.
            if (clickCount >= 5) {
                PrefsHelper prefsHelper = new PrefsHelper(this, "wind_thunder");
                prefsHelper.putBoolean("has_read_rule", true);
                finish();
            }
        }
    }

    // Back navigation is disabled until the rules are acknowledged
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_rule);
        initViews();
        bindListeners();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("合作说明");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart("合作说明");
        Analytics.onResume(this);
    }
}
