/*
 * Screen that shows a declaration text read from a raw resource and lets the user agree or
 * disagree. The mode extra on the launching intent decides which buttons appear and whether Back
 * can leave: mode 1 is read-only, mode 2 hides the disagree button, and any other value shows
 * both. onCreate sets the layout and calls initViews, which finds the buttons and creates the
 * preferences helper, before bindListeners attaches the click handler; bindListeners needs those
 * fields, so keep that order. Agreeing stores a flag in the wind_thunder preferences and then
 * opens a confirmation dialog.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.StreamUtils;

import java.io.IOException;

public class WindthunderDeclarationActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton, disagreeButton;
    /**
     * Read once from the intent's mode extra; it is 0 when the extra is missing, which shows both
     * buttons and blocks Back.
     */
    private int declarationMode;
    private PrefsHelper prefs;

    /**
     * Builds the confirmation dialog from its layout; DeclarationConfirmListener and
     * DeclarationCancelListener handle its two buttons.
     */
    private void showConfirmDialog() {
        final AlertDialog dialog = DialogUtil.createDialog(this, R.layout.dialog_declaration_confirm, R.style.DialogInOutAnimation, false);
        Button confirmBtn = (Button) dialog.findViewById(R.id.btn_submit);
        confirmBtn.setOnClickListener(new DeclarationConfirmListener(this, dialog));
        View cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new DeclarationCancelListener(this, dialog));
    }

    public void initViews() {
        try {
            // If reading the raw text fails, the error is printed, the text view keeps whatever
            // its layout gives it, and the rest of setup still runs.
            String text = StreamUtils.readString(getResources().openRawResource(R.raw.declaration_v1));
            TextView textView = (TextView) findViewById(R.id.tv_declaration);
            textView.setText(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        declarationMode = getIntent().getIntExtra("mode", 0);
        disagreeButton = (Button) findViewById(R.id.btn_disagree);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // mode 2: agreement is mandatory, mode 1: read only
        if (declarationMode == 2) {
            disagreeButton.setVisibility(View.GONE);
        } else {
            disagreeButton.setVisibility(View.VISIBLE);
        }
        if (declarationMode == 1) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
        prefs = new PrefsHelper(this, "wind_thunder");
    }

    public void bindListeners() {
        disagreeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Only read-only mode lets Back close the screen; in the other modes Back shows a reminder
        // toast and the screen stays.
        if (declarationMode == 1) {
            finish();
        } else {
            Toast.makeText(this, "同意条款才能使用服务哟～", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_disagree:
                ActionLogger.logClickFrom("btn_disagree", WindthunderDeclarationActivity.class, "点击 不同意");
                // Disagreeing only closes this screen; nothing is written to preferences.
                finish();
                break;
            case R.id.btn_submit:
                ActionLogger.logClickFrom("btn_submit", WindthunderDeclarationActivity.class, "点击 同意");
                // The flag is saved as soon as agree is tapped, before the confirmation dialog is
                // answered.
                prefs.putInt("has_read_declaration", 1);
                showConfirmDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_windthunder_declaration);
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same title string goes to Analytics here and in onResume. Keep the two identical.
        Analytics.onPageEnd("快鸟即刻送平台商户注册协议");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart("快鸟即刻送平台商户注册协议");
        Analytics.onResume(this);
    }
}
