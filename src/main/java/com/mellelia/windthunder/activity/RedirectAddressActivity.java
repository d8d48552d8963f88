/*
 * Lets the user pick an address on a map. onCreate makes sure the application-wide map manager
 * exists and inflates the layout, then initViews builds the map, overlays, search module and
 * location client, and registerListeners attaches the location, map touch, map view and search
 * listeners. Location fixes and map events are handled by those listener classes, each of which
 * receives this activity. updateLocation turns the current point into degrees and asks the search
 * module for a reverse geocode, and submitting goes through a confirmation dialog. Map view
 * lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mellelia.windthunder.MapErrorListener;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.WindThunderApplication;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ManifestUtil;
import com.analytics.agent.Analytics;

public class RedirectAddressActivity extends BaseActivity implements View.OnClickListener {
    TextView addressView;
    EditText addressInput;//详细信息输入框
    private ImageView clearButton;
    private ImageView tipIcon;
    private ImageView locateButton;
    LinearLayout tipLayout;
    private Button submitButton;
    private LocationClient locationClient;
    private WindThunderApplication app;
    public RedirectLocationListener locationListener;
    LocationData locationData = null;          //定义数据, 用来显示定位后的位置信息
    boolean manualLocate = false;
    boolean followLocation = true;
    MyLocationOverlay locationOverlay = null;  //定义overlay, 用来处理定位覆盖物信息
    MapView mapView = null;                    //定义MapView, 用来调用地图的各种接口
    private MapController mapController = null;//定义MapController, 用来操作地图
    ItemizedOverlay<OverlayItem> markerOverlay;
    OverlayItem markerItem;
    MKMapViewListener mapViewListener = null;     // 地图View的监听器
    MKMapTouchListener mapTouchListener = null;     // 地图的触摸监听器
    GeoPoint currentPoint = null;
    String address = null;
    String province;
    String city;
    String district;
    MKSearch search = null;   // 搜索模块
    /**
     * Overwritten in initViews. It is true when province, city and district are all
     * non-empty, and in that case initViews does not start the location client.
     */
    Boolean usingCache = true;
    String street = "";
    String streetNumber = "";
    float longitude = 0;
    float latitude = 0;


    /**
     * Converts the E6 integer coordinates of currentPoint into degrees and stores them in the
     * float fields; for example, a longitude of 116404000 becomes 116.404. The reverse geocode
     * needs search.init from registerListeners to have run first. With no current point, nothing
     * is stored or searched.
     */
    final void updateLocation() {
        String str = "";
        if (currentPoint != null) {
            str = String.format(address + ",当前经度 ： %f 当前纬度：%f",
                    currentPoint.getLongitudeE6() * 1e-6,
                    currentPoint.getLatitudeE6() * 1e-6);
            longitude = (float) (currentPoint.getLongitudeE6() * 1e-6);
            latitude = (float) (currentPoint.getLatitudeE6() * 1e-6);
            Log.i("callback", "longitude:" + longitude + "  latitude:" + latitude);
            search.reverseGeocode(currentPoint);
        }
        str += "\n";
        str += String.format("zoom level= %.1f    rotate angle= %d   overlaylook angle=  %d",
                mapView.getZoomLevel(),
                mapView.getMapRotation(),
                mapView.getMapOverlooking());
    }

    /**
     * Builds the confirmation dialog from its layout and gives the cancel and OK buttons one
     * shared listener that holds both this activity and the dialog.
     */
    private void showConfirmDialog() {
        AlertDialog mDialog = DialogUtil.createDialog(this, R.layout.dialog_comfirm_redirect, false);
        Button cancelButton = (Button) mDialog.findViewById(R.id.btn_cancel);
        Button okButton = (Button) mDialog.findViewById(R.id.btn_submit);
        RedirectConfirmClickListener listener = new RedirectConfirmClickListener(this, mDialog);
        cancelButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
    }


    /**
     * Looks up views and sets up the map and the location client. registerListeners uses
     * locationClient, mapView and search, so it must run after this method.
     */
    public void initViews() {
        mapView = (MapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(14);
        // The marker overlay starts with no items and is attached to the map before the location
        // overlay.
        markerOverlay = new ItemizedOverlay<>(null, mapView);
        mapView.getOverlays().add(markerOverlay);
        search = new MKSearch();
        addressView = (TextView) findViewById(R.id.tv_address);
        addressInput = (EditText) findViewById(R.id.et_address);
        clearButton = (ImageView) findViewById(R.id.iv_clear_input);
        tipIcon = (ImageView) findViewById(R.id.iv_redirect_tip);
        locateButton = (ImageView) findViewById(R.id.iv_request_location);
        tipLayout = (LinearLayout) findViewById(R.id.ll_redirect_tip);
        submitButton = (Button) findViewById(R.id.btn_submit);

        locationClient = new LocationClient(this);
        locationData = new LocationData();    //定位初始化
        // Location requests use GPS, high-accuracy mode and bd09ll coordinates, the Baidu
        // latitude/longitude system the map uses.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
        locationOverlay = new MyLocationOverlay(mapView);
        locationOverlay.setData(locationData);  //设置定位数据
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        // When all three region fields are set, the client is not started and no location is
        // requested here. Otherwise start is called before requestLocation, and usingCache records
        // which branch ran.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            showProgressDialog("定位中...", true);
            usingCache = true;
        } else {
            locationClient.start();
            usingCache = false;
            showProgressDialog("定位中...", true);
            locationClient.requestLocation();     // 主动请求更新定位请求
        }
    }

    /**
     * Each listener receives this activity so its callbacks can work on the activity's fields. The
     * map view listener and the search module both use the application's map manager from
     * onCreate.
     */
    public void registerListeners() {
        locationListener = new RedirectLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        mapTouchListener = new RedirectMapTouchListener(this);//地图事件监听
        mapView.regMapTouchListner(mapTouchListener);
        mapViewListener = new RedirectMapViewListener(this);
        mapView.regMapViewListener(app.mapManager, mapViewListener);
        search.init(app.mapManager, new RedirectAddressSearchListener(this));//搜索信息监听
        clearButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    /**
     * manualLocate is set before the request is sent, so the flag is already true by the time a
     * result comes back.
     */
    public void startLocating() {
        manualLocate = true;
        locationClient.requestLocation();        // 主动请求更新定位请求
        Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
    }

    public String getPageName() {
        return "RedirectAddressActivity";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_clear_input) { // 清空地址输入框
            addressInput.setText("");

        } else if (id == R.id.iv_request_location) { // 主动请求定位
            startLocating();

        } else if (id == R.id.btn_submit) { // 提交
            ActionLogger.logClick("btn_submit", getPageName(), "点击 使用该地址");
            showConfirmDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map manager lives on the application. It is created and initialised with the
        // manifest API key only when absent, and this happens before setContentView inflates the
        // MapView.
        app = (WindThunderApplication) this.getApplication();
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(this);
            app.mapManager.init(ManifestUtil.getStringMetaData(this, "com.baidu.lbsapi.API_KEY"),
                    new MapErrorListener());
        }

        setContentView(R.layout.activity_redirect_address);
        initViews();
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map view is destroyed; the null check covers a
        // client that was never created.
        if (locationClient != null) locationClient.stop();
        mapView.destroy();
        super.onDestroy();

        Analytics.onPageEnd("定位店铺地址");
        Analytics.onPause(this);
    }


    @Override
    protected void onPause() {
        // Each map lifecycle call is paired with the activity's own, passing pause, resume and
        // saved state through to the map view.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();

        Analytics.onPageStart("定位店铺地址");
        Analytics.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
