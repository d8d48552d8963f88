/*
 * Tracks an order's delivery on a Baidu map. onCreate reads the order from the intent extra "info"
 * before initViews, because initViews centers on senderLatLng and places the receiver marker at
 * receiverLatLng. initViews sets zoom 15, adds sender and receiver markers, and posts refreshTask
 * to handler. Each reverse-geocode result replaces the single courier marker with a view showing
 * the courier's name, avatar and the address, or a fallback text. onDestroy clears the handler
 * queue before it releases the map and the geocoder.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.PointOrderInfo;
import com.mellelia.windthunder.util.DialogUtil;

public class OrderTrackActivity extends BaseActivity implements
		OnClickListener, OnGetGeoCoderResultListener {

	/**
	 * Read from the intent extra "info"; its deliver info gives the courier's name and avatar.
	 */
	PointOrderInfo orderInfo;

	private TextView backView;
	private RelativeLayout topLayout;

	private MapView mapView;
	private BaiduMap baiduMap;

	private LatLng senderLatLng;
	private LatLng receiverLatLng;
	/**
	 * showCourierMarker centers on this point and places the marker there, so it must be set
	 * before a reverse-geocode result is handled.
	 */
	LatLng courierLatLng;

	/**
	 * Created in initViews with this activity as its listener, and destroyed in onDestroy.
	 */
	GeoCoder geoCoder = null;

	/**
	 * Holds the one courier marker on the map; it is removed before a new one is added.
	 */
	Marker courierMarker;

	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	/**
	 * Inflates the courier layout and fills in location text, name and avatar; the caller turns
	 * the view into a bitmap icon.
	 */
	private View buildCourierView(Context context, String location) {
		View courierView = LayoutInflater.from(context).inflate(
				R.layout.item_map_windman_icon, null);
		TextView nameView = (TextView) courierView.findViewById(R.id.tv_name);
		TextView locationView = (TextView) courierView
				.findViewById(R.id.tv_address);
		ImageView avatarView = (ImageView) courierView
				.findViewById(R.id.iv_windman);

		locationView.setText(location);
		nameView.setText(orderInfo.getDeliver_info().getName());
		DialogUtil.loadImage(this, avatarView, orderInfo.getDeliver_info()
				.getAvatar());

		return courierView;
	}

	/**
	 * Animates to zoom 15, centers on the point, and sets the my-location dot there with accuracy
	 * and direction both 50.
	 */
	private void moveMapTo(LatLng latLng) {
		// 初始化放大级别
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15.0F);
		// 初始化中心位置
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(latLng);

		baiduMap.animateMapStatus(mapStatusUpdate);// 放大级别
		baiduMap.animateMapStatus(statusUpdate);// 中心位置

		// 定位图标
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(50)
				.direction(50)
				.latitude(latLng.latitude)
				.longitude(latLng.longitude).build();

		baiduMap.setMyLocationData(locData);
	}

	void requestTrack(String orderId) {

		Log.d("track_debug", "发起了请求");

		// TrackHandler receives this activity to deliver the track response.
		TrackHandler callback = new TrackHandler(this);
		ApiClient.getInstance(this).getOrderTrack(orderId, callback);
	}

	private void loadOrderInfo() {
		Intent intent = getIntent();
		orderInfo = (PointOrderInfo) intent.getSerializableExtra("info");

		// Requires a PointOrderInfo under "info"; if the extra is missing, orderInfo is null and
		// this line throws.
		senderLatLng = new LatLng(orderInfo.getSender().getLatitude(), orderInfo.getSender().getLongitude());
		receiverLatLng = new LatLng(orderInfo.getReceiver().getLatitude(),orderInfo.getReceiver().getLongitude());
	}

	// 显示骑手
	private void showCourierMarker(String location) {
		View courierView = buildCourierView(this, location);
		// fromView takes a bitmap of the view as it is now, so text set later does not update the
		// marker.
		BitmapDescriptor courierDescriptor = BitmapDescriptorFactory.fromView(courierView);

		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(courierLatLng);
		baiduMap.animateMapStatus(statusUpdate);

		// Removing the old marker first keeps exactly one courier marker across repeated results.
		if (courierMarker != null) {
			courierMarker.remove();// 避免重复添加
		}
		courierMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(courierLatLng).icon(courierDescriptor));
	}

	private void addSenderMarker() {
		BitmapDescriptor senderDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point_blue);
		OverlayOptions senderOptions = new MarkerOptions().position(
				new LatLng(orderInfo.getSender().getLatitude(), orderInfo.getSender().getLongitude())).icon(senderDescriptor);

		baiduMap.addOverlay(senderOptions);
	}

	private void addReceiverMarker() {
		BitmapDescriptor receiverDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point_red);
		OverlayOptions receiverOptions = new MarkerOptions().position(receiverLatLng).icon(receiverDescriptor);

		baiduMap.addOverlay(receiverOptions);
	}

	public void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		topLayout = (RelativeLayout) findViewById(R.id.rl_top);
		topLayout.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.bmapView);

		baiduMap = mapView.getMap();
		// The location layer stays on for moveMapTo's dot and is turned off in onDestroy.
		baiduMap.setMyLocationEnabled(true);// 开启定位图层

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.zoomTo(15.0F);//设置放大倍数
		// Relies on loadOrderInfo having already set senderLatLng.
		MapStatusUpdate senderUpdate = MapStatusUpdateFactory.newLatLng(senderLatLng);//设置地图中心点

		baiduMap.animateMapStatus(statusUpdate);// 放大级别
		baiduMap.animateMapStatus(senderUpdate);// 中心位置

		addSenderMarker();//坐标点设置
		addReceiverMarker();//同上

		// post queues the task rather than running it now, so it first runs after onCreate
		// returns.
		handler.post(refreshTask);

		baiduMap.setOnMarkerClickListener(new CourierMarkerClickListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A tap anywhere on the top bar closes the screen.
		if (id == R.id.tv_back|| id == R.id.rl_top) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track);
		// Must run before initViews, which reads the coordinates set here.
		loadOrderInfo();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Drops queued refreshTask runs before the map is destroyed, so none touches a released
		// map.
		handler.removeCallbacksAndMessages(null);
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		// 释放地理编码检索实例
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed forward geocode only shows a toast; the courier marker does not change.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 抱歉，未能找到结果
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Both outcomes draw the courier marker; only the label differs.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 没有找到检索结果
			showCourierMarker("配送员位置未知");
		} else {
			// 获取反向地理编码结果
			showCourierMarker(result.getAddress());
		}
	}

	/**
	 * As a field initializer it is set before onCreate runs, so it is non-null when initViews
	 * posts it.
	 */
	private Runnable refreshTask = new TrackRefreshTask(this);//显示骑手位置的动作事件

	@Override
	protected void onPause() {
		// Forwards the lifecycle to the MapView, which needs these calls to pause and resume its
		// rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
