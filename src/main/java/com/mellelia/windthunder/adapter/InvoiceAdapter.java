/*
 * Shows a list of invoices, one row per invoice with its creation date, processing status, title
 * and whole-number amount. setInvoices replaces the contents and addInvoices appends a further
 * batch; both notify the list to redraw.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Invoice;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAdapter extends BaseAdapter {
    private Context context;
    private List<Invoice> invoices = new ArrayList<Invoice>();

    public InvoiceAdapter(Context context) {
        this.context = context;
    }

    public void setInvoices(List<Invoice> invoices) {
        this.invoices.clear();
        this.invoices.addAll(invoices);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so repeated calls pile up successive pages of results.
     */
    public void addInvoices(List<Invoice> invoices){
        this.invoices.addAll(invoices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int i) {
        return invoices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_list, viewGroup, false);
        }
        TextView create_time_tv = ViewFinder.findCachedView(view, R.id.tv_create_time);
        TextView status_tv = ViewFinder.findCachedView(view, R.id.tv_status);
        TextView content_tv = ViewFinder.findCachedView(view, R.id.tv_title);
        TextView money_tv = ViewFinder.findCachedView(view, R.id.tv_money);

        Invoice invoice = invoices.get(i);

        create_time_tv.setText(DateFormatHelper.toDateOnly(invoice.getCreate_time()));

        int status=invoice.getStatus();
        // Only status 1 (finance is processing) and status 2 (invoice mailed) set the text; any
        // other value leaves the status text view unchanged.
        if(status==1)
            status_tv.setText("财务正在处理");
        else if(status==2)
            status_tv.setText("发票已寄出");
        content_tv.setText(invoice.getTitle());
        // Casting to int drops the fraction, so an amount of 12.9 shows as 12.
        money_tv.setText((int) invoice.getMoney() + "");
        return view;
    }
}
