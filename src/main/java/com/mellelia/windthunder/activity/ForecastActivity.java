/*
 * Runs a cost-estimate form whose calculate button is highlighted only once an amount, a goods
 * type and a destination are present; updateSubmitState rechecks this after each change. initViews
 * starts device location at once. The reverse geocode result fills the start address and the city
 * that both search launches pass on. The two address rows open the same search screen with
 * different flags and request codes, and onActivityResult writes each returned address into its
 * own row.
 */
package com.mellelia.windthunder.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mellelia.windthunder.R;

/**
 * 功能描述：预计送达钱数
 *
 * Estimates delivery cost. The start address comes from the device location or a search. The
 * destination, the goods type and the amount come from the user.
 */
@Deprecated
public class ForecastActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnGetGeoCoderResultListener {
    LocationClient locationClient;
    private Context context;
    private Button calculateButton;
    private RelativeLayout cityOneLayout, cityTwoLayout;
    private TextView arriveText, addressText, checkTypeText;
    private EditText moneyEdit;
    private String city;
    private RadioGroup typeGroup;
    private LinearLayout bottomLayout;
    /**
     * Request codes that tell start results (0) from destination results (1) in onActivityResult.
     */
    private int requestCodeOne = 0, requestCodeTwo = 1;
    /**
     * Set true by any radio check; nothing in this class sets it back to false.
     */
    private boolean typeChosen = false;

    public ForecastLocationListener locationListener = new ForecastLocationListener(
            this);
    boolean firstLocate = true;
    GeoCoder geoCoder = null;

    /**
     * Only the amount, the type flag and the destination are checked; the start address plays no
     * part. trim makes a whitespace-only amount count as empty. Only focusability and background
     * change, and the click listener stays attached either way.
     */
    @SuppressLint("ResourceAsColor")
    final void updateSubmitState() {
        if (!"".equals(moneyEdit.getText().toString().trim()) && typeChosen
                && !"".equals(arriveText.getText().toString().trim())) {
            calculateButton.setFocusable(true);
            calculateButton.setBackgroundResource(R.color.red3);
        } else {
            calculateButton.setFocusable(false);
            calculateButton.setBackgroundResource(R.color.grey_pressed);
        }
    }

    public void initViews() {
        addressText = (TextView) findViewById(R.id.tv_address);
        arriveText = (TextView) findViewById(R.id.tv_arrive);
        checkTypeText = (TextView) findViewById(R.id.tv_checktype);
        calculateButton = (Button) findViewById(R.id.bt_calculate);
        calculateButton.setFocusable(false);
        moneyEdit = (EditText) findViewById(R.id.tv_money);
        cityOneLayout = (RelativeLayout) findViewById(R.id.rl_one);
        cityTwoLayout = (RelativeLayout) findViewById(R.id.rl_two);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        typeGroup = (RadioGroup) findViewById(R.id.rg_radiogroup);
        // The geocoder and location client are created here every time, which lets onDestroy
        // release them without null checks.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // GPS on, bd09ll coordinates and a fix every 1000 ms; loading shows until the reverse
        // geocode result clears it.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        setLoading(true);
    }

    public void bindListeners() {
        cityOneLayout.setOnClickListener(this);
        cityTwoLayout.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        calculateButton.setOnClickListener(this);
        // The watcher holds this activity so that amount edits can reach the form.
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode,
                                    Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        // A result without "mAddr" sets the row to null text, which then counts as empty for the
        // destination check.
        if (aRequestCode == requestCodeOne && aResultCode == RESULT_OK) {
            addressText.setText(aData.getStringExtra("mAddr"));
            updateSubmitState();
        } else if (aRequestCode == requestCodeTwo && aResultCode == RESULT_OK) {
            arriveText.setText(aData.getStringExtra("mAddr"));
            updateSubmitState();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup aGroup, int aCheckedId) {
        // Any checked button marks the type as chosen; the three known ids also change the caption
        // and recheck the form.
        typeChosen = true;
        switch (aCheckedId) {
            case R.id.cb_1:
                checkTypeText.setText("水果/饮料/快餐/炒菜/面食/西餐/日料等");
                updateSubmitState();
                break;
            case R.id.cb_2:
                checkTypeText.setText("咖啡/蛋糕/甜品");
                updateSubmitState();
                break;
            case R.id.cb_3:
                checkTypeText
                        .setText("鲜花/超市/夜宵烧烤/生鲜蔬菜/火锅等品类商户合作洽谈 请联系400-0000-000");
                updateSubmitState();
                break;
        }
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()) {
            case R.id.rl_one:
                Intent it = new Intent();
                it.setClass(context, SearchShopActivity.class);
                // city stays null until the reverse geocode result arrives, so a search opened
                // earlier receives a null city.
                it.putExtra("city", city);
                it.putExtra("flag", "send");
                startActivityForResult(it, requestCodeOne);
                break;
            case R.id.rl_two:
                Intent intent = new Intent();
                intent.setClass(context, SearchShopActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("flag", "receiver");
                startActivityForResult(intent, requestCodeTwo);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        setContentView(R.layout.activity_forecast);
        context = this;
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code ends loading and leaves the start address and city
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            setLoading(false);
        } else {
            // This shows the street, street number and first POI name joined together; with no POI
            // in the result, only the street and number.
            addressText
                    .setText(result.getAddressDetail().street
                            + result.getAddressDetail().streetNumber
                            + (result.getPoiList() == null || result.getPoiList().isEmpty() ? ""
                                    : result.getPoiList().get(0).name));
            // This city is what both search launches in onClick pass on.
            city = result.getAddressDetail().city;
            setLoading(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
