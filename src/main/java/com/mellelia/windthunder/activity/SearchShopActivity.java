/*
 * Lets the user pick a sender or receiver location for an order; the "flag" intent extra ("send"
 * or "receiver") chooses which. onCreate loads the stored shop, builds the views and the Baidu
 * search objects, and starts a location client whose listener is a separate class. Reverse-geocode
 * results fill the shared address, street, province, city, district and coordinate fields. POI and
 * suggestion results both refill searchResults and the result list. Choosing the current location
 * or a search result opens EditAssignActivity for a result, and a RESULT_OK from it is passed
 * straight back to this activity's caller.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ReceiverHistoryAdapter;
import com.mellelia.windthunder.adapter.SearchResultAdapter;
import com.mellelia.windthunder.adapter.SenderHistoryAdapter;
import com.mellelia.windthunder.model.LocationWind;
import com.mellelia.windthunder.model.OrderReceiverInfo;
import com.mellelia.windthunder.model.OrderSenderInfo;
import com.mellelia.windthunder.model.Search;
import com.mellelia.windthunder.model.Sender;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchShopActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener,
		OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {
	private Context context;
	private Shop shop;
	private PrefsHelper shopStore;
	private String shopId;
	private AutoCompleteTextView searchKeyInput = null;
	private TextView backView;
	ListView searchList;
	private TextView locationView;// 当前位置
	private TextView addressView;// 当前地址
	RelativeLayout locationLayout;// 显示当前位置
	private SearchResultAdapter searchAdapter;
	ListView historyList;
	private SenderHistoryAdapter senderHistoryAdapter;
	private ReceiverHistoryAdapter receiverHistoryAdapter;
	TextView historyLocationText;
	private TextView useRightNowView;
	ImageView deleteView;
	private TextView cancelView;
	PoiSearch poiSearch = null;
	private SuggestionSearch suggestionSearch = null;
	int pageIndex = 0;
	/**
	 * Shared by the POI and suggestion callbacks, which each clear and refill it. onItemClick
	 * reads entries back by list position, so it has to match what was last handed to the adapter.
	 */
	private ArrayList<Search> searchResults = new ArrayList<Search>();
	public SearchLocationListener locationListener = new SearchLocationListener(this); // 定位位置
	boolean firstFixPending = true;
	boolean flagLoading = false;
	private LocationWind locationWind = new LocationWind();
	GeoCoder geoCoder = null;
	private String pendingStreet = "";
	private String street = "";
	String address;// 地址
	String province;// 省
	String city;// 城市
	String district;// 区
	double latitude;// 纬度
	double longitude;// 经度
	String flag;
	String pendingAddress;
	String pendingProvince;
	String pendingCity;
	String pendingDistrict;
	LocationClient locationClient;
	List<OrderSenderInfo> senderInfos;
	List<OrderReceiverInfo> receiverInfos;
	String pendingText;

	/**
	 * 读取发货人和收货人历史记录
	 */
	private void loadHistory() {
		// Queries run only for "send" or "receiver". An empty result leaves the adapter's data
		// untouched rather than clearing it.
		if (flag.equals("send")) {
			// Rows are filtered by the current shop's id, so onCreate must set shopId before
			// initViews calls this.
			senderInfos = new Select().from(OrderSenderInfo.class).where("shopid=?", shopId).execute();
			if (senderInfos.size() > 0) {
				senderHistoryAdapter.setData(senderInfos);
			}
		} else if ("receiver".equals(flag)) {
			receiverInfos = new Select().from(OrderReceiverInfo.class).where("shopid=?", shopId).execute();
			if (receiverInfos.size() > 0) {
				receiverHistoryAdapter.setData(receiverInfos);
			}
		}
	}

	public void initViews() {
		// Each Baidu search object reports back to this activity through the listener interfaces
		// it implements. All of them are released in onDestroy.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		searchKeyInput = (AutoCompleteTextView) findViewById(R.id.searchkey);
		if (flag.equals("send")) {
			searchKeyInput.setHint(getString(R.string.search_message_hint));
		} else if (flag.equals("receiver")) {
			searchKeyInput.setHint(getString(R.string.search_receiver_message_hint));
		}
		backView = (TextView) findViewById(R.id.tv_back);
		searchList = (ListView) findViewById(R.id.lv_search);
		locationView = (TextView) findViewById(R.id.tv_location);
		addressView = (TextView) findViewById(R.id.tv_address);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
		// The current-location row is hidden from the start for receivers, so only the sender flow
		// can pick the device position directly.
		if (flag.equals("receiver")) {
			locationLayout.setVisibility(View.GONE);
		}
		searchAdapter = new SearchResultAdapter(context);
		searchList.setAdapter(searchAdapter);
		searchList.setOnItemClickListener(this);

		senderHistoryAdapter = new SenderHistoryAdapter(context);
		receiverHistoryAdapter = new ReceiverHistoryAdapter(context);
		// History is loaded before the list view is found, so the adapter already holds its data
		// when it is attached below.
		loadHistory();

		historyList = (ListView) findViewById(R.id.lv_history);
		if ("send".equals(flag)) {
			historyList.setAdapter(senderHistoryAdapter);
		} else if ("receiver".equals(flag)) {
			historyList.setAdapter(receiverHistoryAdapter);
		}
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		historyLocationText = (TextView) findViewById(R.id.tv_history_location);
		useRightNowView = (TextView) findViewById(R.id.tv_use_right_now);
		useRightNowView.setOnClickListener(this);
		deleteView = (ImageView) findViewById(R.id.iv_delete);
		deleteView.setOnClickListener(this);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(this);

		searchKeyInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	public void bindListeners() {
		locationLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes (0 for sender, 1 for receiver) are handled the same way: a RESULT_OK
		// and its data go to the caller and this screen closes. Any other result keeps it open.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_location:
			case R.id.tv_use_right_now:
				// Packs the latest reverse-geocoded location into extras, and into a Sender built
				// from the same fields plus the shop's phone and name. Until the first
				// reverse-geocode result arrives, address, province, city and district are null,
				// street is empty and the coordinates are 0.0.
				Intent i = new Intent();
				i.putExtra("street", street);
				i.putExtra("mAddr", address);
				i.putExtra("mLat", latitude);
				i.putExtra("mLon", longitude);
				i.putExtra("mState", province);
				i.putExtra("mCity", city);
				i.putExtra("mDistrict", district);
				i.setClass(this, EditAssignActivity.class);
				i.setAction("mAction");
				i.putExtra("by_history", false);
				Sender sender = new Sender();
				sender.setAddress(address);
				sender.setLatitude(latitude);
				sender.setLongitude(longitude);
				sender.setTel(shop.getPhone());
				sender.setName(shop.getName());
				sender.setProvince(province);
				sender.setCity(city);
				sender.setDistrict(district);
				Bundle b = new Bundle();
				b.putSerializable("info", sender);
				i.putExtras(b);
				// The flag chooses the request code that onActivityResult checks. Any flag other
				// than "send" is treated as a receiver.
				if (flag.equals("send")) {
					i.putExtra("flag", "send");
					startActivityForResult(i, 0);
				} else {
					i.putExtra("flag", "receiver");
					startActivityForResult(i, 1);
				}
				break;
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.iv_delete:
				// Setting the text also fires the text watcher registered in initViews.
				searchKeyInput.setText("");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		this.context = this;
		// flag has to be read before initViews, which branches on it to set the hint, hide the
		// location row and pick the history adapter.
		flag = getIntent().getStringExtra("flag");

		shopStore = new PrefsHelper(context, "wind_thunder");
		shop = shopStore.loadShop();
		shopId = shop.getId();
		// initViews must run before bindListeners, which uses the locationLayout and backView
		// assigned there.
		initViews();
		bindListeners();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener); //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms in bd09ll coordinates. The client keeps running until
		// onDestroy stops it.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		// Each search and reverse-geocode callback below clears this loading state when its result
		// arrives.
		setLoading(true);
	}

	@Override
	protected void onDestroy() {
		poiSearch.destroy();
		suggestionSearch.destroy();
		locationClient.stop();
		geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * 地理编码查询结果回调函数
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}

	/**
	 * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果 回调函数
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		setLoading(false);
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			result.getName();
		}
	}

	/**
	 * 获取POI检索结果，得到searchInCity, searchNearby, searchInBound返回的搜索结果的回调函数
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		setLoading(false);
		// A null result or RESULT_NOT_FOUND shows a toast. Error codes other than the three
		// handled here are dropped with no message.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			searchResults.clear();
			for (int i = 0; i < result.getAllPoi().size(); i++) {
				// POIs without a location are skipped, so the list can be shorter than
				// getAllPoi(). The current-location row is hidden as soon as one POI is kept.
				if (result.getAllPoi().get(i).location != null) {
					Search model = new Search();
					model.setName(result.getAllPoi().get(i).name);
					model.setAddr(result.getAllPoi().get(i).address);
					model.setLat(result.getAllPoi().get(i).location.latitude);
					model.setLng(result.getAllPoi().get(i).location.longitude);
					searchResults.add(model);
					locationLayout.setVisibility(View.GONE);
				}
			}
			searchAdapter.setData(searchResults);
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Builds the message from a fixed prefix, each suggested city name followed by a
			// comma, and a fixed suffix. For cities A and B the middle reads "A,B,".
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 反地理编码查询结果回调函数
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		setLoading(false);
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			setLoading(false);
			try {
				// The first nearby POI's name becomes the display address when there is one;
				// otherwise the formatted address is used. street always takes the formatted
				// address.
				if (result.getPoiList().size() > 0) {
					address = result.getPoiList().get(0).name;
				} else {
					address = result.getAddress();
				}
				street = result.getAddress();
				addressView.setText(result.getAddress());
				province = result.getAddressDetail().province;
				city = result.getAddressDetail().city;
				district = result.getAddressDetail().district;
				latitude = result.getLocation().latitude;
				longitude = result.getLocation().longitude;
			} catch (Exception e) {
				// If parsing throws partway through, the fields assigned before the failure keep
				// their new values and the later ones keep their previous values.
				UiUtils.showToast(context, "解析地址异常，请重新选择");
			}
		} else {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取联想建议搜索结果，得到requestSuggestion返回的搜索结果
	 */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		setLoading(false);
		// A null response or a null suggestion list returns early, leaving the previous results on
		// screen.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		searchResults.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			// Suggestions set only a name and the district as the address, with no coordinates.
			// Picking one in onItemClick therefore passes whatever latitude and longitude the
			// Search object holds without them.
			Search model = new Search();
			if (info.key != null) {
				model.setName(info.key);
			}
			model.setAddr(info.district);
			searchResults.add(model);
		}
		searchAdapter.setData(searchResults);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent();
		i.setClass(this, EditAssignActivity.class);
		i.setAction("mAction");
		Sender sender = new Sender();
		// The tapped result overwrites the shared address and coordinates. Province, city and
		// district stay as the last reverse geocode left them.
		address = searchResults.get(position).getName();
		i.putExtra("street", searchResults.get(position).getAddr());
		latitude = searchResults.get(position).getLat();
		longitude = searchResults.get(position).getLng();
		sender.setAddress(address);
		sender.setLatitude(latitude);
		sender.setLongitude(longitude);
		sender.setTel(shop.getPhone());
		sender.setName(shop.getName());
		sender.setProvince(province);
		sender.setCity(city);
		sender.setDistrict(district);
		Bundle b = new Bundle();
		b.putSerializable("info", sender);
		i.putExtras(b);
		i.putExtra("by_history", false);
		if (flag.equals("send")) {
			i.putExtra("flag", "send");
			startActivityForResult(i, 0);
		} else {
			i.putExtra("flag", "receiver");
			startActivityForResult(i, 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
