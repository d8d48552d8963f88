/*
 * Lets the user pick delivery scopes with three check boxes, each of which owns one bit (0x01,
 * 0x02 or 0x04) in scopeFlags. On submit the bits are ORed into scope, and an empty selection is
 * rejected with a toast. In mode 1, taken from the launching intent, the scope and a slash-joined
 * label are returned to the caller as the result. In mode 2 a progress dialog is shown and
 * ApiClient.updateShop is called with a ScopeUpdateCallback. Any other mode does nothing on
 * submit.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.UiUtils;

public class ChangeScopeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private int mode;

    private CheckBox schoolBox;
    private CheckBox communityBox;
    private CheckBox cbdBox;

    /**
     * Slot i holds either 0 or box i's bit, and scopeNames slot i holds that box's label or an
     * empty string.
     */
    private int[] scopeFlags = new int[3];
    private String[] scopeNames = new String[3];

    private int scope = 0;

    /**
     * ORs the three slots; for example, school plus CBD gives 0x01 | 0x04 = 5, and no boxes
     * checked gives 0.
     */
    private int combineScope() {
        int value = 0;
        for (int flag : scopeFlags) {
            value |= flag;
        }
        return value;
    }

    // The lowest bit of the scope maps to the first name.
    private String buildScopeLabel(int scope) {
        String[] scopeName = new String[]{"学校", "居民区", "CBD"};

        // toBinaryString has no leading zeros, so walking the characters from the end visits bit 0
        // upward, and length-1-i is the bit index. For scope 5 ("101"), the result is "学校/CBD".
        // Only three names exist, so scope must be between 1 and 7.
        char[] flagChars = Integer.toBinaryString(scope).toCharArray();
        String result = "";
        for (int i = flagChars.length - 1; i >= 0; i--) {
            if (flagChars[i] == '1') {
                // The first matched name gets no separator, and each later name is prefixed with
                // "/".
                if (TextUtils.isEmpty(result)) {
                    result += scopeName[flagChars.length - 1 - i];
                } else {
                    result += "/" + scopeName[flagChars.length - 1 - i];
                }
            }
        }

        return result;
    }

    private void updateShopScope() {
        ScopeUpdateCallback callback = new ScopeUpdateCallback(this);
        Shop shop = new Shop();
        ApiClient.getInstance(this).updateShop(shop, callback);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id = buttonView.getId();

        // Each box writes only its own slot, so the boxes toggle independently, and unchecking a
        // box clears its bit back to 0.
        if (id == R.id.cb_1) {
            if (isChecked) {
                scopeFlags[0] = 0x01;
                scopeNames[0] = "学校";
            } else {
                scopeFlags[0] = 0x00;
                scopeNames[0] = "";
            }
        } else if (id == R.id.cb_2) {
            if (isChecked) {
                scopeFlags[1] = 0x02;
                scopeNames[1] = "居民区";
            } else {
                scopeFlags[1] = 0x00;
                scopeNames[1] = "";
            }
        } else if (id == R.id.cb_3) {
            if (isChecked) {
                scopeFlags[2] = 0x04;
                scopeNames[2] = "CBD";
            } else {
                scopeFlags[2] = 0x00;
                scopeNames[2] = "";
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            // The bits are combined at submit time, so scope reflects the boxes as they stand when
            // the user submits.
            scope = combineScope();
            if (scope == 0) {
                UiUtils.showToast(this, "请选择配送范围");
            } else {
                if (mode == 1) {
                    Intent data = new Intent();
                    // The scope goes back as an int extra and its label as a string extra.
                    data.putExtra("com.mellelia.windthunder.EXTRA_SCOPE", scope);
                    data.putExtra("com.mellelia.windthunder.EXTRA_SCOPE_STRING", buildScopeLabel(scope));
                    setResult(RESULT_OK, data);
                    finish();
                } else if (mode == 2) {
                    showProgressDialog(this, "修改中...", 0);
                    updateShopScope();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_scope);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        schoolBox = (CheckBox) findViewById(R.id.cb_1);
        communityBox = (CheckBox) findViewById(R.id.cb_2);
        cbdBox = (CheckBox) findViewById(R.id.cb_3);

        schoolBox.setOnCheckedChangeListener(this);
        communityBox.setOnCheckedChangeListener(this);
        cbdBox.setOnCheckedChangeListener(this);

        // Defaults to -1 when the caller gave no mode, in which case submit only checks that
        // something is selected.
        mode = getIntent().getIntExtra("com.mellelia.windthunder.EXTRA_MODE", -1);
    }
}
