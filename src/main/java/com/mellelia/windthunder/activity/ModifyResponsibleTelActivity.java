/*
 * Lets the user enter a new responsible-person phone number and send it to the server as a shop
 * update. onCreate wires both the back and submit controls to onClick. Submit trims the input and
 * shows a toast when it is empty. Otherwise it shows a progress dialog and calls updateOwnerTel,
 * which builds a Shop holding only the owner phone and passes it to ApiClient.updateShop with a
 * callback bound to this activity.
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

public class ModifyResponsibleTelActivity extends BaseActivity implements View.OnClickListener {
    private EditText telInput;

    /**
     * Only owner_tel is set on the fresh Shop, so the update from this screen carries just that
     * one field.
     */
    private void updateOwnerTel(String newOwnerTel) {
        OwnerTelUpdateCallback updateCallback = new OwnerTelUpdateCallback(this);
        Shop shop = new Shop();
        shop.setOwner_tel(newOwnerTel);
        ApiClient.getInstance(this).updateShop(shop, updateCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                String newTel = telInput.getText().toString().trim();
                if (TextUtils.isEmpty(newTel)) {
                    UiUtils.showToast(this, "请输入新的负责人电话");
                } else {
                    showProgressDialog(this, "修改中...", 0);
                    updateOwnerTel(newTel);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_responsible_tel);
        telInput = (EditText) findViewById(R.id.et_owner_tel);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }
}
