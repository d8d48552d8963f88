/*
 * A chooser whose four check boxes act as buttons. Tapping a box immediately returns a display
 * label and a "range" index string from "0" to "3" under RESULT_OK, then finishes. The back view
 * finishes without a result, so the caller sees a cancellation.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mellelia.windthunder.R;

public class DeliveryScopeInfoActivity extends BaseActivity implements View.OnClickListener {

    private int mode;

    private CheckBox manyBox;
    private CheckBox midBox;
    private CheckBox fewBox;
    private CheckBox noneBox;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh Intent is built on every click but is only set as the result in the box
        // branches.
        Intent data = new Intent();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.cb_1) {
            data.putExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING", "多");
            data.putExtra("range", "0");
            setResult(RESULT_OK, data);
            finish();

        } else if (id == R.id.cb_2) {
            data.putExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING", "中");
            data.putExtra("range", "1");
            setResult(RESULT_OK, data);
            finish();

        } else if (id == R.id.cb_3) {
            data.putExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING", "少");
            data.putExtra("range", "2");
            setResult(RESULT_OK, data);
            finish();

        } else if (id == R.id.cb_4) {
            data.putExtra("com.mellelia.windthunder.EXTRA_SCOPEINFO_STRING", "无");
            data.putExtra("range", "3");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_scope_info);
        findViewById(R.id.tv_back).setOnClickListener(this);
        manyBox = (CheckBox) findViewById(R.id.cb_1);
        midBox = (CheckBox) findViewById(R.id.cb_2);
        fewBox = (CheckBox) findViewById(R.id.cb_3);
        noneBox = (CheckBox) findViewById(R.id.cb_4);

        // Click listeners are used instead of checked-change listeners, so a tap returns right
        // away whatever the box's prior state.
        manyBox.setOnClickListener(this);
        midBox.setOnClickListener(this);
        fewBox.setOnClickListener(this);
        noneBox.setOnClickListener(this);

        Intent callIntent = getIntent();
        mode = callIntent.getIntExtra("com.mellelia.windthunder.EXTRA_MODE", -1);
    }
}
