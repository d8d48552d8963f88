/*
 * Collects a merchant's shop details on one form, checks them, and then either creates the shop,
 * updates it, or first asks the server whether the phone number can register. The scope,
 * delivery-time, category and arrival-time pickers return through onActivityResult, which copies
 * their extras into fields. Distance, minimum price and daily orders come from an in-page number
 * dialog. Three photos are picked or shot into the shared photoFile, scaled, shown and uploaded,
 * with photoList holding one slot per photo. The submit branch of onClick runs each check in a
 * fixed order, stops at the first failure, then fills shop and location and chooses the request by
 * mode.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.mellelia.windthunder.model.business_range;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PhoneValidator;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.fengxin.util.BitmapUtils;
import com.mellelia.fengxin.util.EncryptUtil;
import com.mellelia.fengxin.util.SystemUtils;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.PhoneEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompleteShopInfoActivity extends BaseShopFormActivity implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    // 店铺信息
    private Shop shop = new Shop();
    // 店铺地址信息
    private Location location = new Location();

    // 老店铺提示信息
    private TextView hintView;

    // 填写信息声明
    private TextView declarationView;
    // 提交按钮
    private Button submitButton;

    // 业务范围
    private TextView scopeView;
    // 送餐时间
    private TextView timeView;
    // 经营品类
    TextView typeView;
    // 配送距离
    TextView distanceView;
    // 起送价
    TextView risePriceView;
    // 每日单量
    TextView dayCountView;
    // 希望到达时间
    private TextView timeArriveView;
    /**
     * Number text for distance in kilometres, minimum order price and daily order count. Null
     * means no value has been set yet. Submit parses each with Integer.parseInt, so each must hold
     * plain integer text.
     */
    String distance;
    String risePrice;
    String dayCount;

    // 商户提供照片上传
    private ImageView photoOneView;
    private ImageView photoTwoView;
    private ImageView photoThreeView;
    // 照片上传
    private final int albumRequestOne = 100;

    private final int cameraRequestOne = 101;

    private final int albumRequestTwo = 200;

    private final int cameraRequestTwo = 201;

    private final int albumRequestThree = 300;

    private final int cameraRequestThree = 301;

    /**
     * Positions in photoList: 0 is the store photo, 1 the takeaway invoice, 2 the packaging,
     * matching the order of the submit checks.
     */
    private final int photoIndexOne = 0;
    private final int photoIndexTwo = 1;
    private final int photoIndexThree = 2;

    // 拍照或选图保存的文件
    File photoFile;
    // 填写手机号码
    private LinearLayout telLayout;
    // 请填写手机号码
    private PhoneEditText telEdit;
    // 请填写店铺名称
    private LinearLayout shopNameLayout;
    // 请填写店铺名称
    private EditText shopNameEdit;
    // 清空输入框
    private ImageView clearInputView;
    // 门店电话
    private LinearLayout shopPhoneLayout;
    private EditText shopPhoneEdit;
    // 负责人
    private LinearLayout responsibleLayout;
    private EditText responsibleEdit;
    // 详细地址
    private LinearLayout locationDescLayout;
    private EditText locationDescEdit;
    // 重定位地址
    private RelativeLayout addressRelativeLayout;
    /**
     * addressLayout takes the map click, addressRelativeLayout is the row shaken on address
     * errors, and shopAddressView shows the chosen region or the prompt text.
     */
    private LinearLayout addressLayout;
    private TextView shopAddressView;
    // 地标建筑
    private LinearLayout landmarkLayout;
    private EditText landmarkEdit;

    /**
     * Set to this in onCreate; the photo and number dialogs are built with it, so it must be
     * assigned before either can open.
     */
    Context context;
    // 验证码对话框
    private AlertDialog dialog;
    // 启动模式
    int mode = 0;
    // 是否已重定位地址
    private boolean addressSet = false;
    private int pendingState = 0;
    // 送餐时间
    private int openTime = 0;
    // 希望到达时间类型
    private int arriveType = 0;

    // 要上传的照片列表
    public List<String> photoList = new ArrayList<>();

    // 以逗号拼接的图片名
    private String imageList;
    
    // 业务范围等级
    private String[] rangeNames = {"large", "moderate", "small", "none"};
    /**
     * Filled from the scope picker by mapping each returned level index into rangeNames, e.g. a
     * cbdrange of "1" gives "moderate"; it is attached to shop as it stands.
     */
    private business_range businessRange = new business_range();


    /**
     * Turns the scaled preview bitmap into a file through BitmapUtils and uploads that file, so
     * the scaled image is what gets sent. A null bitmap only shows the failure toast.
     */
    private void uploadBitmap(Bitmap bitmap, int index) {
        if (bitmap == null) {
            UiUtils.showToast(this, "上传照片失败");
            return;
        }
        uploadPhoto(BitmapUtils.bitmapToFile(bitmap), index);
    }

    /**
     * Shows the loading dialog, sends the login request with ShopFormLoginCallback handling the
     * reply, then logs the POST. It is package-private and final.
     */
    final void signIn(Login login) {
        ShopFormLoginCallback loginCallback = new ShopFormLoginCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).login(login, loginCallback);
        ActionLogger.logPostRequest(getPageName(), "手机号登录");
    }

    /**
     * A null or nonexistent file stops here with a toast, before any progress dialog appears.
     * Otherwise UploadCallback is constructed with the slot index (0 to 2) for this photo.
     */
    private void uploadPhoto(File photoFile, int index) {
        if (photoFile == null || !photoFile.exists()) {
            UiUtils.showToast(this, "上传照片失败");
            return;
        }
        // The uploading progress dialog opens only after the file checks pass.
        showProgressDialog(this, "上传中...", 0);
        EncryptUtil.upLoadImage(photoFile, new UploadCallback(this, index));
    }

    /**
     * Sends shop as a new shop, then logs the POST with name, phone, subscriber phone and street
     * as dimensions.
     */
    final void createShop() {
        CreateShopCallback createShopCallback = new CreateShopCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).createShop(shop, createShopCallback);
        HashMap<String, String> dims = new HashMap<>();
        dims.put("name", shop.getName());
        dims.put("phone", shop.getPhone());
        dims.put("subscriber_tel", shop.getSubscriber_tel());
        dims.put("street", location.getStreet());
        ActionLogger.logPostRequest(getPageName(), "创建店铺", dims);
    }

    /**
     * Asks the server whether tel can register. tel was last set either by the submit branch
     * (spaces removed) or by initViews from prefs.
     */
    private void checkRegistered() {
        CheckRegisterCallback checkRegisterCallback = new CheckRegisterCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getCheck(tel, checkRegisterCallback);
        ActionLogger.logGetRequest(getPageName(), "检察是否可注册");
    }

    /**
     * Requests the user's wallets behind the loading dialog, with WalletCallback handling the
     * reply.
     */
    final void fetchWallets() {
        WalletCallback walletCallback = new WalletCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getWallets(walletCallback);
        ActionLogger.logGetRequest(getPageName(), "获取用户钱包信息");
    }

    /**
     * Same payload and the same log dimensions as createShop, but sent as an update and logged as
     * a PATCH.
     */
    private void updateShop() {
        ReuploadShopCallback updateShopCallback = new ReuploadShopCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).updateShop(shop, updateShopCallback);
        HashMap<String, String> dims = new HashMap<>();
        dims.put("name", shop.getName());
        dims.put("phone", shop.getPhone());
        dims.put("subscriber_tel", shop.getSubscriber_tel());
        dims.put("street", location.getStreet());
        ActionLogger.logPatchRequest(getPageName(), "重新上传店铺", dims);
    }

    /**
     * Looks up every view, restores the saved shop name, and sets up the phone field by mode.
     * prefs must be created first because both the saved shop and tel come from it.
     */
    public void initViews() {
    	prefs = new PrefsHelper(this, "wind_thunder");
        // 手机号码
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        telEdit = (PhoneEditText) findViewById(R.id.tel_edtxt);

        // 店铺名称
        shopNameLayout = (LinearLayout) findViewById(R.id.ll_shop_name);
        shopNameEdit = (EditText) findViewById(R.id.shop_name_edtxt);
        // 清空输入
        clearInputView = (ImageView) findViewById(R.id.iv_clear_input);
        // 门店电话
        Shop savedShop = prefs.loadShop();
        shopPhoneLayout = (LinearLayout) findViewById(R.id.ll_shop_phone);
        shopPhoneEdit = (EditText) findViewById(R.id.et_shop_phone);
        shopPhoneEdit.setOnFocusChangeListener(this);
        // 负责人
        responsibleLayout = (LinearLayout) findViewById(R.id.ll_tel_responsible);
        responsibleEdit = (EditText) findViewById(R.id.et_tel_responsible);
        responsibleEdit.setOnFocusChangeListener(this);
        // 详细地址
        locationDescLayout = (LinearLayout) findViewById(R.id.ll_location_desc);
        locationDescEdit = (EditText) findViewById(R.id.et_location_desc);
        locationDescEdit.setOnFocusChangeListener(this);
        // 重定位地址
        addressRelativeLayout = (RelativeLayout) findViewById(R.id.rl_redirect_ddress);
        addressLayout = (LinearLayout) findViewById(R.id.ll_redirect_address);
        shopAddressView = (TextView) findViewById(R.id.tv_shop_address);
        // 地标建筑
        landmarkLayout = (LinearLayout) findViewById(R.id.ll_landmark);
        landmarkEdit = (EditText) findViewById(R.id.et_landmark);
        landmarkEdit.setOnFocusChangeListener(this);
        // 提示、声明、提交按钮及配送设置
        hintView = (TextView) findViewById(R.id.hint_tv);
        declarationView = (TextView) findViewById(R.id.tv_declaration);
        submitButton = (Button) findViewById(R.id.submit_btn);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        risePriceView = (TextView) findViewById(R.id.tv_riseprice);
        dayCountView = (TextView) findViewById(R.id.tv_daycount);
        timeArriveView = (TextView) findViewById(R.id.tv_timearrive);
        // 店铺名称
        shopNameEdit.setText(savedShop.getName());
        // 老店铺显示提示
        String flag = getIntent().getStringExtra("flag");
        // Only the exact extra "oldshop" shows the old-shop hint; a missing or different extra
        // hides it.
        if (flag != null && flag.equals("oldshop")) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        mode = getIntent().getIntExtra("mode", 0);
        // Mode 10 locks the phone field to the saved number and requests a code at once. Mode 100
        // leaves the field editable and untouched. Every other mode locks it to the saved number
        // without requesting a code.
        if (mode == 10) {
            tel = prefs.getString("tel", "");
            telEdit.setFocusable(false);
            telEdit.setText(tel);
            fetchCode(tel);
        } else if (mode != 100) {
            tel = prefs.getString("tel", "");
            telEdit.setFocusable(false);
            telEdit.setText(tel);
        }
        // 业务范围
        scopeView = (TextView) findViewById(R.id.tv_scope);
        // 送餐时间段
        timeView = (TextView) findViewById(R.id.tv_time);
        // 经营品类
        typeView = (TextView) findViewById(R.id.tv_type);
        // 商户提供照片上传
        photoOneView = (ImageView) findViewById(R.id.iv_photo_one);
        photoTwoView = (ImageView) findViewById(R.id.iv_photo_two);
        photoThreeView = (ImageView) findViewById(R.id.iv_photo_three);
    }

    /**
     * Builds the photo-source dialog and creates a new timestamp-named destination file in the
     * external storage root. Both buttons get the same request code, and the album and camera
     * click classes also receive the dialog.
     */
    public void showPhotoPicker(final int requestCode) {
        AlertDialog dialog = DialogUtil.createDialog(context, R.layout.dialog_pick_photo, false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择照片来源");
        float time = System.currentTimeMillis();
        photoFile = new File(Environment.getExternalStorageDirectory(), time + ".jpg");
        dialog.findViewById(R.id.btn_album).setOnClickListener(new AlbumClick(this, requestCode, dialog));
        dialog.findViewById(R.id.btn_camera).setOnClickListener(new CameraClick(this, requestCode, dialog));
    }

    // 发送验证码
    public void sendVerifyCode(final String tel) {
        // Wraps the number in a Login body for the login-code request, with
        // ShopFormSendCodeCallback handling the reply.
        Login login = new Login();
        login.setTel(tel);
        ShopFormSendCodeCallback verifyCodeCallback = new ShopFormSendCodeCallback(this);
        ApiClient.getInstance(this).sendLoginCode(login, verifyCodeCallback);
        ActionLogger.logPostRequest(getPageName(), "发送验证码");
    }

    /**
     * Routes every tappable row, photo and button to onClick, which dispatches by view id. It must
     * run after initViews, since it reads the fields that method fills.
     */
    public void bindListeners() {
        // 清空输入
        clearInputView.setOnClickListener(this);
        // 重定位地址
        addressLayout.setOnClickListener(this);
        // 详情声明
        declarationView.setOnClickListener(this);
        // 提交
        submitButton.setOnClickListener(this);
        // 返回
        findViewById(R.id.tv_back).setOnClickListener(this);
        // 业务范围
        findViewById(R.id.ll_scope).setOnClickListener(this);
        // 配送时间段
        findViewById(R.id.ll_time).setOnClickListener(this);
        // 经营品类
        findViewById(R.id.ll_type).setOnClickListener(this);

        // 配送距离
        findViewById(R.id.ll_distance).setOnClickListener(this);
        // 起送价
        findViewById(R.id.ll_riseprice).setOnClickListener(this);
        // 每日单量
        findViewById(R.id.ll_daycount).setOnClickListener(this);
        // 希望到达时间
        findViewById(R.id.ll_tv_timearrive).setOnClickListener(this);
        // 商户照片
        photoOneView.setOnClickListener(this);
        photoTwoView.setOnClickListener(this);
        photoThreeView.setOnClickListener(this);

    }

    /**
     * Page label shared by every ActionLogger call in this activity.
     */
    public String getPageName() {
        return "ShopInfoActivity";
    }

    /**
     * Dispatches on the request code, and each branch acts only on RESULT_OK. The final branch
     * handles the six photo codes, all of which read photoFile as set by the latest
     * showPhotoPicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Region result: stores names and codes, then resets the address text and addressSet. A
        // new region therefore requires the shop to be placed on the map again before submit.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            location.setState(data.getStringExtra("state"));
            location.setState_code(data.getStringExtra("state_code"));
            location.setCity(data.getStringExtra("city"));
            location.setCity_code(data.getStringExtra("city_code"));
            location.setDistrict(data.getStringExtra("district"));
            location.setDistrict_code(data.getStringExtra("district_code"));
            shopAddressView.setText("请先定位店铺在地图上的位置");
            shopAddressView.setTextColor(getResources().getColor(R.color.text_light_content));
            addressSet = false;
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            location.setState(data.getStringExtra("state"));
            location.setCity(data.getStringExtra("city"));
            location.setDistrict(data.getStringExtra("district"));
            location.setStreet(data.getStringExtra("detail_address"));
            location.setLongitude(data.getFloatExtra("longitude", 0.0f));
            location.setLatitude(data.getFloatExtra("latitude", 0.0f));
            Log.i("redirectaddress", "地图选择的地址");
            Log.i("redirectaddress", location.getState()+location.getCity()+location.getDistrict() );
            Log.i("redirectaddress", location.getStreet());
            Log.i("redirectaddress", "地图选择的经纬度");
            Log.i("redirectaddress", "经度:"+location.getLongitude()+"纬度:"+location.getLatitude());
            shopAddressView.setText(location.getState()+location.getCity()+location.getDistrict());
            shopAddressView.setTextColor(getResources().getColor(R.color.text_content));
            addressSet = true;
        } else if(requestCode == 11 && resultCode == RESULT_OK) {
        	String result = data.getStringExtra("result");
        	scopeView.setText(result);
        	// 商圈、学校、社区的业务范围
        	businessRange.setCbd(rangeNames[Integer.parseInt(data.getStringExtra("cbdrange"))]);
        	businessRange.setSchool(rangeNames[Integer.parseInt(data.getStringExtra("schoolrange"))]);
        	businessRange.setCommunity(rangeNames[Integer.parseInt(data.getStringExtra("comrange"))]);
        } else if(requestCode == 12 && resultCode == RESULT_OK) {
        	// openTime stays 0 when the extra is absent, and submit treats 0 as no delivery time
        	// chosen.
        	openTime = data.getIntExtra("com.mellelia.windthunder.EXTRA_TIME", 0);
        	timeView.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_TIME_STRING"));
        } else if(requestCode == 13 && resultCode == RESULT_OK) {
        	typeView.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE"));
        } else if(requestCode == 14 && resultCode == RESULT_OK) {
        	// Arrival type code defaults to 0; only the display text is checked on submit.
        	arriveType = data.getIntExtra("com.mellelia.windthunder.EXTRA_TYPE", 0);
        	timeArriveView.setText(data.getStringExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME"));
        }  else if (resultCode == RESULT_OK) {
            // An album pick arrives as a content URI, so its data is copied into photoFile before
            // scaling. The camera branches skip this step and read photoFile directly.
            if (requestCode == albumRequestOne) {
                String filePath = photoFile.getAbsolutePath();
                SystemUtils.saveToFile(context, data.getData(), filePath);
                // Scaled with 320 by 426 as the target size. A null bitmap skips both the preview
                // and the upload without any message.
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoOneView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexOne);
                }
            } else if (requestCode == cameraRequestOne) {
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoOneView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexOne);
                }
            } else if (requestCode == albumRequestTwo) {
                String filePath = photoFile.getAbsolutePath();
                SystemUtils.saveToFile(context, data.getData(), filePath);
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoTwoView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexTwo);
                }
            } else if (requestCode == cameraRequestTwo) {
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoTwoView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexTwo);
                }
            } else if (requestCode == albumRequestThree) {
                String filePath = photoFile.getAbsolutePath();
                SystemUtils.saveToFile(context, data.getData(), filePath);
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoThreeView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexThree);
                }
            } else if (requestCode == cameraRequestThree) {
                Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320,
                        426, true);
                if (bitmap != null) {
                    photoThreeView.setImageBitmap(bitmap);
                    uploadBitmap(bitmap, photoIndexThree);
                }
            }
        }
    }

    /**
     * Dispatches by view id. The submit branch checks the form, builds shop and sends it; the
     * other branches open pickers, dialogs or the map.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear_input) {
            // 点击 清除输入
            ActionLogger.logClick("iv_clear_input", getPageName(), "点击 清除输入");
            // Clears only the phone field, even though the icon sits in the form.
            telEdit.setText("");
        } else if (id == R.id.ll_redirect_address) {
            // 地图定位
            addressSet = false;
            // addressSet is cleared before the map opens. Backing out of the map without a result
            // therefore still blocks submit until a new location is picked.
            ActionLogger.logClick("ll_redirect_address", getPageName(), "点击 地图定位");
            Intent intent = new Intent(this, MapTestActivity.class);
            // A known province, city and district are passed so the map can start from them. Both
            // branches use request code 2.
            if (location.getState() != null && location.getCity() != null && location.getDistrict() != null) {
                intent.putExtra("state", location.getState());
                intent.putExtra("city", location.getCity());
                intent.putExtra("district", location.getDistrict());
                startActivityForResult(intent, 2);
                ActionLogger.logJump("", getPageName(), "RedirectAddressActivity", "跳转到 地图定位 页");
            } else {
                startActivityForResult(intent, 2);
                ActionLogger.logJump("", getPageName(), "RedirectAddressActivity", "跳转到 地图定位 页");
            }
        } else if (id == R.id.tv_declaration) {
            // 详情声明
            
            Intent intent = new Intent(this, WindthunderDeclarationActivity.class);
            // Opens the declaration page in its mode 2.
            intent.putExtra("mode", 2);
            startActivity(intent);
        } else if (id == submitButton.getId()) {
            // 提交完成
            ActionLogger.logClick("tv_declaration", getPageName(), "点击 完成 按钮");
            // 手机号码必须填写
            tel = telEdit.getText().toString().replaceAll(" ", "");
            // Spaces are stripped first, so "138 0000 0000" is checked as "13800000000". The
            // stripped value is also kept in tel for checkRegistered.
            if (tel.isEmpty() || !PhoneValidator.isValid(tel)) {
                YoYo.with(Techniques.Tada).playOn(telLayout);
                Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                telEdit.requestFocus();
                return;
            }

            // 1.店铺名称必须填写
            // 2.门店电话必须填写
            // 3.负责人手机必须填写
            // 4.详细地址必须填写
            // 5.重定位地址必须填写
            String shopName = shopNameEdit.getText().toString();
            // The checks below stop at the first failure: that row shakes, a toast appears and the
            // handler returns. shop stays untouched because its setters run only after the last
            // check.
            if (shopName.isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(shopNameLayout);
                Toast.makeText(this, "请填写店铺名称", Toast.LENGTH_SHORT).show();
                shopNameEdit.requestFocus();
                return;
            }
            String shopPhone = shopPhoneEdit.getText().toString().trim();
            if (shopPhone.isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(shopPhoneLayout);
                Toast.makeText(this, "请填写门店电话", Toast.LENGTH_SHORT).show();
                return;
            }else if (shopPhone.length() < 8) {
            	YoYo.with(Techniques.Tada).playOn(shopPhoneLayout);
                Toast.makeText(this, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            String responsible = responsibleEdit.getText().toString().trim();
            if (responsible.isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(responsibleLayout);
                Toast.makeText(this, "请填写负责人电话", Toast.LENGTH_SHORT).show();
                responsibleEdit.requestFocus();
                return;
            }
            // An openTime of 0 means the time picker has not returned a value.
            if(openTime == 0) {
            	Toast.makeText(this, "请选择配送时段", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(typeView.getText().toString().equals("")) {
            	Toast.makeText(this, "请选择经营品类", Toast.LENGTH_SHORT).show();
            	return;
            }
            // A null value means that setting has not been entered yet; the parse calls below rely
            // on these checks.
            if(distance == null) {
            	Toast.makeText(this, "请选择配送距离", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(risePrice == null) {
            	Toast.makeText(this, "请选择起送价", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(dayCount == null) {
            	Toast.makeText(this, "请选择每日订单", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(businessRange == null) {
            	Toast.makeText(this, "请选择目标人群", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(timeArriveView.getText().toString().equals("")) {
            	Toast.makeText(this, "请选择希望到达时间", Toast.LENGTH_SHORT).show();
            	return;
            }
            // Slots hold "" from createPhotoList until replaced. Each of the three must be
            // non-empty, checked in the order store, invoice, packaging.
            if(photoList.get(0).equals("")) {
            	Toast.makeText(this, "请上传一张门店照", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(photoList.get(1).equals("")) {
            	Toast.makeText(this, "请上传外卖发票照", Toast.LENGTH_SHORT).show();
            	return;
            }
            if(photoList.get(2).equals("")) {
            	Toast.makeText(this, "请上传外卖包装照", Toast.LENGTH_SHORT).show();
            	return;
            }
            String locationDesc = locationDescEdit.getText().toString().trim();
            if (locationDesc.isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(locationDescLayout);
                Toast.makeText(this, "请填写店铺详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
            // The district comes from the region or map result. The street together with
            // addressSet confirms a map placement made after the last region change.
            if (location.getDistrict() == null || location.getDistrict().isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(addressRelativeLayout);
                Toast.makeText(this, "未获得省、市、区，请重新定位", Toast.LENGTH_SHORT).show();
                return;
            }
            String street = location.getStreet();
            if (street == null || street.isEmpty() || street.equals("请先定位店铺在地图上的位置") || !addressSet) {
                YoYo.with(Techniques.Tada).playOn(addressRelativeLayout);
                Toast.makeText(this, "请定位店铺详细地址", Toast.LENGTH_SHORT).show();
                return;
            }

            String landmark = landmarkEdit.getText().toString().trim();
            if (landmark.isEmpty()) {
                YoYo.with(Techniques.Tada).playOn(landmarkLayout);
                Toast.makeText(this, "请填写地标建筑", Toast.LENGTH_SHORT).show();
                landmarkEdit.requestFocus();
                return;
            }
            shop.setName(shopName);
            shop.setPhone(shopPhone);
            shop.setOwner_tel(responsible);
            shop.setOpen_time(openTime);
            shop.setBusiness_scope(typeView.getText().toString());
            // Distance is entered in kilometres and stored in metres: "3" becomes 3000.
            shop.setDistance(Integer.parseInt(distance)*1000); // 米
            shop.setPricing(Integer.parseInt(risePrice));
            shop.setOrder_count(Integer.parseInt(dayCount));
            shop.setLocation_desc(locationDesc); // 详细地址
            location.setStreet(street);
            shop.setLocation(location);
            shop.setLandmark(landmark); // 地标建筑

            // 业务范围
            shop.setBusiness_range(businessRange);
            
            // 希望送达时间
            shop.setExpect_forwarding_time(timeArriveView.getText().toString());
            
            // 图片拼接
            for(int i = 0; i < photoList.size(); i++) {
            	// Joins the slots with commas, e.g. "a.jpg","b.jpg","c.jpg" gives
            	// "a.jpg,b.jpg,c.jpg". Index 0 overwrites imageList, so the value from an earlier
            	// submit is not carried over.
            	if(i == 0) {
            		imageList = photoList.get(i);
            	} else {
            		imageList = imageList + "," + photoList.get(i);
            	}
            }
            
            shop.setImage(imageList);
            
            // Modes 10 and 100 check registration first, 1000 creates a shop, and anything else
            // updates the existing one.
            if (mode == 10 || mode == 100) {
                checkRegistered();
            } else {
                if (mode == 1000) {
                    createShop();
                } else {
                    updateShop();
                }
            }
        } else if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.ll_scope) {
            // Each picker is opened with its own request code (scope 11, time 12, category 13,
            // arrival 14), which onActivityResult uses to route its result.
            Intent intent = new Intent(this, DeliveryScopeActivity.class);
            intent.putExtra("com.mellelia.windthunder.EXTRA_MODE",1);
            startActivityForResult(intent, 11);
        } else if (id == R.id.ll_time) {
        	Intent intent = new Intent(this, DeliveryTimeActivity.class);
        	intent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 1);
            startActivityForResult(intent, 12);
        } else if (id == R.id.ll_type) {
          	Intent intent = new Intent(this, DeliveryTypeActivity.class);
          	intent.putExtra("com.mellelia.windthunder.EXTRA_MODE", 1);
            startActivityForResult(intent, 13);
        } else if(id == R.id.ll_distance) {
        	// The number dialog is shared across three settings: 0 for distance, 1 for minimum
        	// price, 2 for daily orders.
        	showSettingDialog(0);
        } else if(id == R.id.ll_riseprice) {
        	showSettingDialog(1);
        } else if(id == R.id.ll_daycount) {
        	showSettingDialog(2);
        } else if(id == R.id.ll_tv_timearrive) {
        	Intent intent = new Intent(this, ArriveTimeActivity.class);
        	startActivityForResult(intent, 14);
        } else if(id == R.id.iv_photo_one) {
        	// Each photo passes its own slot's album code, which decides which view and photoList
        	// slot the result fills.
        	showPhotoPicker(albumRequestOne);
        } else if(id == R.id.iv_photo_two) {
        	showPhotoPicker(albumRequestTwo);
        } else if(id == R.id.iv_photo_three) {
        	showPhotoPicker(albumRequestThree);
        }
    }

    // 距离、起送价、每日单量
	private void showSettingDialog(int type) {
		// Reuses one layout for three settings and changes only the title and unit; any other type
		// keeps the layout defaults. SettingDialogClick receives the input, the type and the
		// dialog to handle the save tap.
		AlertDialog dialog = DialogUtil.createDialog(
				context, R.layout.dialog_shopother, true);
		TextView positiveView = (TextView) dialog.findViewById(R.id.tv_save);
		final EditText numberEdit = (EditText) dialog.findViewById(R.id.ed_number);
		TextView unitView = (TextView) dialog.findViewById(R.id.tv_unit);
		TextView titleView = (TextView) dialog.findViewById(R.id.tv_distance);
		if(type == 0) {
			titleView.setText("配送距离");
			unitView.setText("公里内");
		} else if(type == 1) {
			titleView.setText("起送价");
			unitView.setText("元");
		} else if(type == 2) {
			titleView.setText("每日单量");
			unitView.setText("单");
		}
		positiveView.setOnClickListener(new SettingDialogClick(this, numberEdit, type, dialog));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context must be set before any dialog is built. createPhotoList fills the three slots
        // that submit reads by index.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        context = this;
        initViews();
        bindListeners();
        createPhotoList();
    }

    // 列表项的点击事件处理
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

	@Override
    protected void onDestroy() {
        // Empties the photo slots before the base teardown and drops the code dialog reference
        // after it.
        photoList.clear();
        super.onDestroy();
        dialog = null;
    }

    /**
     * Requests a verification code for tel behind the loading dialog; in this activity only
     * initViews calls it, in mode 10.
     */
    private void fetchCode(final String tel) {
        ShopFormSendCodeCallback sendCodeCallback = new ShopFormSendCodeCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).requestVerificationCode(tel, sendCodeCallback);
    }

    /**
     * The dialog is shown before its window content is replaced, because AlertDialog installs its
     * own content when first shown and would override an earlier custom layout. The instance is
     * kept in the dialog field, which onDestroy clears.
     */
    final void showCheckCodeDialog(final String tel) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_checkcode);
        EditText codeEdtxt = (EditText) window.findViewById(R.id.code_edtxt);
        TextView telInfoView = (TextView) window.findViewById(R.id.tel_info_tv);
        TextView resendView = (TextView) window.findViewById(R.id.resend_tv);

        // Tells the user which number the code went to.
        telInfoView.setText("已向手机" + tel + "发送验证码");
        // The focus listener gets the dialog window, while the text watcher and the resend
        // listener get the phone number.
        codeEdtxt.setOnFocusChangeListener(new ShopInfoFocusListener(this, window));
        codeEdtxt.addTextChangedListener(new VerifyCodeWatcher(this, tel));
        resendView.setOnClickListener(new ShopFormResendClickListener(this, tel));
    }

    // 三张照片的占位
    private void createPhotoList() {
        // Exactly three "" placeholders, so the submit branch can call get(0), get(1) and get(2)
        // without a bounds error; this is called once from onCreate.
        for (int i = 0; i < 3; i++) {
            photoList.add("");
        }
    }

    // 获得焦点时隐藏提示文字，失去焦点时恢复
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus saves the hint in the view tag and clears the hint. Losing focus restores
        // the hint from the tag, which requires the focus-gain branch to have run first.
        // Registered on the shop phone, responsible, address and landmark fields.
        EditText editText = (EditText) v;
        if (!hasFocus) {
            editText.setHint(editText.getTag().toString());
        } else {
            editText.setTag(editText.getHint().toString());
            editText.setHint("");
        }
    }
    
    @Override
    protected void onResume() {
        // Uses the same page name as onPause, so each visible period of the page is reported as
        // one start and one end.
        super.onResume();
        Analytics.onPageStart("注册（填写店铺资料）");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("注册（填写店铺资料）");
        Analytics.onPause(this);
    }


}
