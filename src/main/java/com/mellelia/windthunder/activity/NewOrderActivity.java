/*
 * Builds the screen for placing a new order. The user picks one of up to three order types, a call
 * time from a bottom dialog with period, hour and minute wheels, and counts for orders, people to
 * call and reward, then submits a CreateGroup request through ApiClient. The chosen time lives in
 * the year, month, day, hour and minute fields, which are shared by the populate methods,
 * showDateTime and submitOrder. populatePeriods calls populateHours, which calls populateMinutes;
 * each refills a shared option list and resets its wheel. onCreate wires the views; onResume shows
 * a progress dialog and requests the order types.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.TimePickerAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.CreateGroup;
import com.mellelia.windthunder.model.OrderType;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as both click and touch listener for every control, and onClick/onTouch
 * dispatch on the view id.
 */
@SuppressWarnings("deprecation")
public class NewOrderActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	private LinearLayout orderTypeLayout;
	private LinearLayout oneLinear;
	private ImageView oneImage;
	private TextView oneTv;
	private LinearLayout secondLinear;
	private ImageView secondImage;
	private TextView secondTv;
	private LinearLayout threeLinear;
	private ImageView threeImage;
	private TextView threeTv;
	private ImageView firstSelectedImg;
	private ImageView secondSelectedImg;
	private ImageView thirdSelectedImg;
	private LinearLayout callTimeLinear;
	TextView callTimeTv;
	private ImageView plusImg;
	private ImageView minusImg;
	TextView amountTv;
	TextView amountUnitTv;
	private LinearLayout deliverNumLayout;
	private ImageView deliverNumPlusImg;
	private ImageView deliverNumMinusImg;
	TextView deliverNumTv;
	TextView deliverNumUnitTv;
	private ImageView rewardPlusImg;
	private ImageView rewardMinusImg;
	TextView rewardTv;
	TextView rewardUnitTv;
	private TextView amountBottomTv;
	private TextView deliverNumBottomTv;
	private TextView rewardBottomTv;
	private TextView costTv;
	private Button submitBtn;
	private View vMask;

	/**
	 * renderOrderTypes and the type-click branches in onClick index positions 0 to 2 of this list
	 * directly.
	 */
	List<OrderType> orderTypes;
	/**
	 * Placeholder until an order type is chosen; the submit branch of onClick compares against
	 * this exact string and shows a toast instead of submitting while it is unchanged.
	 */
	String orderTypeId = "无";
	/**
	 * Fare per order of the selected type; updateCost multiplies it by the order count.
	 */
	private float startingFare;
	/**
	 * String copies of the three counters, re-read from their TextViews before each use, so the
	 * TextViews are the real source of the values.
	 */
	String amount;
	String deliverNum;
	String reward;

	private Boolean selected = false;

	/**
	 * The same list objects are passed to the wheel adapters in showCallTimeDialog, so the
	 * populate methods clear and refill them in place rather than replacing them.
	 */
	ArrayList<String> periodOptions = new ArrayList<String>();
	ArrayList<String> hourOptions = new ArrayList<String>();
	ArrayList<String> minuteOptions = new ArrayList<String>();

	// Date selections
	int year;
	/**
	 * month is 1 to 12 (Calendar's zero-based month plus one); submitOrder subtracts one again
	 * before formatting.
	 */
	int month;
	int day;
	int hour;
	int minute;

	/**
	 * Recreated each time the call-time dialog opens, together with the three wheels they feed.
	 */
	private TimePickerAdapter periodAdapter;
	private TimePickerAdapter hourAdapter;
	private TimePickerAdapter minuteAdapter;
	AbstractWheel periodWheel;
	AbstractWheel hourWheel;
	AbstractWheel minuteWheel;

	// Dialog for time selection
	AlertDialog dialog;

	// For plus/minus button hold detection
	Handler handler = new CountLongPressHandler(this);
	/**
	 * Set to true on ACTION_DOWN and ACTION_MOVE and to false on ACTION_UP by handlePress.
	 */
	Boolean pressing;
	private NewOrderPlusThread plusThread;
	private NewOrderMinusThread minusThread;

	// Create a Calendar instant
	Calendar calendar;

	// Shop instant
	private Shop shop;

	// SharedPreferences
	PrefsHelper prefs;
	/**
	 * Opens the same "wind_thunder" preferences file as prefs; it is used only to load the cached
	 * Shop.
	 */
	private PrefsHelper shopPrefs;

	// Whether the shop is a big_voluem_merchant
	boolean bigVolumeMerchant;

	// Make time readable
	private String pad(int c) {
		// Left-pads to two digits for display: 5 becomes "05", 12 stays "12".
		if (c < 10)
			return "0" + c;
		else
			return "" + c;
	}

	/**
	 * The hour and minute parameters are not read; the choice depends only on whether day matches
	 * today's day of month and on the current clock. Periods cover 7–9, 10–13, 14–16 and 17–19,
	 * and a period is dropped once its last hour reaches minute 45, because no later quarter-hour
	 * slot would remain in it.
	 */
	final void populatePeriods(int day, int hour, int minute) {

		calendar = Calendar.getInstance();
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);
		// Today is recognised by day of month alone.
		if (currentDay == day) {
			periodOptions.clear();
			if (currentHour < 10) {
				// At 9:50, for example, the morning has no slot left, so the list starts at the
				// midday period.
				if (currentHour == 9 && currentMinute >= 45) {
					periodOptions.add("中午");
					periodOptions.add("下午");
					periodOptions.add("晚上");
				} else {
					periodOptions.add("早上");
					periodOptions.add("中午");
					periodOptions.add("下午");
					periodOptions.add("晚上");
				}
			} else if (currentHour < 14) {
				if (currentHour == 13 && currentMinute >= 45) {
					periodOptions.add("下午");
					periodOptions.add("晚上");
				} else {
					periodOptions.add("中午");
					periodOptions.add("下午");
					periodOptions.add("晚上");
				}
			} else if (currentHour < 17) {
				if (currentHour == 16 && currentMinute >= 45) {
					periodOptions.add("晚上");
				} else {
					periodOptions.add("下午");
					periodOptions.add("晚上");
				}
			} else if (currentHour < 20) {
				// From 19:45 on nothing is added. showCallTimeDialog moves day to tomorrow in that
				// window before calling here, so the today branch it reaches always adds at least
				// one period.
				if (currentHour == 19 && currentMinute >= 45) {
				} else {
					periodOptions.add("晚上");
				}
			}
		} else {
			periodOptions.clear();
			periodOptions.add("早上");
			periodOptions.add("中午");
			periodOptions.add("下午");
			periodOptions.add("晚上");
		}

		// Set new options in process
		String currentPeriod = periodOptions.get(0);
		// Cascades to populateHours and then populateMinutes for the first period, which leaves
		// this.hour and this.minute at the earliest slot still offered.
		populateHours(currentPeriod);
		// Resets the wheel to the first item so it matches the first period used above.
		periodWheel.setCurrentItem(0);

		// Notify adapters
		periodAdapter.notifyDataChangedEvent();
	}

	/**
	 * Writes the selected time with the year as is and the other parts padded, e.g. month 3, day
	 * 7, hour 9, minute 5 gives "…年03月07日 09:05".
	 */
	void showDateTime(TextView target) {
		String timeText = this.year + "年" + pad(this.month) + "月"
				+ pad(this.day) + "日 " + pad(this.hour) + ":"
				+ pad(this.minute);
		target.setText(timeText);
	}

	/**
	 * Fills hourOptions for the given period label. For today, it starts at the later of the
	 * period's first hour and the current hour, and keeps the current hour only while its minute
	 * is below 45. For example, at 15:50 the afternoon yields only "16". Other days get the full
	 * range of the period.
	 */
	void populateHours(String period) {

		calendar = Calendar.getInstance();
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);

		hourOptions.clear();
		if (day == currentDay) {
			if (period.equals("早上")) {
				int startHour = 7;
				// The start moves to the current hour so hours already past are never offered.
				if (currentHour > 7) {
					startHour = currentHour;
				}
				for (int i = startHour; i <= 9; i++) {
					if (i == currentHour) {
						if (currentMinute < 45) {
							hourOptions.add("" + i);
						}
					} else {
						hourOptions.add("" + i);
					}
				}
			} else if (period.equals("中午")) {
				int startHour = 10;
				if (currentHour > 10) {
					startHour = currentHour;
				}
				for (int i = startHour; i <= 13; i++) {
					if (i == currentHour) {
						if (currentMinute < 45) {
							hourOptions.add("" + i);
						}
					} else {
						hourOptions.add("" + i);
					}
				}
			} else if (period.equals("下午")) {
				int startHour = 14;
				if (currentHour > 14) {
					startHour = currentHour;
				}
				for (int i = startHour; i <= 16; i++) {
					if (i == currentHour) {
						if (currentMinute < 45) {
							hourOptions.add("" + i);
						}
					} else {
						hourOptions.add("" + i);
					}
				}
			} else if (period.equals("晚上")) {
				int startHour = 17;
				if (currentHour > 17) {
					startHour = currentHour;
				}
				for (int i = startHour; i <= 19; i++) {
					if (i == currentHour) {
						if (currentMinute < 45) {
							hourOptions.add("" + i);
						}
					} else {
						hourOptions.add("" + i);
					}
				}
			}
		} else {
			// Any day other than today offers every hour of the period.
			if (period.equals("早上")) {
				for (int i = 7; i <= 9; i++) {
					hourOptions.add("" + i);
				}
			} else if (period.equals("中午")) {
				for (int i = 10; i <= 13; i++) {
					hourOptions.add("" + i);
				}
			} else if (period.equals("下午")) {
				for (int i = 14; i <= 16; i++) {
					hourOptions.add("" + i);
				}
			} else if (period.equals("晚上")) {
				for (int i = 17; i <= 19; i++) {
					hourOptions.add("" + i);
				}
			}
		}

		// Set new options in process
		String firstHour = hourOptions.get(0);
		// populateMinutes runs first and sets this.minute for the first hour. The hour wheel is
		// then reset to item 0, so this.hour equals firstHour.
		populateMinutes(firstHour);
		hourWheel.setCurrentItem(0);
		this.hour = Integer.parseInt(hourOptions.get(hourWheel
				.getCurrentItem()));

		// Notify adapters
		hourAdapter.notifyDataChangedEvent();
	}

	// 绑定加减按钮事件
	private void handlePress(String view, int action) {
		// ACTION_DOWN starts a new counting thread for the pressed button. UP clears pressing and
		// MOVE sets it again. Plus buttons use NewOrderPlusThread and minus buttons use
		// NewOrderMinusThread.
		if ("plus".equals(view) || "deliver_plus".equals(view)
				|| "reward_plus".equals(view)) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (view.equals("plus")) {
					plusThread = new NewOrderPlusThread(
							NewOrderActivity.this, "ORDER_NUM");
				} else if (view.equals("deliver_plus")) {
					plusThread = new NewOrderPlusThread(
							NewOrderActivity.this, "DELIVER_NUM");
				} else if (view.equals("reward_plus")) {
					plusThread = new NewOrderPlusThread(
							NewOrderActivity.this, "REWARD_NUM");
				}
				// pressing is set before start(), so it is already true when the new thread begins
				// running.
				pressing = true;
				plusThread.start();
				break;
			// UP and MOVE only change the flag when a thread of that kind has been created at
			// least once.
			case MotionEvent.ACTION_UP:
				if (plusThread != null) {
					pressing = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (plusThread != null) {
					pressing = true;
				}
				break;
			default:
				break;
			}
		} else if ("minus".equals(view) || "deliver_minus".equals(view)
				|| "reward_minus".equals(view)) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (view.equals("minus")) {
					minusThread = new NewOrderMinusThread(NewOrderActivity.this,
							"ORDER_NUM");
				} else if (view.equals("deliver_minus")) {
					minusThread = new NewOrderMinusThread(NewOrderActivity.this,
							"DELIVER_NUM");
				} else if (view.equals("reward_minus")) {
					minusThread = new NewOrderMinusThread(NewOrderActivity.this,
							"REWARD_NUM");
				}
				pressing = true;
				minusThread.start();
				break;
			case MotionEvent.ACTION_UP:
				if (minusThread != null) {
					pressing = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (minusThread != null) {
					pressing = true;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills minuteOptions with quarter-hour slots for the given hour. A later hour today, or any
	 * hour on another day, gets all four slots. The current hour today gets only the quarters
	 * strictly after the current minute.
	 */
	final void populateMinutes(String hour) {

		calendar = Calendar.getInstance();
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);
		minuteOptions.clear();
		if (day == currentDay) {
			// For example, at 10:20 the hour "11" gets 0, 15, 30 and 45.
			if (currentHour < Integer.parseInt(hour)) {
				minuteOptions.add("0");
				minuteOptions.add("15");
				minuteOptions.add("30");
				minuteOptions.add("45");
			} else {
				// At 10:00 this gives 15, 30 and 45; at 10:20 it gives 30 and 45; at 10:44 it
				// gives only 45. From minute 45 on the list would be empty, but populateHours
				// already drops the current hour then.
				if (currentMinute < 15) {
					minuteOptions.add("15");
					minuteOptions.add("30");
					minuteOptions.add("45");
				} else {
					if (currentMinute < 30) {
						minuteOptions.add("30");
						minuteOptions.add("45");
					} else {
						if (currentMinute < 45) {
							minuteOptions.add("45");
						}
					}
				}
			}

		} else {
			minuteOptions.add("0");
			minuteOptions.add("15");
			minuteOptions.add("30");
			minuteOptions.add("45");
		}

		// Resets to the first slot and copies it into this.minute, so the stored time always names
		// an offered slot.
		minuteWheel.setCurrentItem(0);
		this.minute = Integer.parseInt(minuteOptions.get(minuteWheel
				.getCurrentItem()));
		// Notify adapter
		minuteAdapter.notifyDataChangedEvent();
	}

	/**
	 * Shows up to three order types, loading each logo with Picasso only when its URL is present
	 * and non-empty. It then selects the first type by default and resets the stored amount to "1"
	 * before recomputing the cost.
	 */
	final void renderOrderTypes() {

		int typeNum = orderTypes.size();

		// Reads element 0 before checking the size, so the list must hold at least one type.
		OrderType firstType = orderTypes.get(0);
		oneTv.setText(firstType.getName());
		if (firstType.getLogo() != null && firstType.getLogo().getUrl() != null
				&& !firstType.getLogo().getUrl().isEmpty()) {
			Picasso.with(this).load(firstType.getLogo().getUrl()).into(oneImage);
		}

		// All three rows are hidden first and then revealed by count, so rows left over from an
		// earlier, longer list do not stay visible.
		oneLinear.setVisibility(View.INVISIBLE);
		secondLinear.setVisibility(View.INVISIBLE);
		threeLinear.setVisibility(View.INVISIBLE);

		if (typeNum >= 1) {
			oneLinear.setVisibility(View.VISIBLE);
			firstSelectedImg.setVisibility(View.VISIBLE);
			secondSelectedImg.setVisibility(View.GONE);
			thirdSelectedImg.setVisibility(View.GONE);
		}
		if (typeNum >= 2) {
			oneLinear.setVisibility(View.VISIBLE);
			secondLinear.setVisibility(View.VISIBLE);
			OrderType secondOrderType = orderTypes.get(1);
			secondTv.setText(secondOrderType.getName());
			if (secondOrderType.getLogo() != null && secondOrderType.getLogo().getUrl() != null
					&& !secondOrderType.getLogo().getUrl().isEmpty()) {
				Picasso.with(this).load(secondOrderType.getLogo().getUrl())
						.into(secondImage);
			}

		}
		if (typeNum >= 3) {
			threeLinear.setVisibility(View.VISIBLE);
			OrderType thirdOrderType = orderTypes.get(2);
			threeTv.setText(thirdOrderType.getName());
			if (thirdOrderType.getLogo() != null && thirdOrderType.getLogo().getUrl() != null
					&& !thirdOrderType.getLogo().getUrl().isEmpty()) {
				Picasso.with(this).load(thirdOrderType.getLogo().getUrl())
						.into(threeImage);
			}
		}

		// The first type becomes the default selection, matching the indicator made visible above.
		orderTypeId = orderTypes.get(0).getId();
		startingFare = orderTypes.get(0).getStarting_fare();
		amount = "1";
		updateCost();
	}

	/**
	 * Recomputes the total from the displayed counters: orders × starting fare + people × reward.
	 * For example, 2 orders at a fare of 5.0 with 3 people and a reward of 2 gives 10.0 + 6 =
	 * 16.0, shown as "16.0". Each TextView must hold an integer string, or parseInt throws
	 * NumberFormatException.
	 */
	final void updateCost() {
		int orderAmount = Integer.parseInt(amountTv.getText().toString()
				.trim());
		int deliverNum = Integer.parseInt(deliverNumTv.getText().toString()
				.trim());
		int rewardNum = Integer.parseInt(rewardTv.getText().toString().trim());
		float cost = orderAmount * startingFare + deliverNum * rewardNum;
		costTv.setText("" + cost);
	}

	/**
	 * Asynchronous: the result reaches the activity through OrderTypeCallback, not through a
	 * return value.
	 */
	private void loadOrderTypes() {
		OrderTypeCallback callback = new OrderTypeCallback(NewOrderActivity.this);
		ApiClient.getInstance(this).getOrderTypes(callback);
		ActionLogger.logNetwork("", NewOrderActivity.class, "获取订单类型");
	}

	/**
	 * Gathers the stored time, shop id, selected type and the three counters into a CreateGroup,
	 * shows a progress dialog and sends the request; the outcome is handled by
	 * NewOrderCallCallback.
	 */
	private void submitOrder() {
		NewOrderCallCallback callback = new NewOrderCallCallback(this);

		Log.i("create_group", "Year:" + year);
		Log.i("create_group", "Month:" + month);
		Log.i("create_group", "Day:" + day);
		Log.i("create_group", "Hour:" + hour);
		Log.i("create_group", "Minute:" + minute);
		// month is stored 1-based, so one is subtracted to return to Calendar's zero-based
		// numbering before formatting.
		String subscribe_time = DateFormatHelper.formatDateTime(year, month - 1, day, hour,
				minute);

		// The stored shop_id must be an integer string, because it is passed to parseInt below.
		String shopId = prefs.getString("shop_id", "");

		amount = amountTv.getText().toString().trim();
		deliverNum = deliverNumTv.getText().toString().trim();
		reward = rewardTv.getText().toString().trim();

		CreateGroup createGroup = new CreateGroup();
		createGroup.setShop_id(Integer.parseInt(shopId));
		createGroup.setOrder_type(Integer.parseInt(orderTypeId));
		createGroup.setSubscribe_time(subscribe_time);
		createGroup.setOrder_num(Integer.parseInt(amount));
		createGroup.setDeliver_num(Integer.parseInt(deliverNum));
		createGroup.setArrive_reward(Integer.parseInt(reward));
		Log.i("create_group", "" + createGroup.getShop_id());
		Log.i("create_group", "" + createGroup.getOrder_type());
		Log.i("create_group", "" + createGroup.getSubscribe_time());
		Log.i("create_group", "" + createGroup.getOrder_num());
		Log.i("create_group", "" + createGroup.getDeliver_num());
		Log.i("create_group", "" + createGroup.getArrive_reward());
		// The progress dialog is shown before the request is sent, so it is already visible when
		// the callback can run.
		showSmoothDialog(true);
		// The big-volume-merchant flag from the cached Shop is sent as the rush-hour flag.
		createGroup.setIs_rush_hour(bigVolumeMerchant);
		Log.i("create_group", "" + createGroup.isIs_rush_hour());

		ApiClient.getInstance(this).createGroup(createGroup, callback);
		// Only shop, type, time and delivery count go into the network action log; the order count
		// and reward are not included.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("shop_id", "" + createGroup.getShop_id());
		map.put("order_type", "" + createGroup.getOrder_type());
		map.put("subscribe_time", "" + createGroup.getSubscribe_time());
		map.put("deliver_num", "" + createGroup.getDeliver_num());
		ActionLogger.logNetwork("", NewOrderActivity.class, "呼叫", map);
	}

	/**
	 * Looks up every view, sets a default call time and switches the layout by merchant kind. It
	 * must run before bindListeners, which uses these fields.
	 */
	public void initViews() {
		orderTypeLayout = (LinearLayout) this
				.findViewById(R.id.ll_order_type);
		oneLinear = (LinearLayout) this.findViewById(R.id.one_linear);
		oneImage = (ImageView) this.findViewById(R.id.one_image);
		oneTv = (TextView) this.findViewById(R.id.one_tv);
		secondLinear = (LinearLayout) this.findViewById(R.id.second_linear);
		secondImage = (ImageView) this.findViewById(R.id.second_image);
		secondTv = (TextView) this.findViewById(R.id.second_tv);
		threeLinear = (LinearLayout) this.findViewById(R.id.three_linear);
		threeImage = (ImageView) this.findViewById(R.id.three_image);
		threeTv = (TextView) this.findViewById(R.id.three_tv);

		firstSelectedImg = (ImageView) this
				.findViewById(R.id.first_selected_img);
		secondSelectedImg = (ImageView) this
				.findViewById(R.id.second_selected_img);
		thirdSelectedImg = (ImageView) this
				.findViewById(R.id.third_selected_img);

		callTimeLinear = (LinearLayout) this.findViewById(R.id.call_time_linear);
		callTimeTv = (TextView) this.findViewById(R.id.call_time_tv);
		plusImg = (ImageView) this.findViewById(R.id.plus_img);
		minusImg = (ImageView) this.findViewById(R.id.minus_img);
		amountTv = (TextView) this.findViewById(R.id.amount_tv);
		amountUnitTv = (TextView) this.findViewById(R.id.amount_unit_tv);

		deliverNumLayout = (LinearLayout) this.findViewById(R.id.ll_deliver_num);
		deliverNumPlusImg = (ImageView) this
				.findViewById(R.id.deliver_num_plus_img);
		deliverNumMinusImg = (ImageView) this
				.findViewById(R.id.deliver_num_minus_img);
		deliverNumTv = (TextView) this.findViewById(R.id.deliver_num_tv);
		deliverNumUnitTv = (TextView) this.findViewById(R.id.deliver_num_unit_tv);

		rewardPlusImg = (ImageView) this.findViewById(R.id.reward_plus_img);
		rewardMinusImg = (ImageView) this.findViewById(R.id.reward_minus_img);
		rewardTv = (TextView) this.findViewById(R.id.reward_tv);
		rewardUnitTv = (TextView) this.findViewById(R.id.reward_unit_tv);
		amountBottomTv = (TextView) this.findViewById(R.id.amount_bottom_tv);
		deliverNumBottomTv = (TextView) this
				.findViewById(R.id.deliver_num_bottom_tv);
		rewardBottomTv = (TextView) this.findViewById(R.id.reward_bottom_tv);
		costTv = (TextView) this.findViewById(R.id.cost_tv);
		submitBtn = (Button) this.findViewById(R.id.submit_btn);
		vMask = this.findViewById(R.id.v_mask);

		prefs = new PrefsHelper(this, "wind_thunder");

		// Set calendar to 20 minutes from now
		calendar = Calendar.getInstance();
		// Adding 20 minutes rolls over into the next hour or day as needed; showCallTimeDialog
		// later overwrites this default.
		calendar.add(Calendar.MINUTE, 20);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// Show date on design
		showDateTime(this.callTimeTv);

		// 获取店铺缓存
		shopPrefs = new PrefsHelper(this, "wind_thunder");
		// The cached Shop decides which controls appear: big-volume merchants see the people count
		// instead of the order-type chooser.
		shop = shopPrefs.loadShop();
		bigVolumeMerchant = shop.isBig_volume_merchant();
		if (bigVolumeMerchant) {
			orderTypeLayout.setVisibility(View.GONE);
			deliverNumLayout.setVisibility(View.VISIBLE);
		} else {
			orderTypeLayout.setVisibility(View.VISIBLE);
			deliverNumLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The six counter buttons receive both click and touch listeners; touches go through onTouch
	 * to handlePress.
	 */
	public void bindListeners() {
		oneLinear.setOnClickListener(this);
		secondLinear.setOnClickListener(this);
		threeLinear.setOnClickListener(this);

		callTimeLinear.setOnClickListener(this);

		plusImg.setOnClickListener(this);
		minusImg.setOnClickListener(this);

		deliverNumPlusImg.setOnClickListener(this);
		deliverNumMinusImg.setOnClickListener(this);

		rewardPlusImg.setOnClickListener(this);
		rewardMinusImg.setOnClickListener(this);

		submitBtn.setOnClickListener(this);

		plusImg.setOnTouchListener(this);
		minusImg.setOnTouchListener(this);
		deliverNumPlusImg.setOnTouchListener(this);
		deliverNumMinusImg.setOnTouchListener(this);
		rewardPlusImg.setOnTouchListener(this);
		rewardMinusImg.setOnTouchListener(this);
		vMask.setOnClickListener(this);
	}

	/**
	 * Opens a full-width dialog at the bottom of the screen, resets the stored time to now, moves
	 * to tomorrow when today has no slot left, fills the wheels through populatePeriods and
	 * attaches the listeners that keep the dialog's time text in step.
	 */
	public void showCallTimeDialog() {
		dialog = new AlertDialog.Builder(this).create();
		// For AlertDialog, content set before show() is replaced when the dialog builds its own
		// layout on show, so setContentView comes after show().
		dialog.show();
		Window window = dialog.getWindow();
		dialog.setContentView(R.layout.dialog_call_time);

		// Width is set to match the parent and gravity to bottom, so the dialog sits across the
		// bottom of the screen.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.DialogInOutAnimation);

		TextView dialogTimeView = (TextView) dialog
				.findViewById(R.id.call_time_tv);
		// 今天，明天，后天
		LinearLayout todayLinear = (LinearLayout) dialog
				.findViewById(R.id.today_linear);
		LinearLayout tomorrowLinear = (LinearLayout) dialog
				.findViewById(R.id.tomorrow_linear);
		LinearLayout afterTomorrowLinear = (LinearLayout) dialog
				.findViewById(R.id.after_tomorrow_linear);
		// 今天，明天，后天选中状态
		ImageView todaySelectedImg = (ImageView) dialog
				.findViewById(R.id.today_selected_img);
		ImageView tomorrowSelectedImg = (ImageView) dialog
				.findViewById(R.id.tomorrow_selected_img);
		ImageView afterTomorrowSelectedImg = (ImageView) dialog
				.findViewById(R.id.after_tomorrow_selected_img);
		// 选择器控件
		periodWheel = (AbstractWheel) dialog.findViewById(R.id.period_wvv);
		hourWheel = (AbstractWheel) dialog.findViewById(R.id.hour_wvv);
		minuteWheel = (AbstractWheel) dialog.findViewById(R.id.minute_wvv);
		Button submitBtn = (Button) dialog.findViewById(R.id.submit_btn);

		// Adapters
		periodAdapter = new TimePickerAdapter(this, periodOptions, "period");
		hourAdapter = new TimePickerAdapter(this, hourOptions, "hour");
		minuteAdapter = new TimePickerAdapter(this, minuteOptions, "minute");

		// Prepare each option
		calendar = Calendar.getInstance();
		// The 20-minute default from initViews is discarded; the populate methods below compute
		// the first real slot.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// Too late for today: switch to tomorrow
		if ((hour == 19 && minute >= 45) || hour >= 20) {
			todaySelectedImg.setVisibility(View.GONE);
			tomorrowSelectedImg.setVisibility(View.VISIBLE);
			afterTomorrowSelectedImg.setVisibility(View.GONE);
			calendar = Calendar.getInstance();
			// Only the date parts matter here; hour and minute are overwritten by populateHours
			// and populateMinutes.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			todayLinear.setVisibility(View.GONE);
		}

		// After this call the fields hold the first offered slot. For example, at 10:20 the
		// periods start at midday, the hours start at 10 and the minutes at 30, so the time
		// becomes 10:30.
		populatePeriods(day, hour, minute);

		showDateTime(dialogTimeView);

		// The adapters are attached only after the lists have been filled for the chosen day.
		periodWheel.setViewAdapter(periodAdapter);
		hourWheel.setViewAdapter(hourAdapter);
		minuteWheel.setViewAdapter(minuteAdapter);

		// Each wheel listener receives the dialog's time view so it can refresh the text when the
		// selection changes.
		periodWheel.addChangingListener(new PeriodWheelListener(this, dialogTimeView));
		hourWheel.addChangingListener(new HourWheelListener(this, dialogTimeView));
		minuteWheel.addChangingListener(new MinuteWheelListener(this, dialogTimeView));

		// One listener serves the three day rows and the dialog's own submit button. The local
		// submitBtn hides the field of the same name, so the activity's submit button keeps its
		// listener.
		NewOrderTimeClickListener newOrderTimeClickListener = new NewOrderTimeClickListener(
				this, todaySelectedImg, tomorrowSelectedImg,
				afterTomorrowSelectedImg, dialogTimeView);
		todayLinear.setOnClickListener(newOrderTimeClickListener);
		tomorrowLinear.setOnClickListener(newOrderTimeClickListener);
		afterTomorrowLinear.setOnClickListener(newOrderTimeClickListener);
		submitBtn.setOnClickListener(newOrderTimeClickListener);
	}

	/**
	 * Dispatches on view id. The counter branches clamp the value, set its colour (light at the
	 * minimum, theme red above it), mirror it into the bottom summary and recompute the cost.
	 */
	@Override
	public void onClick(View v) {
		// The three type branches update the fare and the displayed cost.
		if (v.getId() == oneLinear.getId()) {
			ActionLogger.logClickFrom("one_linear", NewOrderActivity.class, "点击 订单类型1");
			OrderType firstOrderType = orderTypes.get(0);
			orderTypeId = firstOrderType.getId();
			startingFare = firstOrderType.getStarting_fare();
			// 图标颜色切换
			firstSelectedImg.setVisibility(View.VISIBLE);
			secondSelectedImg.setVisibility(View.GONE);
			thirdSelectedImg.setVisibility(View.GONE);
			updateCost();
		} else if (v.getId() == secondLinear.getId()) {
			ActionLogger.logClickFrom("second_linear", NewOrderActivity.class, "点击 订单类型1");
			OrderType secondOrderType = orderTypes.get(1);
			orderTypeId = secondOrderType.getId();
			startingFare = secondOrderType.getStarting_fare();
			// 图标颜色切换
			firstSelectedImg.setVisibility(View.GONE);
			secondSelectedImg.setVisibility(View.VISIBLE);
			thirdSelectedImg.setVisibility(View.GONE);
			updateCost();
		} else if (v.getId() == threeLinear.getId()) {
			ActionLogger.logClickFrom("three_linear", NewOrderActivity.class, "点击 订单类型3");
			OrderType thirdOrderType = orderTypes.get(2);
			orderTypeId = thirdOrderType.getId();
			startingFare = thirdOrderType.getStarting_fare();
			// 图标颜色切换
			firstSelectedImg.setVisibility(View.GONE);
			secondSelectedImg.setVisibility(View.GONE);
			thirdSelectedImg.setVisibility(View.VISIBLE);
			updateCost();
		} else if (v.getId() == callTimeLinear.getId()) {
			showCallTimeDialog();
		} else if (v.getId() == plusImg.getId()) {
			// The order count stays between 1 and 100.
			amount = amountTv.getText().toString().trim();
			int amountInt = Integer.parseInt(amount);
			if (amountInt < 100) {
				amountInt++;
				amount = String.valueOf(amountInt);
				amountTv.setText(amount);
				// The light colour marks the minimum value; any larger value is shown in the theme
				// red.
				if (amount.equals("1")) {
					amountTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
					amountUnitTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
				} else {
					amountTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
					amountUnitTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
				}
			}
			// The bottom summary is rewritten even when the count is at its limit and did not
			// change.
			amountBottomTv.setText(amount);
			updateCost();
		} else if (v.getId() == minusImg.getId()) {
			amount = amountTv.getText().toString().trim();
			int amountInt = Integer.parseInt(amount);
			if (amountInt > 1) {
				amountInt--;
				amount = String.valueOf(amountInt);
				amountTv.setText(amount);
				if (amount.equals("1")) {
					amountTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
					amountUnitTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
				} else {
					amountTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
					amountUnitTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
				}
			}
			amountBottomTv.setText(amount);
			updateCost();
		} else if (v.getId() == deliverNumPlusImg.getId()) {
			ActionLogger.logClickFrom("deliver_num_plus_img", NewOrderActivity.class,
					"点击 增加呼叫人数 按钮");
			deliverNum = deliverNumTv.getText().toString().trim();
			int deliverNumInt = Integer.parseInt(deliverNum);
			// The people count stays between 1 and 10.
			if (deliverNumInt < 10) {
				deliverNumInt++;
				deliverNum = String.valueOf(deliverNumInt);
				deliverNumTv.setText(deliverNum);
				if (deliverNum.equals("1")) {
					deliverNumTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
					deliverNumUnitTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
				} else {
					deliverNumTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
					deliverNumUnitTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
				}
			}
			deliverNumBottomTv.setText(deliverNum);
			updateCost();
		} else if (v.getId() == deliverNumMinusImg.getId()) {
			ActionLogger.logClickFrom("deliver_num_minus_img", NewOrderActivity.class,
					"点击 减少呼叫人数 按钮");
			deliverNum = deliverNumTv.getText().toString().trim();
			int deliverNumInt = Integer.parseInt(deliverNum);
			if (deliverNumInt > 1) {
				deliverNumInt--;
				deliverNum = String.valueOf(deliverNumInt);
				deliverNumTv.setText(deliverNum);
				if (deliverNum.equals("1")) {
					deliverNumTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
					deliverNumUnitTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
				} else {
					deliverNumTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
					deliverNumUnitTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
				}
			}
			deliverNumBottomTv.setText(deliverNum);
			updateCost();
		} else if (v.getId() == rewardPlusImg.getId()) {
			reward = rewardTv.getText().toString().trim();
			int rewardInt = Integer.parseInt(reward);
			// The reward has no upper limit; only the minus branch enforces a floor.
			rewardInt++;
			reward = String.valueOf(rewardInt);
			rewardTv.setText(reward);
			if (reward.equals("0")) {
				rewardTv.setTextColor(getResources().getColor(
						R.color.text_light_content));
				rewardUnitTv.setTextColor(getResources().getColor(
						R.color.text_light_content));
			} else {
				rewardTv.setTextColor(getResources().getColor(
						R.color.theme_red_new));
				rewardUnitTv.setTextColor(getResources().getColor(
						R.color.theme_red_new));
			}

			rewardBottomTv.setText(reward);
			updateCost();
		} else if (v.getId() == rewardMinusImg.getId()) {
			reward = rewardTv.getText().toString().trim();
			int rewardInt = Integer.parseInt(reward);
			// The reward floor is 0, so "0" is the value shown in the light colour.
			if (rewardInt > 0) {
				rewardInt--;
				reward = String.valueOf(rewardInt);
				rewardTv.setText(reward);
				if (reward.equals("0")) {
					rewardTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
					rewardUnitTv.setTextColor(getResources().getColor(
							R.color.text_light_content));
				} else {
					rewardTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
					rewardUnitTv.setTextColor(getResources().getColor(
							R.color.theme_red_new));
				}
			}

			rewardBottomTv.setText(reward);
			updateCost();
		} else if (v.getId() == submitBtn.getId()) {
			ActionLogger.logClickFrom("submit_btn", NewOrderActivity.class, "点击 立刻呼叫 按钮");
			// Submission is allowed only after an order type has replaced the placeholder, which
			// happens when the types are rendered or one is clicked.
			if (orderTypeId.equals("无")) {
				Toast.makeText(NewOrderActivity.this, "请选择订单类型",
						Toast.LENGTH_SHORT).show();
			} else {
				submitOrder();
			}
		} else if (v.getId() == vMask.getId()) {
			// A click on the mask view closes the screen.
			this.finish();
		}
	}

	/**
	 * Views are looked up before listeners are bound, because bindListeners dereferences the view
	 * fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_order);
		initViews();
		bindListeners();
	}

	/**
	 * The order types are requested again on every resume, behind a progress dialog.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showSmoothDialog(true);
		loadOrderTypes();
	}

	// 处理长按事件
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Maps each counter button to the key that handlePress understands; any other view is
		// ignored.
		switch (v.getId()) {
		case R.id.plus_img:
			handlePress("plus", event.getAction());
			break;
		case R.id.minus_img:
			handlePress("minus", event.getAction());
			break;
		case R.id.deliver_num_plus_img:
			handlePress("deliver_plus", event.getAction());
			break;
		case R.id.deliver_num_minus_img:
			handlePress("deliver_minus", event.getAction());
			break;
		case R.id.reward_plus_img:
			handlePress("reward_plus", event.getAction());
			break;
		case R.id.reward_minus_img:
			handlePress("reward_minus", event.getAction());
			break;
		default:
			break;
		}
		// Returning true consumes the gesture, so this listener keeps receiving the MOVE and UP
		// events that follow a DOWN.
		return true;
	}

}
