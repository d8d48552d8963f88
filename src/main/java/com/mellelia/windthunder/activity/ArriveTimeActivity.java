/*
 * Lets the user pick a delivery time limit and returns it to the calling activity as a result.
 * onCreate binds the back view and four check boxes to onClick. Each of the first three boxes puts
 * a fixed label under the EXTRA_ARRIVETIME key, sets RESULT_OK and finishes. The fourth opens a
 * dialog for a custom value instead, whose save button is handled by SaveClickListener.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.DialogUtil;

/**
 * Description: 配送时效(限定配送成功时间)
 */
public class ArriveTimeActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox hourCheckBox;
    private CheckBox halfDayCheckBox;
    private CheckBox dayCheckBox;
    private CheckBox customCheckBox;

    /**
     * Set in onCreate and used when building the custom dialog.
     */
    private Context context;

    private void showCustomDialog() {
        // The number field and save button are looked up in the created dialog and handed, with
        // this activity and the dialog, to the save listener.
        AlertDialog myDialog = DialogUtil.createDialog(context,
                R.layout.dialog_arrivetime, true);
        TextView saveBtn = (TextView) myDialog.findViewById(R.id.tv_save);
        EditText editText = (EditText) myDialog.findViewById(R.id.ed_number);
        saveBtn.setOnClickListener(new SaveClickListener(this, editText, myDialog));
    }

    @Override
    public void onClick(View v) {
        // A new intent is made for every click, but only the three preset cases fill and return
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_back:
                // Finishes without setResult, so the caller receives RESULT_CANCELED and no time
                // label.
                finish();
                break;
            case R.id.cb_1:
                // The labels mean within one hour, within half a day and within one day; they are
                // returned as display text, not as a number of hours.
                intent.putExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME", "1小时内");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cb_2:
                intent.putExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME", "半天之内");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cb_3:
                intent.putExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME", "1天以内");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.cb_4:
                // The activity stays open while the custom dialog is shown, and no result is set
                // here.
                showCustomDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrivetime);
        context = this;
        findViewById(R.id.tv_back).setOnClickListener(this);
        hourCheckBox = (CheckBox) findViewById(R.id.cb_1);
        halfDayCheckBox = (CheckBox) findViewById(R.id.cb_2);
        dayCheckBox = (CheckBox) findViewById(R.id.cb_3);
        customCheckBox = (CheckBox) findViewById(R.id.cb_4);

        hourCheckBox.setOnClickListener(this);
        halfDayCheckBox.setOnClickListener(this);
        dayCheckBox.setOnClickListener(this);
        customCheckBox.setOnClickListener(this);
    }
}
