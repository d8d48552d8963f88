/*
 * Collects invoice details from five text fields, checks them in a fixed order, and posts them
 * with the shop id stored in preferences. initViews finds the views and opens the "wind_thunder"
 * preferences, setListeners wires back and submit, and onClick does all the checking. Each failed
 * check shakes the offending row, shows a toast and returns, so only the first problem is reported
 * per tap. When every field passes, a PostInvoice is filled and handed to submitInvoice, which
 * shows a progress dialog and sends it with a callback.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.PostInvoice;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;

//填写发票信息的页面
public class FillInInvoiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private LinearLayout titleLayout;
    private EditText titleEdit;
    private LinearLayout moneyLayout;
    private EditText moneyEdit;
    private LinearLayout nameLayout;
    private EditText nameEdit;
    private LinearLayout telLayout;
    private EditText telEdit;
    private LinearLayout addressLayout;
    private EditText addressEdit;
    private Button submitButton;
    /**
     * Created in initViews, which must run before a submit click reads the shop id from it.
     */
    private PrefsHelper prefs;

    /**
     * The progress dialog is shown before the request starts, so its result handling is left to
     * the callback built here.
     */
    private void submitInvoice(PostInvoice invoice) {
        InvoiceSubmitCallback callback = new InvoiceSubmitCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).postInvoice(invoice, callback);
        // Unlike the request itself, the log gets no parameters, so the invoice contents are not
        // logged.
        ActionLogger.logPostRequest(getPageName(), "提交发票信息");
    }

    public void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleEdit = (EditText) findViewById(R.id.et_title);
        moneyLayout = (LinearLayout) findViewById(R.id.ll_money);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        nameEdit = (EditText) findViewById(R.id.et_name);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        telEdit = (EditText) findViewById(R.id.et_tel);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        addressEdit = (EditText) findViewById(R.id.et_address);
        submitButton = (Button) findViewById(R.id.btn_submit);

        prefs = new PrefsHelper(this, "wind_thunder");
    }

    public void setListeners() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public String getPageName() {
        return "FillInInvoiceActivity";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回键
                ActionLogger.logClick("iv_back", getPageName(), "点击 顶部返回");
                finish();
                break;
            case R.id.btn_submit:
                ActionLogger.logClick("btn_submit", getPageName(), "点击 提交");
                // 判断发票抬头是否为空
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    YoYo.with(Techniques.Tada).playOn(titleLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"发票抬头不能为空");
                    return;
                }
                // 判断开票金额是否为空
                String moneyStr = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(moneyStr)) {
                    YoYo.with(Techniques.Tada).playOn(moneyLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"开票金额不能为空");
                    return;
                }
                float money;
                try {
                    // Input that is not a number, such as "12a", is rejected here with its own
                    // message. A valid number then faces the minimum check below.
                    money = Float.parseFloat(moneyStr);
                } catch (NumberFormatException e) {
                    YoYo.with(Techniques.Tada).playOn(moneyLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"开票金额格式不正确");
                    return;
                }
                // Values below 200 are rejected and 200 itself passes, so "199.5" fails and "200"
                // is accepted.
                if (money < 200) {
                    YoYo.with(Techniques.Tada).playOn(moneyLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"开票金额不可低于200元");
                    return;
                }
                // 判断收件人姓名是否为空
                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    YoYo.with(Techniques.Tada).playOn(nameLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"收件人姓名不能为空");
                    return;
                }
                // 判断收件人电话是否为空
                String tel = telEdit.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    YoYo.with(Techniques.Tada).playOn(telLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"联系电话不能为空");
                    return;
                }
                // 判断寄件地址是否为空
                String address = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    YoYo.with(Techniques.Tada).playOn(addressLayout);
                    UiUtils.showToast(FillInInvoiceActivity.this,"寄件地址不能为空");
                    return;
                }
                // When no shop id has been saved, the default "" is sent in the invoice.
                String shopId = prefs.getString("shop_id","");
                // 构造提交发票信息的实体类
                PostInvoice postInvoice = new PostInvoice();
                postInvoice.setTitle(title);
                postInvoice.setMoney(money);
                postInvoice.setReceiver_name(name);
                postInvoice.setReceiver_tel(tel);
                postInvoice.setReceiver_location(address);
                postInvoice.setShop_id(shopId);
                // Only the values already checked are copied, with money sent as the parsed float
                // rather than the typed text.
                submitInvoice(postInvoice);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_invoice);

        initViews();
        setListeners();
    }
}
