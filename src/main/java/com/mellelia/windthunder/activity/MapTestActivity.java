/*
 * Lets the user pick an address on a map. initViews binds the views and starts a location client
 * that sends fixes every second to MapLocationListener. onCreate then creates a GeoCoder that
 * reports to this activity and zooms the map to level 18. A reverse-geocode result fills the
 * region label and the street field, and when a marker already exists it moves the marker and the
 * map to the result. Submit opens a confirmation dialog handled by RedirectDialogClickListener,
 * and map touches go to MapTouchListener.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

public class MapTestActivity extends BaseActivity implements
		View.OnClickListener, OnGetGeoCoderResultListener {
	private MyLocationConfiguration.LocationMode locationMode;
	private TextView backView;
	private ImageView backIcon;
	private Context context;
	LatLng latLng;
	LocationClient locationClient;
	public MapLocationListener locationListener = new MapLocationListener(this);
	GeoCoder geoCoder = null;
	String province;
	String city;
	String district;
	String street = "";
	String streetNumber = "";
	float latitude = 0;
	float longitude = 0;
	private boolean markerAdded = false;
	boolean locating = false;
	/**
	 * Set true by requestLocate before each manual location request.
	 */
	boolean locateRequested = true;
	MapView mapView = null;
	private String lastAddress = null;
	private Boolean mapReady = true;
	private TextView addressView;
	EditText addressEdit;
	private ImageView clearButton;
	private ImageView redirectTipIcon;
	private ImageView locateButton;
	private LinearLayout redirectTipLayout;
	BaiduMap baiduMap;
	private Button submitButton;

	public void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		addressView = (TextView) findViewById(R.id.tv_address);
		addressEdit = (EditText) findViewById(R.id.et_address);
		clearButton = (ImageView) findViewById(R.id.iv_clear_input);
		redirectTipIcon = (ImageView) findViewById(R.id.iv_redirect_tip);
		locateButton = (ImageView) findViewById(R.id.iv_request_location);
		redirectTipLayout = (LinearLayout) findViewById(R.id.ll_redirect_tip);
		submitButton = (Button) findViewById(R.id.btn_submit);

		// Turns on the map's own-location layer before the client starts sending fixes.
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	private void requestLocate() {
		locateRequested = true;
		// requestLocation asks for a fix outside the 1000 ms cycle. It relies on the client
		// already started in initViews.
		locationClient.requestLocation();
		Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	private void showRedirectDialog() {
		// Both dialog buttons share one listener, which also receives the dialog itself.
		AlertDialog dialog = DialogUtil.createDialog(this,R.layout.dialog_comfirm_redirect ,false);
		Button btn_cancel = (Button)dialog.findViewById(R.id.btn_cancel);
		Button btn_submit = (Button)dialog.findViewById(R.id.btn_submit);
		RedirectDialogClickListener listener = new RedirectDialogClickListener(this,dialog);
		btn_cancel.setOnClickListener(listener);
		btn_submit.setOnClickListener(listener);
	}

	/**
	 * Used as the page label in the submit-click log entry.
	 */
	public String getPageName() {
		return "RedirectAddressActivity";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_clear_input)
			addressEdit.setText("");
		else if (id == R.id.iv_request_location)
			requestLocate();
		else if (id == R.id.btn_submit) {
			ActionLogger.logClick("btn_submit", getPageName(), "点击 使用该地址");
			showRedirectDialog();
		} else if (id == R.id.tv_back)
			finish();
		else if (id == R.id.iv_back) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redirect_address);
		context = this;
		initViews();
		bindListeners();
		// Reverse-geocode results come back to onGetReverseGeoCodeResult on this activity.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18));
	}

	/**
	 * 绑定各种监听
	 */
	public void bindListeners() {
		baiduMap.setOnMapTouchListener(new MapTouchListener(this));

		clearButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and the own-location layer before the map is destroyed. mapView
		// is then nulled, and super.onDestroy runs last.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		markerAdded = false;
		super.onDestroy();
	}


	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only a non-null result with NO_ERROR is processed; anything else shows the not-found
		// toast.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (baiduMap != null) {
				try {

					// The marker is redrawn only when one already exists. clear() removes every
					// overlay, then one marker is placed at the result and the map recentres
					// without animation.
					if (markerAdded) {
						baiduMap.clear();
						markerAdded = false;
						baiduMap.addOverlay(new MarkerOptions()
								.position(result.getLocation())
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.ic_locate_dan_transparent)));
						markerAdded = true;
						baiduMap.setMapStatus(MapStatusUpdateFactory
								.newLatLng(result.getLocation()));
					}

					province = result.toString();

					// The label shows "province，city，district" and the edit box shows street and
					// number joined. For example, street "X" with number "12" becomes "X12".
					province = result.getAddressDetail().province;
					city = result.getAddressDetail().city;
					district = result.getAddressDetail().district;
					street = result.getAddressDetail().street;
					streetNumber = result.getAddressDetail().streetNumber;
					addressView.setText(province + "，" + city + "，"
							+ district);
					addressEdit.setText(street + streetNumber);
				} catch (Exception e) {
					UiUtils.showToast(context, "无法解析当前地址，请移动后重试");
				}
			}
		} else {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The map view resumes before super.onResume.
		mapView.onResume();
		super.onResume();
	}

}
