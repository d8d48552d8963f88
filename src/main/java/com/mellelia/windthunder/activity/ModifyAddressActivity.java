/*
 * Edits a shop's address. Tapping the address row opens MapTestActivity for a result with request
 * code 2. A RESULT_OK reply fills a Location from the returned extras and marks the address as
 * picked. Submit requires a picked address, a description and a landmark, checked in that order,
 * then copies them into the Shop and sends it through ApiClient with ModifyShopCallback.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;

public class ModifyAddressActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView addressView;
    private EditText descEdit;
    private EditText landmarkEdit;
    /**
     * One Location and one Shop instance are reused, so each new pick overwrites the fields of the
     * previous one.
     */
    private Location location = new Location();
    private Shop shop = new Shop();
    /**
     * Gates submit. It is cleared each time the map opens, so a cancelled pick leaves submit
     * blocked until a new RESULT_OK arrives.
     */
    private boolean addressPicked = false;

    private void submitShop() {
        ModifyShopCallback callback = new ModifyShopCallback(this);
        ApiClient.getInstance(this).updateShop(shop, callback);
    }

    public String getPageName() {
        return "ModifyAddressActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the startActivityForResult call below. Other codes and cancelled results
        // change nothing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            location.setState(data.getStringExtra("state"));
            location.setCity(data.getStringExtra("city"));
            location.setDistrict(data.getStringExtra("district"));
            // The returned detail_address is stored as the street.
            location.setStreet(data.getStringExtra("detail_address"));
            // Missing coordinate extras default to 0.
            location.setLongitude(data.getFloatExtra("longitude", 0));
            location.setLatitude(data.getFloatExtra("latitude", 0));
            Log.i("redirectaddress", "地图选择的地址");
            Log.i("redirectaddress", location.getState() + location.getCity()
                    + location.getDistrict());
            Log.i("redirectaddress", location.getStreet());
            Log.i("redirectaddress", "地图选择的经纬度");
            Log.i("redirectaddress", "经度:" + location.getLongitude() + "纬度:"
                    + location.getLatitude());
            // The parts are joined with no separator, so "A", "B" and "C" display as "ABC". The
            // colour switches to text_content once a picked address is shown.
            addressView.setText(location.getState() + location.getCity()
                    + location.getDistrict());
            addressView.setTextColor(getResources().getColor(
                    R.color.text_content));
            addressPicked = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back)
            finish();
        else if (id == R.id.btn_submit) {
            // Checks run in order, and only the first failing one shows its toast.
            if (!addressPicked)
                Toast.makeText(this, "请定位店铺详细地址", Toast.LENGTH_SHORT).show();
            else {
                String desc = descEdit.getText().toString().trim();
                if (desc.isEmpty())
                    Toast.makeText(this, "请填写店铺详细地址", Toast.LENGTH_SHORT)
                            .show();
                else {
                    String landmark = landmarkEdit.getText().toString().trim();
                    if (landmark.isEmpty())
                        Toast.makeText(this, "请填写地标建筑", Toast.LENGTH_SHORT)
                                .show();
                    else {
                        shop.setLocation_desc(desc);
                        shop.setLocation(location);
                        shop.setLandmark(landmark);
                        // The progress dialog is shown before the request starts.
                        showProgressDialog(this, "修改中...", 0);
                        submitShop();
                    }
                }
            }
        } else if (id == R.id.ll_redirect_address) {
            // Cleared before leaving, so only a fresh map result can enable submit again.
            addressPicked = false;
            ActionLogger.logClick("ll_redirect_address", getPageName(), "点击 地图定位");
            Intent intent = new Intent(this, MapTestActivity.class);
            startActivityForResult(intent, 2);
            ActionLogger.logJump("", getPageName(), "RedirectAddressActivity", "跳转到 地图定位 页");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        addressView = (TextView) findViewById(R.id.tv_shop_address);
        descEdit = (EditText) findViewById(R.id.et_location_desc);
        landmarkEdit = (EditText) findViewById(R.id.et_landmark);

        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.ll_redirect_address).setOnClickListener(this);
    }
}
