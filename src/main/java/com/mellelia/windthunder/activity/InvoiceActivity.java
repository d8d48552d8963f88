/*
 * Runs the invoice screen. Every time it resumes, it requests the account info, showing a loading
 * dialog, and InvoiceAccountCallback receives the result. The buttons open the invoice history and
 * the invoice request form. Each click is logged with ActionLogger before navigating, and each
 * jump is logged after startActivity.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private TextView invoiceHistoryText;
    TextView invoiceLimitText;
    Button demandInvoiceButton;

    private int retryCount = 0;

    /**
     * Asynchronous: the result reaches InvoiceAccountCallback, and the GET request is logged under
     * this page's name.
     */
    private void loadAccountInfo() {
        InvoiceAccountCallback accountCallback = new InvoiceAccountCallback(
                this);
        showSmoothDialog(true);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.getAccountInfo(accountCallback);
        ActionLogger.logGetRequest(getPageName(), "获得账户信息");
    }

    public void initViews() {
        backImage = (ImageView) findViewById(R.id.iv_back);
        invoiceHistoryText = (TextView) findViewById(R.id.tv_invoice_history);
        invoiceLimitText = (TextView) findViewById(R.id.tv_invoice_limit);
        demandInvoiceButton = (Button) findViewById(R.id.btn_demand_invoice);
    }

    public void bindListeners() {
        backImage.setOnClickListener(this);
        invoiceHistoryText.setOnClickListener(this);
        demandInvoiceButton.setOnClickListener(this);
    }

    /**
     * Returns the page name that every ActionLogger call in this class uses.
     */
    public String getPageName() {
        return "InvoiceActivity";
    }

    /**
     * Dispatches by view id: back finishes the screen, and the other two controls open
     * InvoiceHistoryActivity or FillInInvoiceActivity. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            ActionLogger.logClick("iv_back", getPageName(), "点击 顶部返回");
            finish();
        } else if (viewId == R.id.tv_invoice_history) {
            ActionLogger.logClick("tv_invoice_history", getPageName(),
                    "点击 开票记录");
            Intent history = new Intent(this, InvoiceHistoryActivity.class);
            startActivity(history);
            ActionLogger.logJump("", getPageName(), "InvoiceHistoryActivity",
                    "跳转到 开票记录 页");
        } else if (viewId == R.id.btn_demand_invoice) {
            ActionLogger.logClick("btn_demand_invoice", getPageName(),
                    "点击 索要发票");
            Intent demand = new Intent(this, FillInInvoiceActivity.class);
            startActivity(demand);
            ActionLogger.logJump("", getPageName(), "FillInInvoiceActivity",
                    "跳转到 填写索要发票 页");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        initViews();
        bindListeners();
    }

    /**
     * The account info is fetched here rather than in onCreate, so it is requested again whenever
     * the user comes back from the history or request screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }
}
