/*
 * Entry screen for the three ways in: registration, phone-number login with an SMS code, and login
 * with an activation code. initViews opens two preference files and at once sends the device's MAC
 * address to the server. onClick opens one of three dialogs, and each dialog wires its widgets to
 * listener objects built with this activity. The package-private and public methods here send
 * codes, log in, fetch shop and wallet data, and record order timestamps. Each network call pairs
 * a callback holding this activity with a loading dialog and an ActionLogger entry.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DeviceInfo;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.PhoneEditText;
import com.mellelia.windthunder.widget.VerifyCodeCountDownTimer;

public class LoginChooseActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate to the newly created activity, so other classes can reach the current
     * screen without a reference passed to them.
     */
    public static LoginChooseActivity instance = null;
    AlertDialog phoneLoginDialog;
    /**
     * Replaced each time showCheckCodeDialog builds a new dialog, so it always points at the
     * latest dialog's resend text.
     */
    TextView resendText;
    VerifyCodeCountDownTimer codeCountdown;
    private PrefsHelper orderPreferences;
    private Button registerButton;
    private Button loginButton;
    private Button activateButton;
    /**
     * Kept so that the next showCheckCodeDialog call can dismiss the dialog already showing before
     * it creates a new one.
     */
    private AlertDialog checkCodeDialog;
    private LinearLayout logoLayout;
    private ImageView logoImage;
    private AlertDialog activateDialog;

    /**
     * 手机号登录操作
     */
    final void performLogin(Login login) {
        // The callback keeps this activity, so it can close the dialog and continue the flow once
        // the server answers.
        LoginCallback callback = new LoginCallback(LoginChooseActivity.this);
        showProgressDialog("登录中...", true);
        ApiClient.getInstance(this).signIn(login, callback);
        ActionLogger.logPostRequest(getPageName(), "手机号登录");
    }

    /**
     * 显示验证码输入对话框
     */
    final void showCheckCodeDialog(String telephoneNumber) {
        // The old dialog is dismissed first, so resending a code does not stack two code dialogs.
        if (checkCodeDialog != null) {
            checkCodeDialog.dismiss();
        }

        checkCodeDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView on the window, because the custom layout is put in
        // place after the dialog has been shown.
        checkCodeDialog.show();
        Window window = checkCodeDialog.getWindow();
        window.setContentView(R.layout.dialog_checkcode);
        // The soft input mode and the forced toggle together bring up the keyboard for typing the
        // code at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        EditText checkCodeText = (EditText) window.findViewById(R.id.code_edtxt);
        TextView dialogText = (TextView) window.findViewById(R.id.tel_info_tv);
        resendText = (TextView) window.findViewById(R.id.resend_tv);
        dialogText.setText("已向手机" + telephoneNumber + "发送验证码");

        // The focus listener gets the dialog window so it can react within this dialog.
        checkCodeText.setOnFocusChangeListener(new CodeFocusListener(LoginChooseActivity.this, window));

        // The watcher gets the phone number, so it can send the typed code together with the
        // number it was sent to.
        checkCodeText.addTextChangedListener(new LoginCodeWatcher(LoginChooseActivity.this, telephoneNumber));

        // The resend listener gets the same number, so a resend goes to the phone shown in the
        // dialog text.
        resendText.setOnClickListener(new ResendCodeClickListener(LoginChooseActivity.this, telephoneNumber));
    }

    final void loginWithActivationCode(Login login) {
        // Unlike performLogin, this path shows the smooth dialog rather than a progress dialog
        // with text.
        ActivationLoginCallback activationCallback = new ActivationLoginCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).login(login, activationCallback);
        ActionLogger.logPostRequest(getPageName(), "激活码登录");
    }

    /**
     * 获取店铺信息
     */
    final void fetchShopInfo() {
        ShopInfoCallback callback = new ShopInfoCallback(this);
        showSmoothDialog(true);
        // The flag is passed as the string "true", not as a boolean.
        ApiClient.getInstance(this).getShops("true", callback);
        ActionLogger.logGetRequest(getPageName(), "获取店铺信息");
    }

    /**
     * 获取用户钱包信息
     */
    final void fetchWalletInfo() {
        WalletInfoCallback callback = new WalletInfoCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getWallets(callback);
        ActionLogger.logGetRequest(getPageName(), "获取用户钱包信息");
    }

    private void initDevice() {
        LoginDeviceInitCallback deviceInitCallback = new LoginDeviceInitCallback(this);
        Stenographers steno = new Stenographers();
        // The MAC address from DeviceInfo is the only field set on the Stenographers object before
        // it is uploaded.
        String macAddress = DeviceInfo.getMacAddress(this);
        steno.setMAC(macAddress);
        ApiClient.getInstance(this).submitStenographers(steno, deviceInitCallback);
        ActionLogger.logPostRequest(getPageName(), "初始化设备，上传设备信息");
    }

    /**
     * 首次记录已完成订单的分隔时间
     */
    final void recordDividerTimes() {
        // A stored 0, which is also the default, means the timestamp has not been recorded yet.
        long finishedOrderDividerTime = orderPreferences.getLong("finished_order_divider_time", 0L);
        long finishedOrderDividerCircleTime = orderPreferences.getLong("finished_order_divider_circle_time", 0L);
        // Each timestamp is written only when it is missing. For example, the first call stores
        // the current time, and later calls read a non-zero value and keep it.
        if (finishedOrderDividerTime == 0L) {
            orderPreferences.putLong("finished_order_divider_time", System.currentTimeMillis());
        }
        if (finishedOrderDividerCircleTime == 0L) {
            orderPreferences.putLong("finished_order_divider_circle_time", System.currentTimeMillis());
        }
    }

    /**
     * 显示手机号登录对话框
     */
    private void showLoginDialog() {
        // A new dialog is built on every login-button tap, and the field is overwritten without
        // dismissing the previous one.
        phoneLoginDialog = new AlertDialog.Builder(this).create();

        phoneLoginDialog.show();
        Window window = phoneLoginDialog.getWindow();
        window.setContentView(R.layout.dialog_login);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        PhoneEditText telephoneEditText = (PhoneEditText) window.findViewById(R.id.tel_edtxt);
        Button sendCodeButton = (Button) window.findViewById(R.id.sendcode_btn);

        // 设置电话框获取焦点时监听
        telephoneEditText.setOnFocusChangeListener(new PhoneFocusListener(LoginChooseActivity.this, window));

        // 点击发送验证码
        sendCodeButton.setOnClickListener(new SendCodeClickListener(LoginChooseActivity.this, telephoneEditText));
    }

    /**
     * 显示激活码登录对话框
     */
    private void showActivateDialog() {
        // Built from scratch on each activate-button tap, like the phone login dialog.
        activateDialog = new AlertDialog.Builder(this).create();

        activateDialog.show();
        Window window = activateDialog.getWindow();
        window.setContentView(R.layout.dialog_activate);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        EditText activateEditText = (EditText) window.findViewById(R.id.activate_code_edtxt);
        // Has the same id as the screen's activate button but is looked up in the dialog window,
        // so it is the dialog's own button. This local variable hides the field of the same name.
        Button activateButton = (Button) window.findViewById(R.id.activate_btn);

        activateEditText.setOnFocusChangeListener(new LoginFocusListener(LoginChooseActivity.this, window));

        // The click listener gets the code input field, so it reads the activation code when
        // tapped.
        activateButton.setOnClickListener(new ActivateClickListener(LoginChooseActivity.this, activateEditText));
    }

    public void initViews() {
        registerButton = (Button) findViewById(R.id.regist_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        activateButton = (Button) findViewById(R.id.activate_btn);
        logoLayout = (LinearLayout) findViewById(R.id.logo_linear);
        logoImage = (ImageView) findViewById(R.id.logo_img);

        // appPreferences is not declared in this class. It is assigned here, together with the
        // order preference file used by recordDividerTimes.
        appPreferences = new PrefsHelper(this, "wind_thunder");
        orderPreferences = new PrefsHelper(this, "order_shared");

        // The device upload runs on every creation of this screen, before the listeners are
        // attached.
        initDevice();
    }

    public void initListeners() {
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        activateButton.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        logoLayout.setOnClickListener(this);
    }

    public void sendCheckCode(String tel, boolean isFirstVerification) {
        Login login = new Login();
        login.setTel(tel);
        // isFirstVerification and the number are passed to the callback, so it can tell a first
        // send from a resend.
        SendCodeCallback callback = new SendCodeCallback(LoginChooseActivity.this, isFirstVerification, tel);
        showSmoothDialog(true);
        ApiClient.getInstance(this).sendLoginCode(login, callback);
        ActionLogger.logPostRequest(getPageName(), "发送验证码");
    }

    public String getPageName() {
        return "LoginChooseActivity";
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Compares against the ids of buttons found in initViews. The logo views are given this
        // listener too, but no branch matches them, so their taps do nothing here.
        if (viewId == registerButton.getId()) {
            // 注册
            ActionLogger.logClick("regist_btn", getPageName(), "点击注册按钮");
            ActionLogger.logJump("regist_btn", getPageName(), "WindthunderDeclarationActivity", "跳转到注册声明界面");
            Intent toRegister = new Intent(LoginChooseActivity.this, WindthunderDeclarationActivity.class);
            startActivity(toRegister);
        } else if (viewId == loginButton.getId()) {
            // 手机登录
            ActionLogger.logClick("login_btn", getPageName(), "点击登录按钮");
            showLoginDialog();
        } else if (viewId == activateButton.getId()) {
            // 激活
            ActionLogger.logClick("activate_btn", getPageName(), "点击激活按钮");
            showActivateDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_choose);

        Log.i("device", Build.MODEL);

        initViews();
        initListeners();

        // Set last, after the views and listeners are ready.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the dialog references when the activity is destroyed.
        phoneLoginDialog = null;
        checkCodeDialog = null;
        activateDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatsAgent.onPageEnd("登录页");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatsAgent.onPageStart("登录页");
        StatsAgent.onResume(this);
    }
}
