/*
 * Feeds a page of Invoice records into InvoiceHistoryActivity's adapter. Either outcome hides the
 * loading dialog and ends the refresh animation. Success appends or replaces the adapter data
 * according to loadMore and sets the list's pull mode from the page size. Failure leaves the
 * current list and mode as they were.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Invoice;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvoiceHistoryCallback extends ApiCallback {
    final boolean loadMore;
    final InvoiceHistoryActivity invoiceHistoryActivity;

    InvoiceHistoryCallback(InvoiceHistoryActivity invoiceHistoryActivity, boolean loadMore) {
        this.invoiceHistoryActivity = invoiceHistoryActivity;
        this.loadMore = loadMore;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast unchecked to List<Invoice>, so element types are not verified at this
        // point.
        handleInvoiceList((List<Invoice>) o, response);
    }

    public void handleInvoiceList(List<Invoice> invoices, Response response) {
        Log.i("callback", "获得开票记录成功");
        invoiceHistoryActivity.showSmoothDialog(false);
        invoiceHistoryActivity.historyListView.onRefreshComplete();
        //处理获得的invoices
        if (loadMore) {
            invoiceHistoryActivity.invoiceAdapter.addInvoices(invoices);
        } else {
            invoiceHistoryActivity.invoiceAdapter.setInvoices(invoices);
        }

        //下拉刷新数目
        if (invoices.size() < 10) {
            invoiceHistoryActivity.historyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);   //无更多数据
        } else {
            invoiceHistoryActivity.historyListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "获得开票记录失败");
        invoiceHistoryActivity.showSmoothDialog(false);
        invoiceHistoryActivity.historyListView.onRefreshComplete();
    }


}
