/*
 * Shows a report form and sends its trimmed text to the API as a report of type shop, showing a
 * modal progress dialog while the request runs. Empty text is rejected instead. ReportCallback
 * receives the result, and showSuccessDialog builds a non-cancelable dialog whose button is
 * handled by ReportSuccessClickListener. onCreate inflates the layout before initViews, because
 * initViews looks up views from it.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Report;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

/**
 * 举报页面
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    EditText contentInput;
    private TextView rewardText;

    /**
     * The progress dialog is shown before the request is sent, and the post is logged after it.
     */
    private void submitReport(String content) {
        ReportCallback callback = new ReportCallback(this);
        Report report = new Report(); // 举报对象
        report.setContent(content);
        report.setType("shop");
        // 创建模式对话框
        showSmoothDialog(true);
        ApiClient.getInstance(this).submitReport(report, callback); // 上传举报
        ActionLogger.logPostRequest(getPageName(), "举报");
    }

    /**
     * Because the dialog is not cancelable, it can only be left through its button.
     */
    final void showSuccessDialog() {
        AlertDialog mDialog = DialogUtil.createDialog(this, R.layout.dialog_report_success, false);
        mDialog.setCancelable(false);
        mDialog.findViewById(R.id.btn_submit).setOnClickListener(new ReportSuccessClickListener(this, mDialog));
    }


    public void initViews() {
        contentInput = (EditText) findViewById(R.id.et_content);
        rewardText = (TextView) findViewById(R.id.tv_money);

        findViewById(R.id.iv_back).setOnClickListener(this);//返回
        findViewById(R.id.btn_submit).setOnClickListener(this);//提交

        final String rewardNotice = "举报弄虚作假行为并提供有力证据，线下配合调查，查证属实后奖励 1000 元";
        SpannableStringBuilder builder = new SpannableStringBuilder(rewardNotice);
        // 奖励金额标红
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 31, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rewardText.setText(builder);
    }


    public void initListeners() {
    }

    public String getPageName() {
        return "ReportActivity";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.btn_submit) {

            // Whitespace-only input trims to empty, so it gets a shake animation and a toast
            // instead of being sent.
            String content = contentInput.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                YoYo.with(Techniques.Tada).playOn(contentInput);
                UiUtils.showToast(this, "请详细描述违规情况");

            } else {
                submitReport(content); // 上传举报表单

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initViews();
        initListeners();
    }
}
