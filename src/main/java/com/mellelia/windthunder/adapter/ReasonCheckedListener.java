/*
 * Turns the checked radio button in the complaint dialog into a reason code and stores it in
 * ComplainListAdapter.complainReason, which ConfirmComplainListener later submits. It holds the
 * six buttons in the order ComplainListAdapter passes them, rb_1 to rb_6, and logs each selection.
 */
package com.mellelia.windthunder.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mellelia.windthunder.util.ActionLogger;

class ReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ComplainListAdapter adapter;
    final RadioButton untimelyButton;
    final RadioButton speedButton;
    final RadioButton attitudeButton;
    final RadioButton uniformButton;
    final RadioButton paymentButton;
    final RadioButton deceptionButton;

    ReasonCheckedListener(ComplainListAdapter adapter, RadioButton untimelyButton, RadioButton speedButton, RadioButton attitudeButton, RadioButton uniformButton, RadioButton paymentButton, RadioButton deceptionButton) {
        this.adapter = adapter;
        this.untimelyButton = untimelyButton;
        this.speedButton = speedButton;
        this.attitudeButton = attitudeButton;
        this.uniformButton = uniformButton;
        this.paymentButton = paymentButton;
        this.deceptionButton = deceptionButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The code tests each button's checked state instead of checkedId, and the first checked
        // one wins. When clearCheck leaves none checked, no branch runs and complainReason keeps
        // its previous value, for example rude_attitude after rb_3 was chosen and the dialog
        // closed.
        if (untimelyButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因1");
            adapter.complainReason = "pickup_untimely";
        } else if (speedButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因2");
            adapter.complainReason = "off_speed_delivery";
        } else if (attitudeButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因3");
            adapter.complainReason = "rude_attitude";
        } else if (uniformButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因4");
            adapter.complainReason = "no_uniforms";
        } else if (paymentButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因5");
            adapter.complainReason = "payment_disputes";
        } else if (deceptionButton.isChecked()) {
            ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "选中 原因6");
            adapter.complainReason = "deception";
        }
    }
}
