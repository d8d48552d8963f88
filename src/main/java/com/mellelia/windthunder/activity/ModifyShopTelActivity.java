/*
 * Lets the user enter a new shop phone number and send it as a shop update. The back and submit
 * controls both route to onClick. Submit trims the input and shows a toast when it is empty.
 * Otherwise it shows a progress dialog and calls updateShopPhone, which puts only the phone on a
 * new Shop and passes it to ApiClient.updateShop with a ShopPhoneCallback bound to this activity.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.UiUtils;

public class ModifyShopTelActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;

    private void updateShopPhone(String newShopPhone) {
        ShopPhoneCallback updateCallback = new ShopPhoneCallback(this);
        Shop shop = new Shop();
        shop.setPhone(newShopPhone);
        ApiClient.getInstance(this).updateShop(shop, updateCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                String newTel = phoneInput.getText().toString().trim();
                // TextUtils.isEmpty runs after trim, so input made only of spaces, such as "   ",
                // also shows the toast and sends no request.
                if (TextUtils.isEmpty(newTel)) {
                    UiUtils.showToast(this, "请输入新的门店电话");
                } else {
                    showProgressDialog(this, "修改中...", 0);
                    updateShopPhone(newTel);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_shop_tel);
        phoneInput = (EditText) findViewById(R.id.et_shop_tel);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }
}
