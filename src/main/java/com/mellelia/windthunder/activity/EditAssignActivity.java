/*
 * Collects a name, phone, remark and located address for either the sender or the receiver of an
 * order, as the "flag" extra chooses, and returns them to the caller. onCreate reads the extras
 * and then runs initViews, which fills the form from the cached shop and from a Sender passed as
 * "info". For a sender with no prefilled name, it starts device location, and
 * onGetReverseGeoCodeResult fills in the address, region and coordinates. Picked contacts and
 * returned addresses reach the same fields through onActivityResult. On submit, saveAddress puts
 * every value into the result intent, stores an OrderSenderInfo or OrderReceiverInfo unless the
 * entry came from history, and finishes.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.LocationWind;
import com.mellelia.windthunder.model.OrderReceiverInfo;
import com.mellelia.windthunder.model.OrderSenderInfo;
import com.mellelia.windthunder.model.Sender;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;

public class EditAssignActivity extends BaseActivity implements
        View.OnClickListener, OnGetGeoCoderResultListener {
    LocationClient locationClient;
    private RelativeLayout senderLayout;
    private Button submitButton;
    private EditText nameEdit, telEdit, remarkEdit;
    private TextView searchPendText, nameLabel, locationAddressText;
    private ImageView searchIcon, contactTipIcon;
    private Button confirmButton;
    private Context context;
    /**
     * Form state shared by the prefill in initViews, onActivityResult, the reverse geocode result
     * and the submit check; flag is "send" for the sender form and "receiver" for the receiver
     * form.
     */
    private String name, tel, address, street, flag, province, city, district;
    /**
     * A zero in either coordinate blocks submit, so the form stays incomplete until a location or
     * address result has set them.
     */
    private double longitude, latitude;
    private PrefsHelper shopCache;
    private Shop shop;
    private Sender sender;
    /**
     * True when the entry was picked from history; saveAddress then returns it without storing
     * another copy.
     */
    private boolean byHistory;
    /**
     * Compared in onActivityResult for the address result; the contact picker uses 999 instead.
     */
    private int requestCode = 1;
    private LocationWind locationWind = new LocationWind();
    public AddressLocationListener locationListener = new AddressLocationListener(
            this);
    boolean firstLocate = true;
    boolean locating = false;
    GeoCoder geoCoder = null;

    /**
     * Returns the phone number of the picked contact, or an empty string when HAS_PHONE_NUMBER
     * reads as zero. It queries the phone rows whose CONTACT_ID equals the ID read from the given
     * cursor.
     */
    private String getContactPhone(Cursor cursor) {
        String phoneResult = "";
        int phoneNum = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + "=" + contactId, null, null);
            if (phone.moveToFirst()) {
                // Each row overwrites phoneResult, so when a contact has several numbers, the last
                // one in cursor order is returned.
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    phoneResult = phone.getString(index);
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return phoneResult;
    }

    /**
     * The region extras and stored fields come from the province, city and district fields rather
     * than the mstate, mcity and mdistrict parameters; onClick passes those same fields, so the
     * values agree.
     */
    private void saveAddress(String mname, String maddrinfo, String mtel,
                             String mstate, String mcity, String mdistrict, double mlat,
                             double mlon, String mAddrLocation, String mAddrInfo) {

        Intent it = new Intent();

        // The result intent is set before the local save. finish runs for either flag, and any
        // other flag finishes without setting a result.
        if (flag.equals("send")) {
            it.putExtra("flag", "send");
            it.putExtra("mName", mname);
            it.putExtra("mAddr", maddrinfo);
            it.putExtra("mTel", mtel);
            it.putExtra("mLat", mlat);
            it.putExtra("mLon", mlon);
            it.putExtra("mState", province);
            it.putExtra("mCity", city);
            it.putExtra("mDistrict", district);
            it.putExtra("mAddrLocation", mAddrLocation);
            it.putExtra("mAddrInfo", mAddrInfo);
            setResult(RESULT_OK, it);

            OrderSenderInfo saveOrderSenderInfo = new OrderSenderInfo();
            saveOrderSenderInfo.setName(mname);
            saveOrderSenderInfo.setTel(mtel);
            saveOrderSenderInfo.setLat(mlat);
            saveOrderSenderInfo.setLon(mlon);
            saveOrderSenderInfo.setAddress(maddrinfo);
            saveOrderSenderInfo.setState(province);
            saveOrderSenderInfo.setCity(city);
            saveOrderSenderInfo.setDistrict(district);
            saveOrderSenderInfo.setAddrLocation(mAddrLocation);
            saveOrderSenderInfo.setAddrInfo(mAddrInfo);
            // shop is loaded in initViews, so this needs initViews to have run first; each stored
            // entry is tied to the cached shop's ID.
            saveOrderSenderInfo.setShopid(shop.getId());
            // An entry picked from history is already stored, so it is only returned.
            if (byHistory) {
            } else {
                saveOrderSenderInfo.save();
            }

        } else if ("receiver".equals(flag)) {
            it.putExtra("flag", "receiver");
            it.putExtra("mName", mname);
            it.putExtra("mAddr", maddrinfo);
            it.putExtra("mTel", mtel);
            it.putExtra("mLat", mlat);
            it.putExtra("mLon", mlon);
            it.putExtra("mState", province);
            it.putExtra("mCity", city);
            it.putExtra("mDistrict", district);
            it.putExtra("mAddrLocation", mAddrLocation);
            it.putExtra("mAddrInfo", mAddrInfo);
            setResult(RESULT_OK, it);

            OrderReceiverInfo saveOrderReceiverInfo = new OrderReceiverInfo();
            saveOrderReceiverInfo.setName(mname);
            saveOrderReceiverInfo.setTel(mtel);
            saveOrderReceiverInfo.setLat(mlat);
            saveOrderReceiverInfo.setLon(mlon);
            saveOrderReceiverInfo.setAddress(maddrinfo);
            saveOrderReceiverInfo.setState(province);
            saveOrderReceiverInfo.setCity(city);
            saveOrderReceiverInfo.setDistrict(district);
            saveOrderReceiverInfo.setAddrLocation(mAddrLocation);
            saveOrderReceiverInfo.setAddrInfo(mAddrInfo);
            saveOrderReceiverInfo.setShopid(shop.getId());
            if (byHistory) {

            } else {
                saveOrderReceiverInfo.save();
            }
        }
        finish();
    }

    private void pickContact() {
        Intent contactIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 999 sends the picked contact to the contact branch of onActivityResult.
        startActivityForResult(contactIntent, 999);
    }

    public void initViews() {
        senderLayout = (RelativeLayout) findViewById(R.id.layout_sender);
        submitButton = (Button) findViewById(R.id.btn_submit);
        nameEdit = (EditText) findViewById(R.id.et_name);
        telEdit = (EditText) findViewById(R.id.et_tel);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        searchPendText = (TextView) findViewById(R.id.btn_searchpend);
        searchPendText.setOnClickListener(this);
        searchIcon = (ImageView) findViewById(R.id.ic_searchicon);
        nameLabel = (TextView) findViewById(R.id.tv_name);
        shopCache = new PrefsHelper(context,
                "wind_thunder");
        // This is the same view as submitButton, so both listeners set in bindListeners land on
        // one button.
        confirmButton = (Button) findViewById(R.id.btn_submit);
        locationAddressText = (TextView) findViewById(R.id.tv_location_address);
        // The street passed by the caller is shown as the location text.
        locationAddressText.setText(street);
        contactTipIcon = (ImageView) findViewById(R.id.iv_contact_tip);
        contactTipIcon.setOnClickListener(this);

        shop = shopCache.loadShop();
        // The receiver form starts empty with receiver hints. Any other flag prefills name and
        // phone from the cached shop, and a passed sender then overrides them.
        if (flag.equals("receiver")) {
            searchPendText.setText("补充收货人信息");
            nameEdit.setHint("收货人");
        } else {
            nameEdit.setText(shop.getName());
            telEdit.setText(shop.getPhone());
        }

        // A passed Sender with a name supplies the address, coordinates and region, so no location
        // request is made; only the sender form also copies its name and phone.
        if (sender.getName() != null) {
            if (flag.equals("send")) {
                nameEdit.setText(sender.getName());
                telEdit.setText(sender.getTel());
            }
            // The optional "doorplate" extra prefills the remark, for either form.
            if (getIntent().getStringExtra("doorplate") != null) {
                remarkEdit.setText(getIntent().getStringExtra("doorplate"));
            }
            address = sender.getAddress();
            latitude = sender.getLatitude();
            longitude = sender.getLongitude();
            city = sender.getCity();
            district = sender.getDistrict();
            province = sender.getProvince();
        } else if (flag.equals("send")) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationClient.start();
            setLoading(true);
        }
    }

    public void bindListeners() {
        submitButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode,
                                    Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        // Address result: missing coordinates default to 0.0, which then fails the submit check
        // until a valid address is chosen.
        if (aRequestCode == requestCode && aResultCode == RESULT_OK) {
            address = aData.getStringExtra("mAddr");
            latitude = aData.getDoubleExtra("mLat", 0.0);
            longitude = aData.getDoubleExtra("mLon", 0.0);
            province = aData.getStringExtra("mState");
            city = aData.getStringExtra("mCity");
            district = aData.getStringExtra("mDistrict");
        } else if (aRequestCode == 999 && aResultCode == RESULT_OK) {
            if (aData != null) {
                Uri result = aData.getData();
                Cursor cursor = getContentResolver().query(result, null, null,
                        null, null);
                cursor.moveToFirst();
                String contactPhone = getContactPhone(cursor);
                telEdit.setText(contactPhone);
                if (cursor
                        .getString(
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) != null) {
                    nameEdit.setText(cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                }
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                name = nameEdit.getText().toString();
                tel = telEdit.getText().toString();
                // The bare address and the remark are kept apart as mAddrLocation and mAddrInfo,
                // so the caller gets both the parts and the joined text. Example: "North Road 1"
                // and "Room 5" give "North Road 1 Room 5".
                final String mAddrLocation = address;
                final String mAddrInfo = remarkEdit.getText().toString();
                // the remark is appended to a copy so repeated submits don't stack it onto the address
                final String fullAddress = address + " " + mAddrInfo;
                // Submit needs name, phone, remark, province, city, district and a non-zero
                // latitude and longitude. Otherwise a toast asks the user to complete the form.
                if (!name.equals("") && !fullAddress.equals("") && !tel.equals("")
                        && province != null && city != null && district != null
                        && latitude != 0 && longitude != 0
                        && !remarkEdit.getText().toString().equals("")) {
                    saveAddress(name, fullAddress, tel, province, city, district,
                            latitude, longitude, mAddrLocation, mAddrInfo);
                } else {
                    UiUtils.showToast(context, "请填写完整");
                }

                break;
            // The search icon and the search text both just close this screen, without setting a
            // result.
            case R.id.ic_searchicon:
                finish();
                break;
            case R.id.btn_searchpend:
                finish();
                break;
            case R.id.iv_contact_tip:
                pickContact();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editinfo);
        context = this;
        street = getIntent().getStringExtra("street");
        flag = getIntent().getStringExtra("flag");
        // The Sender extra is read only when the launch intent carries an action; initViews then
        // reads its name.
        if (getIntent().getAction() != null) {
            sender = (Sender) getIntent().getSerializableExtra("info");
        }
        // Defaults to false, so entries are stored unless the caller marks them as coming from
        // history.
        byHistory = getIntent().getBooleanExtra("by_history", false);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Only the sender without a prefilled entry starts the location client.
        if (locationClient != null) locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code ends loading and shows a not-found toast, leaving the
        // address fields unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            setLoading(false);
        } else {
            setLoading(false);
            try {
                // The first POI name is preferred as the address; with an empty POI list, the
                // formatted address is used.
                if (result.getPoiList().size() > 0) {
                    address = result.getPoiList().get(0).name;
                } else {
                    address = result.getAddress();
                }
                province = result.getAddressDetail().province;
                city = result.getAddressDetail().city;
                district = result.getAddressDetail().district;
                latitude = result.getLocation().latitude;
                longitude = result.getLocation().longitude;
                // The geocoder is destroyed after the first parsed result. An exception anywhere
                // in this block shows a toast asking for manual entry and keeps whatever fields
                // were already assigned.
                geoCoder.destroy();
            } catch (Exception e) {
                UiUtils.showToast(context, "解析地址异常，请手动输入取货地址");
            }
        }
    }

    @Override
    protected void onPause() {
        // Pause and resume are reported to the analytics agent in pairs.
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }
}
