package com.mellelia.windthunder.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mellelia.windthunder.util.ActionLogger;

/**
 * Confirm button of the complaint dialog. It is rebound on every open so deliverId matches the row
 * tapped.
 */
class ConfirmComplainListener implements View.OnClickListener {
    final ComplainListAdapter adapter;
    final RadioGroup group;
    final String deliverId;

    ConfirmComplainListener(ComplainListAdapter adapter, RadioGroup group, String deliverId) {
        this.adapter = adapter;
        this.group = group;
        this.deliverId = deliverId;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("complain_dialog btn_confirm_complain", adapter.getName(), "点击 确认投诉");
        // NO_ID means no reason is checked. The dialog stays open and nothing is sent. This also
        // guards against a stale complainReason.
        if (group.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(adapter.context, "请选择投诉原因", Toast.LENGTH_SHORT).show();
        } else {
            adapter.submitComplain(deliverId, adapter.complainReason);
        }
    }
}
