/*
 * Logs a user in with a phone number and an SMS code. The send-code button asks ApiClient for a
 * code. The commit button checks both fields and that a position is known, stores the phone number
 * and posts the login. Callback objects receive each server reply. A location client started in
 * initViews asks for a fix every second until onDestroy stops it. Further helpers fetch shop and
 * wallet data and seed two timestamps in the order preferences.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.widget.LoadingDialog;
import com.analytics.agent.Analytics;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

	Context context;
	Button sendCodeButton;
	private TextView titleView;
	private EditText codeEdit;
	private EditText telEdit;
	private Button commitButton;
	private PrefsHelper orderPrefs;
	LocationClient locationClient;
	public LoginLocationListener locationListener = new LoginLocationListener(this);
	LoadingDialog loadingDialog;

	/**
	 * The coordinates below start at 0.0, meaning no fix yet. onClick refuses to log in while
	 * either one is still 0.0.
	 */
	boolean locating = true;

	double latitude = 0.0;

	double longitude = 0.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop with the screen.
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

	/**
	 * Must run before bindListeners, which uses the views found here.
	 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_back);
		titleView.setText("登录");
		telEdit = (EditText) findViewById(R.id.tel_edtxt);
		codeEdit = (EditText) findViewById(R.id.code_edtxt);
		sendCodeButton = (Button) findViewById(R.id.bt_send_code);
		commitButton = (Button) findViewById(R.id.bt_commit);
		// appPreferences is not declared in this class, so it is inherited from BaseLoginActivity.
		// It and orderPrefs use separate preference names.
		appPreferences = new PrefsHelper(this, "wind_thunder");
		orderPrefs = new PrefsHelper(this, "order_shared");

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public void sendCode(String tel) {
		Login login = new Login();
		login.setTel(tel);
		LoginSendCodeCallback callback = new LoginSendCodeCallback(this);
		showProgressDialog(context, "正在发送", 0);
		ApiClient.getInstance(context).sendLoginCode(login, callback);
		ActionLogger.logPostRequest(getPageName(), "发送验证码");
	}

	public void bindListeners() {
		titleView.setOnClickListener(this);
		codeEdit.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	public String getPageName() {
		// Used as the page label in every ActionLogger call on this screen.
		return "NewRegisterActivity";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String tel = telEdit.getText().toString().trim();

		if (id == R.id.bt_send_code) {
			// The button text doubles as state. A code is requested only while the button shows
			// its initial label; any other text blocks a new request.
			boolean canSend = sendCodeButton.getText().toString()
					.equals("获取验证码");
			if (canSend) {
				sendCode(tel);
			}
		} else if (id == R.id.bt_commit) {
			String code = codeEdit.getText().toString().trim();
			if (tel.equals("")) {
				UiUtils.showToast(context, "请输入手机号");
			} else if (code.equals("")) {
				UiUtils.showToast(context, "请输入验证码");
			} else if (latitude != 0.0 && longitude != 0.0) {
				Login login = new Login();
				login.setTel(tel);
				login.setCode(code);
				login.setLatitude(latitude);
				login.setLongitude(longitude);
				// The phone number is saved before the request is sent, so it stays stored
				// whatever the server replies.
				appPreferences.putString("tel", tel);
				submitLogin(login);
			} else {
				UiUtils.showToast(context, "无法获取您的当前位置，正在重新获取...");
				locationClient.start();
			}
		} else if (id == R.id.tv_back) {
			finish();
		}
	}

	final void fetchShopInfo() {
		ShopInfoCallback callback = new ShopInfoCallback(this);
		showSmoothDialog(true);
		ApiClient.getInstance(context).getShops("true", callback);
		ActionLogger.logGetRequest(getPageName(), "获取店铺信息");
	}

	final void fetchWalletInfo() {
		WalletInfoCallback callback = new WalletInfoCallback(this);
		showProgressDialog(context, "正在获取", 0);
		ApiClient.getInstance(context).getWallets(callback);
		ActionLogger.logGetRequest(getPageName(), "获取用户钱包信息");
	}

	final void recordDividerTimes() {
		// A key is written only while it reads 0, the default when absent. The first call stamps
		// the current time and later calls keep it.
		long dividerTime = orderPrefs.getLong("finished_order_divider_time", 0L);
		long circleTime = orderPrefs.getLong("finished_order_divider_circle_time", 0L);

		if (dividerTime == 0L)
			orderPrefs.putLong("finished_order_divider_time",
					System.currentTimeMillis());

		if (circleTime == 0L)
			orderPrefs.putLong("finished_order_divider_circle_time",
					System.currentTimeMillis());

	}

	private void submitLogin(Login login) {
		LoginCallback callback = new LoginCallback(this);
		showProgressDialog("登录中...", true);
		ApiClient.getInstance(context).login(login, callback);
		ActionLogger.logPostRequest(getPageName(), "一键登录");
	}
}
