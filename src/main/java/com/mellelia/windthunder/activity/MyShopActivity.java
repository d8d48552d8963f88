/*
 * Lists the shop's profile rows and opens an editor screen for each one. onResume calls loadShop
 * on every return; it shows a loading dialog and asks ApiClient.getShopInfo for data through a
 * callback bound to this activity. As a result, data is requested again after the phone, address,
 * shop-phone and responsible-phone screens close. Scope, time and type are picked with
 * startActivityForResult under request codes 1, 2 and 3, and onActivityResult stores the returned
 * int and shows the returned label. onPause and onResume pair the analytics page end and page
 * start under one page name.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.analytics.agent.Analytics;

public class MyShopActivity extends BaseActivity implements View.OnClickListener {
    TextView telText;
    TextView addressText;
    TextView shopPhoneText;
    TextView responsibleTelText;
    TextView scopeText;
    TextView timeText;
    TextView typeText;

    LinearLayout telLayout;
    LinearLayout addressLayout;

    /**
     * Holds the last picked value for each of scope, time and type. Each is 0 until a picker
     * returns, and also 0 when the result lacks the int extra.
     */
    private int scopeValue = 0;
    private int timeValue = 0;
    private int typeValue = 0;

    /**
     * Maps "large", "moderate", "small" and "none" to one-character size labels. Any other input
     * returns null, and a null argument throws because equals is called on it.
     */
    String toSizeLabel(String originLabel) {
        if (originLabel.equals("large")) {
            return "大";
        } else if (originLabel.equals("moderate")) {
            return "中";
        } else if (originLabel.equals("small")) {
            return "小";
        } else if (originLabel.equals("none")) {
            return "无";
        }
        return null;
    }

    private void loadShop() {
        ShopLoadCallback shopLoadCallback = new ShopLoadCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getShopInfo(shopLoadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch checks both the request code and RESULT_OK, so a canceled picker changes
        // nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            scopeValue = data.getIntExtra("com.mellelia.windthunder.EXTRA_SCOPE", 0);
            scopeText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SCOPE_STRING"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            timeValue = data.getIntExtra("com.mellelia.windthunder.EXTRA_TIME", 0);
            timeText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_TIME_STRING"));
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            typeValue = data.getIntExtra("com.mellelia.windthunder.EXTRA_TYPE", 0);
            typeText.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_tel:
                Intent telIntent = new Intent(this, ModifyTelActivity.class);
                // The trimmed phone text on this screen is the number that ModifyTelActivity masks
                // and sends with its code requests.
                telIntent.putExtra("com.mellelia.windthunder.EXTRA_TEL", telText.getText().toString().trim());
                startActivity(telIntent);
                break;
            case R.id.ll_address:
                Intent addressIntent = new Intent(this, ModifyAddressActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.ll_shop_phone:
                Intent shopPhoneIntent = new Intent(this, ModifyShopTelActivity.class);
                startActivity(shopPhoneIntent);
                break;
            case R.id.ll_tel_responsible:
                Intent responsibleTelIntent = new Intent(this, ModifyResponsibleTelActivity.class);
                startActivity(responsibleTelIntent);
                break;
            case R.id.ll_scope:
                Intent scopeIntent = new Intent(this, DeliveryScopeActivity.class);
                // All three pickers get mode 2 through the same extra key, and their results come
                // back to onActivityResult under code 1, 2 or 3.
                scopeIntent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 2);
                startActivityForResult(scopeIntent, 1);
                break;
            case R.id.ll_time:
                Intent timeIntent = new Intent(this, DeliveryTimeActivity.class);
                timeIntent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 2);
                startActivityForResult(timeIntent, 2);
                break;
            case R.id.ll_type:
                Intent typeIntent = new Intent(this, DeliveryTypeActivity.class);
                typeIntent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 2);
                startActivityForResult(typeIntent, 3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);

        telText = (TextView) findViewById(R.id.tv_tel);
        addressText = (TextView) findViewById(R.id.tv_address);
        shopPhoneText = (TextView) findViewById(R.id.tv_shop_phone);
        responsibleTelText = (TextView) findViewById(R.id.tv_tel_responsible);
        scopeText = (TextView) findViewById(R.id.tv_scope);
        timeText = (TextView) findViewById(R.id.tv_time);
        typeText = (TextView) findViewById(R.id.tv_type);
        // Only telLayout and addressLayout are kept in fields; the other rows are looked up just
        // to attach this activity as their listener.
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);

        findViewById(R.id.tv_back).setOnClickListener(this);
        telLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_shop_phone).setOnClickListener(this);
        findViewById(R.id.ll_tel_responsible).setOnClickListener(this);

        findViewById(R.id.ll_scope).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("我的店铺资料");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, including the first one after onCreate, so
        // the data request repeats whenever the screen comes back.
        loadShop();
        Analytics.onPageStart("我的店铺资料");
        Analytics.onResume(this);
    }
}
