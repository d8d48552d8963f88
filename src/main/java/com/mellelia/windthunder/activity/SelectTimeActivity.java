/*
 * Shows a list of time slots requested from the server and returns the one the user taps to the
 * caller. onCreate wires the back button and the list, then loadTimeSlots starts the request with
 * a callback object that holds this activity.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ShopTypeAdapter;
import com.mellelia.windthunder.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	List<String> timeOptions = new ArrayList<String>();
	String selectedTime;
	ShopTypeAdapter timeAdapter;
	ListView timeList;
	Context context;

	private void loadTimeSlots() {
		TimeSlotCallback timeSlotCallback = new TimeSlotCallback(this);
		// The loading state is set before the request. Clearing it is left to TimeSlotCallback.
		setLoading(true);
		ApiClient.getInstance(this).getPointTimes(timeSlotCallback);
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
		setContentView(R.layout.activity_point_time);
		context = this;
		findViewById(R.id.tv_back).setOnClickListener(this);
		timeList = (ListView) findViewById(R.id.lv_point_time);
		timeList.setOnItemClickListener(this);
		loadTimeSlots();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen string goes back to the caller as the "time" extra with RESULT_OK, and the
		// screen then closes.
		selectedTime = timeOptions.get(position);
		Intent i = new Intent();
		i.putExtra("time", selectedTime);
		setResult(RESULT_OK, i);
		finish();
	}
}
