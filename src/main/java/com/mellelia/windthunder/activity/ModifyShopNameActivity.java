/*
 * Prefills the shop name from the locally stored shop and submits an edited name through
 * ApiClient.modifyInfo. onCreate must set context before initViews, because initViews builds the
 * PrefsHelper from it. bindListeners then attaches the save handler to the button that initViews
 * looked up. On save, a non-empty trimmed name goes into a ModifyInfo and submitName sends it and
 * logs the request.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.ModifyInfo;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

public class ModifyShopNameActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    Shop shop;
    PrefsHelper prefs;
    private EditText nameInput;
    private LinearLayout saveButton;
    String newName;

    private void submitName(ModifyInfo info) {
        // The callback is built with the same ModifyInfo object that is sent, so it holds the
        // submitted name.
        ShopNameCallback shopNameCallback = new ShopNameCallback(this, info);
        ApiClient.getInstance(context).modifyInfo(info, shopNameCallback);
        ActionLogger.logPostRequest(this.getPageName(), "修改商户名");
    }

    public String getPageName() {
        return "ModifyShopNameActivity";
    }

    public void initViews() {
        saveButton = (LinearLayout) findViewById(R.id.ll_save);
        nameInput = (EditText) findViewById(R.id.et_name);

        // Reads the shop under the "wind_thunder" preferences name, the same name the other
        // screens in this package use, so they all see one stored shop.
        prefs = new PrefsHelper(context, "wind_thunder");
        shop = prefs.loadShop();
        nameInput.setText(shop.getName());

        findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
    }

    public void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                newName = nameInput.getText().toString().trim();
                // A name that is empty after trimming sends nothing and simply closes the screen.
                if (!newName.equals("")) {
                    ModifyInfo info = new ModifyInfo();
                    info.setName(newName);
                    showProgressDialog(this, "修改中...", 0);
                    submitName(info);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mofiyname);
        context = this;
        initViews();
        bindListeners();
    }
}
