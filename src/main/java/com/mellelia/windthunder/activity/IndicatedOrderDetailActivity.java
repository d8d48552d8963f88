/*
 * Shows one order passed in as a serializable PointOrderInfo under the "info" extra. It displays
 * the deliverer's avatar, name, id and phone, the cargo, the destination, the amount and a
 * progress strip of times, plus a small map centred on the receiver. onCreate reads the order
 * before initViews, because initViews needs the receiver coordinates to centre the map and place
 * the marker. A location client reports positions to OrderDetailLocationListener until onDestroy
 * stops it and destroys the map view. A single onClick handles going back, dialling, and opening
 * OrderTrackActivity with the same order.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.PointOrderInfo;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.widget.CircularImageView;
import com.mellelia.windthunder.widget.OrderProgressView;
import com.analytics.agent.Analytics;

public class IndicatedOrderDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView nameView;
	private TextView noView;
	private TextView callView;
	private LinearLayout telLayout;
	private TextView contentView;
	private TextView targetView;
	private TextView costView;
	private View backView;
	private ImageButton zoomButton;
	private ImageView avatarView;
	private View callLayout;
	BaiduMap baiduMap;
	LocationClient locationClient;
	boolean firstLocate = true;
	private PointOrderInfo orderInfo;
	private OrderProgressView progressView;
	
	LatLng targetLatLng;
	MapView mapView;
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		Analytics.onPageEnd("定点发货订单详情页");
		Analytics.onPause(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		Analytics.onPageStart("定点发货订单详情页");
		Analytics.onResume(this);
		
	}

	/**
	 * Built during field initialisation with this activity, so it already exists when initViews
	 * registers it with the location client.
	 */
	public OrderDetailLocationListener locationListener = new OrderDetailLocationListener(this);
	private Context context;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the one-second updates started in initViews before the map view is destroyed.
		// mapView is nulled afterwards, so nothing may touch it after this point.
		locationClient.stop();
		mapView.onDestroy();
		mapView = null;
	}

	private void initViews() {
		mapView = (MapView) findViewById(R.id.img_smallmap);
		zoomButton = (ImageButton) findViewById(R.id.ib_map_zoom);
		backView = findViewById(R.id.tv_back);
		avatarView = (CircularImageView) findViewById(R.id.img_windman_portrait);
		nameView = (TextView) findViewById(R.id.tv_windman_name);
		noView = (TextView) findViewById(R.id.tv_windman_no);
		callView = (TextView) findViewById(R.id.iv_calltel);
		contentView = (TextView) findViewById(R.id.tv_order_content);
		targetView = (TextView) findViewById(R.id.tv_order_target);
		costView = (TextView) findViewById(R.id.tv_order_cost_2);
		progressView = (OrderProgressView) findViewById(R.id.progressView);
		telLayout = (LinearLayout) findViewById(R.id.ll_tel);
		// The fixed-number phone row starts hidden, but its click handler is still wired below.
		telLayout.setVisibility(View.GONE);
		callLayout = findViewById(R.id.layout_call);
		callLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		zoomButton.setOnClickListener(this);
		telLayout.setOnClickListener(this);

		baiduMap = mapView.getMap();

		// 隐藏地图自带的 logo 和缩放控件
		for (int i = 0; i < mapView.getChildCount(); i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ImageView || child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}

		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in the map's own system. setScanSpan(1000) requests a fix
		// every 1000 ms until stop() is called.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		// The receiver coordinates come from the order, so orderInfo must be set before initViews
		// runs.
		targetLatLng = new LatLng(orderInfo.getReceiver().getLatitude(), orderInfo.getReceiver().getLongitude());
		moveMapToTarget();
		addReceiverMarker(this);
	}
	
	private void addReceiverMarker(Context context){
		
		// The marker is a small inflated layout showing the receiver address. fromView renders it
		// into a bitmap, and the overlay gets z-index 1.
		View view = LayoutInflater.from(context).inflate(R.layout.item_map_icon,null );
		TextView nameText = (TextView) view.findViewById(R.id.tv_name);
		nameText.setText(orderInfo.getReceiver().getAddress());
		BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
		baiduMap.addOverlay(new MarkerOptions().position( targetLatLng).icon(icon)).setZIndex(1);
	}
	
	private void moveMapToTarget() {
		MapStatusUpdate panUpdate = MapStatusUpdateFactory.newLatLng(targetLatLng);
		// Zoom and pan are sent as two separate animated updates: first zoom to level 15, then
		// centre on targetLatLng.
		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.animateMapStatus(zoomUpdate);
		baiduMap.animateMapStatus(panUpdate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			super.onBackPressed();
			break;
		case R.id.ll_tel:
			// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
			// permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"))); 
			break;
		case R.id.ib_map_zoom:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("info",orderInfo);
			intent.putExtras(bundle);
			// Uses the context field, which onCreate sets to this activity.
			intent.setClass(context, OrderTrackActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_call:
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getDeliver_info().getTel())));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_progress);
		context = this;
		// The order must arrive as a Serializable under "info". Every call below dereferences it,
		// so a missing extra ends in a NullPointerException.
		orderInfo = (PointOrderInfo) getIntent().getSerializableExtra("info");
		initViews();
		
		DialogUtil.loadImage(context, avatarView, orderInfo.getDeliver_info().getAvatar());
		nameView.setText(orderInfo.getDeliver_info().getName());
		noView.setText(orderInfo.getDeliver_info().getUser_id());
		callView.setText(orderInfo.getDeliver_info().getTel());
		contentView.setText(orderInfo.getCargo_name());
		targetView.setText(orderInfo.getReceiver().getAddress());
		// Concatenating with an empty string yields a String, whatever type getMoney returns.
		costView.setText(orderInfo.getMoney()+"");
		// The creation time is always shown. The send and finish steps are marked only once their
		// times are non-null, so an unsent order leaves both unmarked.
		progressView.setStartOK(DateFormatHelper.toHourMinute(orderInfo.getTime().getCreate_time()));
		if(orderInfo.getTime().getSend_time()!=null){
			progressView.setPendingOK(DateFormatHelper.toHourMinute(orderInfo.getTime().getSend_time()));
		}
		if(orderInfo.getTime().getFinish_time()!=null){
			progressView.setReceivedOK(DateFormatHelper.toHourMinute(orderInfo.getTime().getFinish_time()));
		}
	}
}
