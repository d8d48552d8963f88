/*
 * Focusable popup for topping up a wallet. The pay button parses the typed amount, asks the API to
 * create a charge order, then requests a payment trade for the returned order number; the JSON
 * answer to that request carries the payment page URL. That page is started with REQUEST_ALIPAY,
 * and the owning screen must pass the result back through onActivityResult, which reports success
 * and closes the popup. The context must be an Activity. If it is not also a FragmentActivity, the
 * payment page cannot open and a failure toast shows.
 */
package com.mellelia.windthunder.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.AlipayWebViewActivity;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.ChargeOrder;
import com.mellelia.windthunder.model.UnionPay;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import java.io.InputStreamReader;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 充值弹窗：输入金额，生成充值订单，再打开支付宝支付页
 */
public class RechargePopupWindow extends PopupWindow implements View.OnClickListener {
    public static final int REQUEST_ALIPAY = 3001;
    private final Activity activity;
    private final String walletId;
    private final EditText amountEdit;

    public RechargePopupWindow(Context context, String walletId, View maskView) {
        // The final argument true makes the popup focusable, so the amount field can take keyboard
        // input.
        super(LayoutInflater.from(context).inflate(R.layout.popup_recharge, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = (Activity) context;
        this.walletId = walletId;
        amountEdit = (EditText) getContentView().findViewById(R.id.et_amount);
        getContentView().findViewById(R.id.btn_alipay).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel is treated as the pay button.
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
            return;
        }
        float amount;
        try {
            // Empty or non-numeric input becomes 0 and is rejected below together with negative
            // amounts. For example, "abc" brings up the amount prompt, while "12.5" goes on to
            // create an order.
            amount = Float.parseFloat(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            UiUtils.showToast(activity, "请输入充值金额");
            return;
        }
        ChargeOrder order = new ChargeOrder();
        order.setAmount(amount);
        // The request is asynchronous. payByAlipay runs only from the success callback, with the
        // order number the server assigned.
        ApiClient.getInstance(activity).createChargeOrder(order, new ApiCallback<ChargeOrder>() {
            @Override
            public void success(ChargeOrder result, Response response) {
                payByAlipay(result.getOrder_num());
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtils.showToast(activity, "充值订单创建失败");
            }
        });
        // Logged as soon as the request is sent, before any answer arrives.
        ActionLogger.logPostRequest("RechargePopupWindow", "创建充值订单");
    }

    private void payByAlipay(String orderNum) {
        UnionPay trade = new UnionPay();
        trade.setOrder_num(orderNum);
        // The trade description carries the wallet id given to the constructor.
        trade.setDesc("钱包充值 " + walletId);
        ApiClient.getInstance(activity).payByAlipay(trade, new ResponseCallback() {
            @Override
            public void success(Response response) {
                try {
                    // Reads the raw response body as UTF-8 JSON and takes its url string. A body
                    // that is not JSON, or one without url, throws and ends in the catch below.
                    String url = new JsonParser().parse(new InputStreamReader(response.getBody().in(), "UTF-8"))
                            .getAsJsonObject().get("url").getAsString();
                    Intent intent = new Intent(activity, AlipayWebViewActivity.class);
                    intent.putExtra("url", url);
                    // Started from the screen's fragment in fl_content (account, home), so that
                    // FragmentActivity hands the result to that fragment's onActivityResult.
                    Fragment screen = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_content);
                    // Both branches use REQUEST_ALIPAY, the request code that onActivityResult
                    // checks.
                    if (screen != null) {
                        screen.startActivityForResult(intent, REQUEST_ALIPAY);
                    } else {
                        activity.startActivityForResult(intent, REQUEST_ALIPAY);
                    }
                } catch (Exception e) {
                    UiUtils.showToast(activity, "支付页面打开失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtils.showToast(activity, "支付页面打开失败");
            }
        });
    }

    /**
     * 支付页返回：result 为 true 时充值成功
     */
    public void onActivityResult(int requestCode, Intent data) {
        // Success needs the matching request code, a non-null intent and a true result extra. A
        // page closed with null data counts as not completed, and the popup stays open.
        if (requestCode == REQUEST_ALIPAY && data != null && data.getBooleanExtra("result", false)) {
            UiUtils.showToast(activity, "充值成功");
            dismiss();
        } else {
            UiUtils.showToast(activity, "充值未完成");
        }
    }
}
