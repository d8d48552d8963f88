/*
 * Screen for a tip-change request on an order. It reads type, id, address, distance and tip from
 * the Intent that started it, then shows address, distance and tip. Accepting or refusing both
 * send a ModifyTip with the same order number and tip; only allow_modify_tip differs. Both go
 * through one shared callback.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.ModifyTip;

public class ModifyTipPushActivity extends BaseActivity implements View.OnClickListener {
    private String type;
    private String orderNum;
    private String address;
    private String distance;
    private String modifyTip;

    private TextView addressView;
    private TextView distanceView;
    private TextView tipView;

    /**
     * One callback instance, built with this activity, is reused for both accept and refuse.
     */
    private ApiCallback<Object> responseCallback = new TipPushSubmitCallback(this);

    public void initViews() {
        addressView = (TextView) findViewById(R.id.address_tv);
        distanceView = (TextView) findViewById(R.id.distance_tv);
        tipView = (TextView) findViewById(R.id.tip_tv);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The "id" extra holds the order number that is sent back in ModifyTip.
        orderNum = intent.getStringExtra("id");
        address = intent.getStringExtra("address");
        distance = intent.getStringExtra("distance");
        modifyTip = intent.getStringExtra("tip");

        addressView.setText(address);
        // The distance string is parsed as a float and divided by 1000. For example, "2500" is
        // shown as "2.5".
        distanceView.setText(Float.parseFloat(distance) / 1000 + "");
        tipView.setText(modifyTip);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen without sending any answer to the server.
        this.finish();
    }

    public void initListeners() {
        findViewById(R.id.accept_btn).setOnClickListener(this);
        findViewById(R.id.refuse_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept_btn:
                ModifyTip modifyTip = new ModifyTip();
                modifyTip.setOrder_num(this.orderNum);
                modifyTip.setModify_tip(this.modifyTip);
                modifyTip.setAllow_modify_tip(true);
                ApiClient.getInstance(this).modifyTip(modifyTip, responseCallback);
                break;
            case R.id.refuse_btn:
                ModifyTip refusedTip = new ModifyTip();
                refusedTip.setOrder_num(this.orderNum);
                refusedTip.setModify_tip(this.modifyTip);
                refusedTip.setAllow_modify_tip(false);
                ApiClient.getInstance(this).modifyTip(refusedTip, responseCallback);
                break;
        }

        // These logs run after any click handled here, whether accept or refuse.
        Log.i("tip", type);
        Log.i("tip", orderNum);
        Log.i("tip", address);
        Log.i("tip", distance);
        Log.i("tip", modifyTip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tip_push);
        initViews();
        initListeners();
    }
}
