/*
 * Shows the user's invoice history in a list that can be pulled from both ends. Pulling down, or
 * coming back to the screen, resets to page 1 and reloads. Pulling up moves currentPage forward
 * and asks for the next page. Every request goes through loadInvoices, which shows a loading
 * dialog and passes the loadMore flag, along with the page, to the callback. The views must be set
 * up in onCreate before onResume makes the first request.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.InvoiceAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceHistoryActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private ImageView            backView;
    /**
     * Page number sent to the server as a string. It starts at 1, only onPullUpToRefresh raises
     * it, and pull-down and onResume set it back to 1.
     */
    private int                  currentPage = 1;
    PullToRefreshListView historyListView;
    InvoiceAdapter invoiceAdapter;

    private void loadInvoices(boolean loadMore) {
        // The callback keeps this activity and the loadMore flag, so it can tell a first-page load
        // from a load of a later page.
        InvoiceHistoryCallback callback = new InvoiceHistoryCallback(this, loadMore);
        showSmoothDialog(true);
        // The page is turned into a string by concatenation. For example, after two pull-ups from
        // page 1, currentPage is 3 and "3" is sent.
        ApiClient.getInstance(this).getInvoices(currentPage + "", callback);
    }

    public void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        historyListView = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        invoiceAdapter = new InvoiceAdapter(this);
        historyListView.setAdapter(invoiceAdapter);
        historyListView.setOnRefreshListener(this);
        //上下都可以刷新
        historyListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before loading so that a refresh always asks for the first page again, whatever
        // page was reached before.
        currentPage = 1;
        loadInvoices(false);
    }

    public void initListeners() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before the request, so the first pull-up after a fresh load asks for page 2.
        currentPage++;
        loadInvoices(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen always starts over at page 1 with loadMore false, the same as
        // a pull-down.
        currentPage = 1;
        loadInvoices(false);
    }
}
