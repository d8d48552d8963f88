/*
 * Lists ComplainListDeliver entries, each with an avatar, a name and a complain button, and runs
 * the complaint flow for them. A button tap goes through ComplainButtonListener to
 * showComplainDialog, which builds one dialog on first use and reuses it. ReasonCheckedListener
 * writes the chosen reason code into complainReason, ConfirmComplainListener passes it to
 * submitComplain, and ComplainCallback closes the dialog and calls showSuccessDialog. Those helper
 * classes read and write the context, listener, complainReason and complainDialog fields, which is
 * why these fields are package-visible.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Complain;
import com.mellelia.windthunder.model.ComplainListDeliver;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplainListAdapter extends BaseAdapter {

    Context context;
    private List<ComplainListDeliver> delivers = new ArrayList<ComplainListDeliver>();
    ComplainListener listener;
    /**
     * Holds the reason code of the last checked radio button. It starts empty and is not reset
     * when the dialog closes.
     */
    String complainReason = "";
    /**
     * Null until the first showComplainDialog call, then kept and reused. ComplainCallback and
     * DialogCancelListener dismiss it through this field.
     */
    AlertDialog complainDialog;

    public String getName() {
        return "ComplainListAdapter";
    }


    public ComplainListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ComplainListener listener) {
        this.listener = listener;
    }

    public void setDelivers(List<ComplainListDeliver> delivers) {
        this.delivers.clear();
        this.delivers.addAll(delivers);

        notifyDataSetChanged();
    }

    public void appendDelivers(List<ComplainListDeliver> delivers) {
        this.delivers.addAll(delivers);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return delivers.size();
    }

    @Override
    public Object getItem(int position) {
        return delivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain_list, parent, false);
        }

        ImageView iv_avatar = ViewFinder.findCachedView(convertView, R.id.iv_avatar);
        TextView tvName = ViewFinder.findCachedView(convertView, R.id.tv_name);
        Button btnComplain = ViewFinder.findCachedView(convertView, R.id.btn_complain);

        ComplainListDeliver deliver = delivers.get(position);
        String avatar = deliver.getDeliver_avatar();
        // Ion loads the avatar only when the string is not empty.
        if (!avatar.equals("")) {
            Ion.with(iv_avatar).load(avatar);
        }
        if (deliver.isIs_leader()) {
            // A leader gets （队长） appended, so a name A shows as A（队长）.
            tvName.setText(deliver.getDeliver_name() + "（队长）");
        } else {
            tvName.setText(deliver.getDeliver_name());
        }

        final String deliverId = deliver.getDeliver_id();
        // The listener is rebound on every bind, so a recycled button complains about the deliver
        // this row now shows.
        btnComplain.setOnClickListener(new ComplainButtonListener(this, deliverId));

        return convertView;
    }

    void showComplainDialog(final String deliverId) {
        // The reason, cancel and dismiss listeners are attached only here, once, and later calls
        // reuse them with the same dialog.
        if (complainDialog == null) {
            complainDialog = DialogUtil.createDialog(context,
                    R.layout.dialog_complain,
                    R.style.DialogInOutAnimation,
                    false);

            RadioGroup rg_complain = (RadioGroup) complainDialog.findViewById(R.id.rg_complain);

            final RadioButton rb_1 = (RadioButton) complainDialog.findViewById(R.id.rb_1);
            final RadioButton rb_2 = (RadioButton) complainDialog.findViewById(R.id.rb_2);
            final RadioButton rb_3 = (RadioButton) complainDialog.findViewById(R.id.rb_3);
            final RadioButton rb_4 = (RadioButton) complainDialog.findViewById(R.id.rb_4);
            final RadioButton rb_5 = (RadioButton) complainDialog.findViewById(R.id.rb_5);
            final RadioButton rb_6 = (RadioButton) complainDialog.findViewById(R.id.rb_6);
            // rb_1 to rb_6 map in order to pickup_untimely, off_speed_delivery, rude_attitude,
            // no_uniforms, payment_disputes and deception. For example, checking rb_3 sets
            // complainReason to rude_attitude.
            rg_complain.setOnCheckedChangeListener(new ReasonCheckedListener(this, rb_1, rb_2, rb_3, rb_4, rb_5, rb_6));

            View btnCancel = complainDialog.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new DialogCancelListener(this));

            View btnConfirmComplain = complainDialog.findViewById(R.id.btn_confirm_complain);
            btnConfirmComplain.setOnClickListener(new ConfirmComplainListener(this, rg_complain, deliverId));

            // Every close, whether by cancel or after a successful submit, clears the check, so a
            // reopened dialog starts with no reason selected.
            complainDialog.setOnDismissListener(new DialogDismissListener(this, rg_complain));
        } else {
            // the dialog is reused, so bind the confirm button to the current deliver
            RadioGroup rg_complain = (RadioGroup) complainDialog.findViewById(R.id.rg_complain);
            complainDialog.findViewById(R.id.btn_confirm_complain)
                    .setOnClickListener(new ConfirmComplainListener(this, rg_complain, deliverId));
            complainDialog.show();
        }
    }

    /**
     * The Complain body carries only the type, and the deliver id travels as a separate argument.
     * The log entry is written after the request is issued and records the same two values, for
     * example type rude_attitude with the deliver's id.
     */
    final void submitComplain(String deliverId, String type) {
        ComplainCallback callback = new ComplainCallback(this);
        Complain complain = new Complain();
        complain.setType(type);
        ApiClient.getInstance(context).submitComplain(complain, deliverId, callback);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", complain.getType());
        params.put("deliver_id", deliverId);
        ActionLogger.logPostRequest(getName(), "投诉", params);
    }

    /**
     * A new success dialog is built for each successful complaint. Its single button goes to
     * SuccessDialogListener, which notifies the listener and dismisses the dialog.
     */
    final void showSuccessDialog() {
        AlertDialog successDialog = DialogUtil.createAlertDialog("投诉成功！",
                "我们会尽快处理您的投诉，给您造成的不便请谅解。",
                "确定",
                context,
                false);
        View btnSubmit = successDialog.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new SuccessDialogListener(this, successDialog));
    }
}
