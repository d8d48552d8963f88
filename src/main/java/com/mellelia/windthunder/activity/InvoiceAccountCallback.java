/*
 * Applies account info to InvoiceActivity. On success it stops the loading state, shows the
 * maximum invoice amount and sets whether the demand-invoice button is enabled. On failure it
 * stops loading and asks the user to retry with a toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.AccountInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvoiceAccountCallback extends ApiCallback {
    final InvoiceActivity invoiceActivity;

    InvoiceAccountCallback(InvoiceActivity invoiceActivity) {
        this.invoiceActivity = invoiceActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleAccountInfo((AccountInfo) o, response);
    }

    public void handleAccountInfo(AccountInfo accountInfo, Response response) {
        ActionLogger.logSuccess(invoiceActivity.getPageName(), "获得账户信息", response);
        invoiceActivity.setLoading(false);
        Log.i("callback", "获得账户信息成功");
        float maxInvoice = accountInfo.getMax_invoice_amount();
        int invoiceCount = accountInfo.getInvoice_count();

        //更新header部分显示
        invoiceActivity.invoiceLimitText.setText((int) maxInvoice + "");

        // The button is disabled when more than 2 invoices exist or the limit is under 200. For
        // example, count 2 with limit 200 enables it, while count 3 or a limit of 199.9 disables
        // it.
        if (invoiceCount > 2 || maxInvoice < 200) {
            //停用申请发票button
            invoiceActivity.demandInvoiceButton.setEnabled(false);
        } else {
            //开启申请发票button
            invoiceActivity.demandInvoiceButton.setEnabled(true);
        }
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(invoiceActivity.getPageName(), "获得账户信息", error);
        invoiceActivity.setLoading(false);
        Log.i("callback", "获得账户信息失败");
        UiUtils.showToast(invoiceActivity,"获得账户信息失败，请重试");
    }


}
