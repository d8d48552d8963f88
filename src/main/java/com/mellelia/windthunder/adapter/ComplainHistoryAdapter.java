/*
 * Lists past complaints, and each row shows an hour-minute time, the reason text and a revoke
 * control. Revoking runs as a chain: RevokeClickListener calls showRevokeDialog, then
 * RevokeConfirmListener dismisses that dialog and calls revokeComplaint. RevokeCallback then
 * reports the server's answer through the RevokeListener given to setListener. The adapter owns
 * the history list, which setHistories or appendHistories fills, each followed by
 * notifyDataSetChanged.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.ComplainHistory;
import com.mellelia.windthunder.util.ComplaintReasons;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ComplainHistoryAdapter extends BaseAdapter {

    Context context;
    private List<ComplainHistory> histories = new ArrayList<ComplainHistory>();
    /**
     * Must be set before a revoke succeeds, because RevokeCallback.success calls onRevoked on it
     * directly.
     */
    RevokeListener listener;

    public String getName() {
        return "ComplainHistoryAdapter";
    }


    public ComplainHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RevokeListener listener) {
        this.listener = listener;
    }

    public void setHistories(List<ComplainHistory> histories) {
        this.histories.clear();
        this.histories.addAll(histories);

        notifyDataSetChanged();
    }

    public void appendHistories(List<ComplainHistory> histories) {
        this.histories.addAll(histories);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    public ComplainHistory getHistory(int position) {
        return histories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain_history_item, parent, false);
        }

        TextView tvCreateTime = ViewFinder.findCachedView(convertView, R.id.tv_create_time);
        TextView tvType = ViewFinder.findCachedView(convertView, R.id.tv_type);
        View vDividerVertical = ViewFinder.findCachedView(convertView, R.id.v_divider_vertical);
        TextView tvRevocation = ViewFinder.findCachedView(convertView, R.id.tv_revocation);
        View vDivider = ViewFinder.findCachedView(convertView, R.id.v_divider);

        ComplainHistory history = getHistory(position);
        String createTime = history.getCreate_time();
        String type = history.getType();
        final String id = history.getId();

        tvCreateTime.setText(DateFormatHelper.toHourMinute(createTime));
        // ComplaintReasons maps the raw type code to display text.
        tvType.setText(ComplaintReasons.getReasonText(type));

        // There are three states. A deleted complaint shows a non-clickable 已撤销 label. A live
        // revocable one shows a 撤销 label in theme_red_new that opens the revoke dialog. Any other
        // complaint hides both the label and the vertical divider.
        if (history.isDeleted()) {
            tvCreateTime.setTextColor(context.getResources().getColor(R.color.text_light_content));
            tvType.setTextColor(context.getResources().getColor(R.color.text_light_content));
            tvRevocation.setVisibility(View.VISIBLE);
            tvRevocation.setTextColor(context.getResources().getColor(R.color.text_light_content));
            tvRevocation.setText("已撤销");
            // A recycled row may still carry a click listener from a revocable item, and turning
            // clickable off keeps that listener from running for this deleted one.
            tvRevocation.setClickable(false);
            vDividerVertical.setVisibility(View.GONE);
        } else {
            tvCreateTime.setTextColor(context.getResources().getColor(R.color.text_light_content));
            tvType.setTextColor(context.getResources().getColor(R.color.text_light_content));

            if (history.isRevocable()) {
                tvRevocation.setVisibility(View.VISIBLE);
                tvRevocation.setTextColor(context.getResources().getColor(R.color.theme_red_new));
                tvRevocation.setText("撤销");
                tvRevocation.setClickable(true);
                vDividerVertical.setVisibility(View.VISIBLE);

                // A fresh listener on each bind ties the click to this row's id and not to an id
                // the view showed before.
                tvRevocation.setOnClickListener(new RevokeClickListener(this, id));
            } else {
                tvRevocation.setVisibility(View.GONE);
                vDividerVertical.setVisibility(View.GONE);
            }
        }

        // The last row hides its bottom divider, and every other row shows it.
        if (position == getCount() - 1) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Each call builds a new confirmation dialog and wires its two buttons. The complaint id goes
     * into RevokeConfirmListener, so nothing is sent until the user confirms.
     */
    void showRevokeDialog(String id) {
        AlertDialog revokeDialog = DialogUtil.createTwoButtonDialog("撤销投诉",
                "请务必确认已与云骑士协商，决定撤销这条投诉。该撤销操作不能反悔，请慎重。",
                "取消",
                "确认撤销",
                context,
                false);
        Button btCancel = (Button) revokeDialog.findViewById(R.id.btn_cancel);
        Button btSubmit = (Button) revokeDialog.findViewById(R.id.btn_submit);

        btCancel.setOnClickListener(new RevokeCancelListener(this, revokeDialog));

        btSubmit.setOnClickListener(new RevokeConfirmListener(this, revokeDialog, id));
    }

    /**
     * Sends the delete request for one complaint id. RevokeCallback handles the outcome and uses
     * this adapter for its context and listener.
     */
    void revokeComplaint(String id) {
        RevokeCallback callback = new RevokeCallback(this);
        ApiClient.getInstance(context).deleteComplaint(id, callback);
    }
}
