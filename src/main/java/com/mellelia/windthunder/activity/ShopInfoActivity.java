/*
 * Collects a shop's registration details (owner mobile, shop name, shop phone, written address and
 * a map-picked location), checks them one field at a time, then sends them to the server. onCreate
 * runs initViews and then bindListeners. onActivityResult fills the shared location object from a
 * region picker (request 1) or the map screen (request 2). The submit branch of onClick copies the
 * form values and the location into shop. Mode 0 asks whether the mobile number can register, and
 * any other mode re-uploads the shop; each request method shows a progress dialog and passes a
 * callback built around this activity.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PhoneValidator;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.PhoneEditText;

import java.util.HashMap;

public class ShopInfoActivity extends BaseShopFormActivity implements View.OnClickListener {
    private LinearLayout telLayout;
    private PhoneEditText telEdit;

    private LinearLayout shopNameLayout;
    private EditText shopNameEdit;
    private ImageView clearInputButton;

    private LinearLayout shopPhoneLayout;
    private EditText shopPhoneEdit;

    private LinearLayout locationDescLayout;
    private EditText locationDescEdit;

    private RelativeLayout redirectLayout;
    private LinearLayout redirectAddressLayout;
    private TextView shopAddressView;

    private TextView hintView;

    private TextView declarationView;
    private Button submitButton;

    /**
     * Verification-code dialog created by showCheckCodeDialog; onDestroy drops the reference.
     */
    private AlertDialog checkCodeDialog;

    // shop中封装了店铺信息，与location对象
    private Shop shop = new Shop();

    // 省、市、区、街道及地图中选择的经纬度，提交时放入shop
    private Location location = new Location();

    // 页面逻辑基本一样，通过mode控制
    private int mode = 0;

    // 是否已在地图上定位店铺
    private boolean addressSelected = false;

    /**
     * Finds every view and fills the shop name from the shop stored in prefs. It reads two intent
     * extras: flag "oldshop" shows the hint view, and a non-zero mode locks the mobile field to
     * the tel saved in prefs. prefs must be created before loadShop and getString use it.
     */
    public void initViews() {

        prefs = new PrefsHelper(this, "wind_thunder");

        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        telEdit = (PhoneEditText) findViewById(R.id.tel_edtxt);


        shopNameLayout = (LinearLayout) findViewById(R.id.ll_shop_name);
        shopNameEdit = (EditText) findViewById(R.id.shop_name_edtxt);
        clearInputButton = (ImageView) findViewById(R.id.iv_clear_input);

        // 初始化表单的值
        Shop savedShop = prefs.loadShop();

        shopPhoneLayout = (LinearLayout) findViewById(R.id.ll_shop_phone);
        shopPhoneEdit = (EditText) findViewById(R.id.et_shop_phone);

        locationDescLayout = (LinearLayout) findViewById(R.id.ll_location_desc);
        locationDescEdit = (EditText) findViewById(R.id.et_location_desc);

        redirectLayout = (RelativeLayout) findViewById(R.id.rl_redirect_ddress);
        redirectAddressLayout = (LinearLayout) findViewById(R.id.ll_redirect_address);
        shopAddressView = (TextView) findViewById(R.id.tv_shop_address);

        hintView = (TextView) findViewById(R.id.hint_tv);

        declarationView = (TextView) findViewById(R.id.tv_declaration);
        submitButton = (Button) findViewById(R.id.submit_btn);

        // Only the name is filled from the saved shop; this method leaves the phone, the written
        // address and the location empty.
        shopNameEdit.setText(savedShop.getName());

        String flag = getIntent().getStringExtra("flag");
        if (flag != null && flag.equals("oldshop")) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }

        // mode 0 is a new registration and any other value edits an existing shop; submit branches
        // on the same value later.
        mode = getIntent().getIntExtra("mode", 0);
        if (mode != 0) {
            tel = prefs.getString("tel", "");
            // The mobile field cannot take focus in this mode, so submit reads back this same
            // saved number with its spaces stripped.
            telEdit.setFocusable(false);
            telEdit.setText(tel);
        }
    }

    /**
     * All four clickable views go to onClick below, which dispatches on view id. This must run
     * after initViews, because the fields are null until the views are found.
     */
    public void bindListeners() {
        clearInputButton.setOnClickListener(this);
        redirectAddressLayout.setOnClickListener(this);
        declarationView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);

        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is cleared; this call does not dismiss the dialog.
        checkCodeDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request 1 result carries province, city and district names with their codes but no
        // coordinates. The label therefore goes back to the placeholder prompt and addressSelected
        // is reset, so submit rejects the form until the map screen returns again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            location.setState(data.getStringExtra("state"));
            location.setState_code(data.getStringExtra("state_code"));
            location.setCity(data.getStringExtra("city"));
            location.setCity_code(data.getStringExtra("city_code"));
            location.setDistrict(data.getStringExtra("district"));
            location.setDistrict_code(data.getStringExtra("district_code"));

            shopAddressView.setText("请先定位店铺在地图上的位置");
            shopAddressView.setTextColor(getResources().getColor(R.color.text_light_content));

            addressSelected = false;
        }else if (requestCode == 2 && resultCode == RESULT_OK) {
            location.setState(data.getStringExtra("state"));
            location.setCity(data.getStringExtra("city"));
            location.setDistrict(data.getStringExtra("district"));
            location.setStreet(data.getStringExtra("detail_address"));
            location.setLongitude(data.getFloatExtra("longitude", 0.0f));
            location.setLatitude(data.getFloatExtra("latitude",0.0f));
            Log.i("redirectaddress", "地图选择的地址");
            Log.i("redirectaddress", location.getState()+location.getCity()+location.getDistrict());
            Log.i("redirectaddress", location.getStreet());
            Log.i("redirectaddress", "地图选择的经纬度");
            Log.i("redirectaddress", "经度:"+location.getLongitude()+"纬度:"+location.getLatitude());
            shopAddressView.setText(location.getState()+location.getCity()+location.getDistrict());
            shopAddressView.setTextColor(getResources().getColor(R.color.text_content));

            addressSelected = true;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_clear_input) {
            ActionLogger.logClick("iv_clear_input", getPageName(), "点击 清除输入");
            telEdit.setText("");
        } else if (viewId == R.id.ll_redirect_address) {
            ActionLogger.logClick("ll_redirect_address", getPageName(), "点击 地图定位");
            Intent tempIntent = new Intent(ShopInfoActivity.this, RedirectAddressActivity.class);
            // A region chosen earlier is passed to the map screen as its starting area. Both
            // branches start the screen with request code 2, whose result onActivityResult
            // handles.
            if(location.getState()!=null && location.getCity()!=null && location.getDistrict()!=null ){
                tempIntent.putExtra("state", location.getState());
                tempIntent.putExtra("city", location.getCity());
                tempIntent.putExtra("district", location.getDistrict());

                startActivityForResult(tempIntent, 2);
                ActionLogger.logJump("", getPageName(), "RedirectAddressActivity", "跳转到 地图定位 页");
            }else{
                startActivityForResult(tempIntent, 2);
                ActionLogger.logJump("", getPageName(), "RedirectAddressActivity", "跳转到 地图定位 页");
            }


        } else if (viewId == R.id.tv_declaration) {
            Intent intent = new Intent(this, WindthunderDeclarationActivity.class);
            intent.putExtra("mode", 2);

            startActivity(intent);
        } else if (viewId == submitButton.getId()) {
            ActionLogger.logClick("tv_declaration", getPageName(), "点击 完成 按钮");
            // Spaces are stripped before validation, so "138 0000 0000" is checked as
            // "13800000000".
            tel = telEdit.getText().toString().replaceAll(" ", "");
            if (tel.isEmpty() || !PhoneValidator.isValid(tel)) {
                YoYo.with(Techniques.Tada).playOn(telLayout);
                Toast.makeText(ShopInfoActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                telEdit.requestFocus();

            } else {
                String shopName = shopNameEdit.getText().toString();
                if (shopName.isEmpty()) {
                    YoYo.with(Techniques.Tada).playOn(shopNameLayout);
                    Toast.makeText(ShopInfoActivity.this, "请填写店铺名称", Toast.LENGTH_SHORT).show();
                    shopNameEdit.requestFocus();
                } else {

                    // The shop phone is checked only for length after trimming: "1234567" (7
                    // characters) is rejected and "12345678" is accepted.
                    String shopPhone = shopPhoneEdit.getText().toString().trim();
                    if (shopPhone.isEmpty()) {
                        YoYo.with(Techniques.Tada).playOn(shopPhoneLayout);
                        Toast.makeText(ShopInfoActivity.this, "请填写门店电话", Toast.LENGTH_SHORT).show();
                    } else if (shopPhone.length()<8) {
                        YoYo.with(Techniques.Tada).playOn(shopPhoneLayout);
                        Toast.makeText(ShopInfoActivity.this, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
                    } else {
                        String locationDesc = locationDescEdit.getText().toString().trim();
                        if (locationDesc.isEmpty()) {
                            YoYo.with(Techniques.Tada).playOn(locationDescLayout);
                            Toast.makeText(ShopInfoActivity.this, "请填写店铺详细地址", Toast.LENGTH_SHORT).show();
                        } else {

                            // District stands in for the whole region. Only a picker or map result
                            // fills it, so null here means neither screen has returned.
                            if (location.getDistrict()==null || location.getDistrict().isEmpty()) {
                                YoYo.with(Techniques.Tada).playOn(redirectLayout);
                                Toast.makeText(ShopInfoActivity.this, "未获得省、市、区，请重新定位", Toast.LENGTH_SHORT).show();
                            } else {

                                String street = location.getStreet();
                                // The street must exist and must differ from the placeholder
                                // prompt, and the map must have been used since the last region
                                // pick. A request 1 result keeps the old street in location but
                                // clears addressSelected, so this check still rejects the form.
                                if (street == null || street.isEmpty() || street.equals("请先定位店铺在地图上的位置") || addressSelected==false) {
                                    YoYo.with(Techniques.Tada).playOn(redirectLayout);
                                    Toast.makeText(ShopInfoActivity.this, "请定位店铺详细地址", Toast.LENGTH_SHORT).show();
                                } else {
                                    // shop is filled only after every check passes, so a failed
                                    // submit leaves it unchanged.
                                    shop.setName(shopName);
                                    shop.setPhone(shopPhone);//门店电话
                                    shop.setLocation_desc(locationDesc);//详细地址
                                    location.setStreet(street);//位置，地图选择
                                    shop.setLocation(location);
                                    // The mode read in initViews picks between the registration
                                    // check and the re-upload.
                                    if (mode == 0) {
                                        checkRegister();
                                    } else {
                                        reuploadShop();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown before its window content is replaced, because AlertDialog installs its
     * own content view when it is first shown and would overwrite an earlier swap. The code field
     * gets a focus listener and a text watcher bound to tel, and the resend label gets a click
     * listener built with the same tel.
     */
    final void showCheckCodeDialog(String tel) {
        checkCodeDialog = new AlertDialog.Builder(this).create();
        checkCodeDialog.show();
        Window window = checkCodeDialog.getWindow();
        window.setContentView(R.layout.dialog_checkcode);
        EditText checkcodeEdx = (EditText) window.findViewById(R.id.code_edtxt);
        TextView telInfoTxv = (TextView) window.findViewById(R.id.tel_info_tv);
        TextView sendTxv = (TextView) window.findViewById(R.id.resend_tv);

        telInfoTxv.setText("已向手机" + tel + "发送验证码");

        checkcodeEdx.setOnFocusChangeListener(new ShopInfoFocusListener(this, window));

        checkcodeEdx.addTextChangedListener(new VerifyCodeWatcher(this, tel));

        sendTxv.setOnClickListener(new ShopFormResendClickListener(this, tel));

    }

    /**
     * Shows the progress dialog before the wallet request is sent and passes WalletCallback to
     * receive the result.
     */
    final void fetchWallets() {
        WalletCallback callback = new WalletCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).getWallets(callback);

        ActionLogger.logGetRequest(getPageName(), "获取用户钱包信息");
    }

    /**
     * Sends the tel taken at submit to getCheck; only mode 0 reaches this.
     */
    private void checkRegister() {
        CheckRegisterCallback callback = new CheckRegisterCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).getCheck(tel, callback);

        ActionLogger.logGetRequest(getPageName(), "检察是否可注册");
    }

    /**
     * Sends whatever shop currently holds through updateShop, and only a successful submit fills
     * shop. It then logs the name, both phone fields and the street as the request's parameters.
     */
    final void createShop() {
        CreateShopCallback callback = new CreateShopCallback(this);

        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).updateShop(shop, callback);

        HashMap params = new HashMap();
        params.put("name", shop.getName());
        params.put("phone", shop.getPhone());
        params.put("subscriber_tel", shop.getSubscriber_tel());
        params.put("street", location.getStreet());
        ActionLogger.logPostRequest(getPageName(), "创建店铺", params);
    }

    /**
     * The non-zero mode uses saveShop instead of updateShop. It logs the same fields but records
     * them as a patch request.
     */
    private void reuploadShop() {
        ReuploadShopCallback callback = new ReuploadShopCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).saveShop(shop, callback);

        HashMap params = new HashMap();
        params.put("name", shop.getName());
        params.put("phone", shop.getPhone());
        params.put("subscriber_tel", shop.getSubscriber_tel());
        params.put("street", location.getStreet());
        ActionLogger.logPatchRequest(getPageName(), "重新上传店铺", params);
    }

    /**
     * Shows the progress dialog and posts the given Login through signIn, with the result going to
     * ShopFormLoginCallback.
     */
    final void signIn(Login login) {
        ShopFormLoginCallback callback = new ShopFormLoginCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).signIn(login, callback);

        ActionLogger.logPostRequest(getPageName(), "手机号登录");
    }

    /**
     * Wraps the number in a Login that holds only tel and asks the server to send a login code to
     * it.
     */
    public void sendVerifyCode(String tel) {
        Login login = new Login();
        login.setTel(tel);
        ShopFormSendCodeCallback callback = new ShopFormSendCodeCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(ShopInfoActivity.this).sendLoginCode(login, callback);

        ActionLogger.logPostRequest(getPageName(), "发送验证码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same label, so the two must be
        // changed together.
        Analytics.onPageStart("注册（填写店铺资料）");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("注册（填写店铺资料）");
        Analytics.onPause(this);
    }

    public String getPageName() {
        return ShopInfoActivity.class.getSimpleName();
    }

}
