/*
 * Lists subscribe entries fetched from the API for the device's current position and lets the user
 * call one. onCreate finds the views and attaches an adapter over subscribes. locate then takes a
 * location fix, stores it in WindManMapView's static fields and requests the list with those
 * coordinates. Tapping a row reads that entry's phone number and opens the dialer.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.base.BaseListAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Subscribe;
import com.mellelia.windthunder.widget.WindManMapView;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private ListView subscribeList;
	BaseListAdapter subscribeAdapter;
	List<Subscribe> subscribes = new ArrayList<Subscribe>();
	private TextView backView;
	TextView teamNumView;
	String phone;
	List<String> avatarUrls = new ArrayList<String>();

	private void initViews() {
		subscribeList = (ListView) findViewById(R.id.lv_content);
		backView = (TextView) findViewById(R.id.tv_back);
		teamNumView = (TextView) findViewById(R.id.tv_team_num);
		backView.setOnClickListener(this);
		subscribeList.setOnItemClickListener(this);
	}

	void setupAvatarGrid(GridView avatarGrid, List<String> avatarUrls) {
		// Builds an adapter over the given avatar URLs with the item_avator layout and attaches it
		// to the grid passed in.
		AvatarGridAdapter adapter = new AvatarGridAdapter(this, context, avatarUrls, R.layout.item_avator);
		avatarGrid.setAdapter(adapter);
	}

	private void setupAdapter() {
		// The adapter is given the same subscribes list object that onItemClick later reads by
		// position.
		subscribeAdapter = new SubscribeAdapter(this, context, subscribes, R.layout.item_subscribe);
		subscribeList.setAdapter(subscribeAdapter);
	}

	private void loadTeamMembers() {
		TeamLoadCallback teamLoadCallback = new TeamLoadCallback(this);
		showSmoothDialog(true);
		// Uses the static coordinates that the location listener stores just before calling this
		// method.
		ApiClient.getInstance(context).getSubscribes(WindManMapView.latitude, WindManMapView.longitude, teamLoadCallback);
	}

	final void dialPhone() {
		// A null or empty number does nothing.
		if (phone == null || phone.equals("")) {
			return;
		}
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		this.context = this;
		initViews();
		setupAdapter();
		locate();
	}

	// The device's position goes to WindManMapView, where loadTeamMembers reads it.
	private void locate() {
		final LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The client is stopped on the first fix, so it asks for no further location
				// updates after that.
				locationClient.stop();
				WindManMapView.latitude = location.getLatitude();
				WindManMapView.longitude = location.getLongitude();
				loadTeamMembers();
			}
		});
		locationClient.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map directly onto subscribes, the list the adapter was built over.
		phone = subscribes.get(position).getTel();
		dialPhone();
	}
}
