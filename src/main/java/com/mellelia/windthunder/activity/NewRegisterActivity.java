/*
 * Registers a shop with a phone number, login code, shop name and avatar photo. The avatar comes
 * from the album (request 100) or the camera (request 200) by way of photoFile; onActivityResult
 * scales it to 320x426, shows it and uploads it through EncryptUtil. The send-code button first
 * checks the number with getCheck, and the register button builds the shop field and logs in with
 * the code. State moves between steps in fields: tel is captured when a code is requested, and
 * registerShop sends whatever shop the register branch last built.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.fengxin.util.BitmapUtils;
import com.mellelia.fengxin.util.EncryptUtil;
import com.mellelia.fengxin.util.SystemUtils;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.LoadingDialog;

import java.io.File;

public class NewRegisterActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Set to this activity in onCreate, and used as the Context for toasts, dialogs and ApiClient.
	 */
	Context context;
	/**
	 * Fixed file shop.jpg in external storage, created in onCreate. The camera result is read from
	 * it, and an album pick is first copied into it.
	 */
	File photoFile;
	
	private ImageView avatarView;
	private EditText telEdit;
	Button sendCodeButton;
	private EditText codeEdit;
	private EditText shopNameEdit;
	private Button registerButton;
	private TextView termsView;
	private ImageView backView;
	
	/**
	 * The register check refuses to proceed while this is null, so an avatar path must be stored
	 * before registering.
	 */
	String avatarPath;
	/**
	 * Captured when the send-code button is tapped and reused at registration, so the shop phone
	 * is the number typed at that moment, not what the field holds later.
	 */
	String tel;
	/**
	 * Built in the register branch of onClick; registerShop sends it, so that branch must run
	 * first.
	 */
	private Shop shop;
	
	PrefsHelper prefs;
	
	LoadingDialog dialog;

	private void uploadBitmap(Bitmap bitmap){
		// A bitmap that failed to decode gives a toast, and nothing is uploaded.
		if(bitmap == null){
			UiUtils.showToast(this, "上传照片失败");
		}else{
			// Converts the scaled bitmap to a file, because the upload works on files.
			File file = BitmapUtils.bitmapToFile(bitmap);
			uploadFile(file);
		}
	}
	
	/**
	 * The loading dialog is shown before the request is sent. The analytics event records neither
	 * the phone number nor the login code.
	 */
	private void loginUser(Login login){
		
		LoginHandler handler = new LoginHandler(this);
		this.showProgressDialog(context, "正在登陆", 0);
		ApiClient apiClient = ApiClient.getInstance(context);
		apiClient.login(login, handler);
		
		ActionLogger.logPostRequest(getPageName(), "手机号登录");
	}
	
	private void uploadFile(File file){
		//尝试从文件上传图片
		if(file == null || !file.exists()){
			UiUtils.showToast(this, "上传照片失败");
		}else{
			// The progress dialog opens before the upload starts, and AvatarUploadListener
			// receives this activity to report back to it.
			this.showProgressDialog(this, "上传中...", 0);
			EncryptUtil.upLoadImage(file, new AvatarUploadListener(this));
		}
	}
	
	private void checkPhone(String tel){
		// The handler is given the number that was checked along with the activity.
		IsUserRegisterHandler userHandler = new IsUserRegisterHandler(this, tel);
		this.showProgressDialog(context, "正在检测手机号", 0);
		ApiClient.getInstance(this).getCheck(tel, userHandler);
		
		ActionLogger.logGetRequest(getPageName(), "检察是否可注册");
	}
	
	/**
	 * Sends the shop field built by the register click; calling this before that click sends null.
	 */
	final void registerShop(){ 
		RegisterShopHandler handler = new RegisterShopHandler(this);
		ApiClient apiClient = ApiClient.getInstance(context);
		apiClient.createShop(shop, handler);
	}
	
	public void initViews(){
		prefs = new PrefsHelper(this, "wind_thunder");
		avatarView = (ImageView)findViewById(R.id.iv_avatar);
		telEdit = (EditText)findViewById(R.id.tel_edtxt);
		sendCodeButton = (Button)findViewById(R.id.iv_send_code);
		shopNameEdit = (EditText)findViewById(R.id.tv_shopname);
		codeEdit = (EditText)findViewById(R.id.code_edtxt);
		registerButton = (Button)findViewById(R.id.bt_register);
		termsView = (TextView)findViewById(R.id.tv_tiaokuan);
		backView = (ImageView)findViewById(R.id.iv_back);
	}
	
	/**
	 * The Login carries only the phone number; the code is added later in the register branch.
	 */
	public void sendCode(String tel){
		Login login = new Login();
		login.setTel(tel);
		this.showProgressDialog(this, "发送验证码", 0);
		SendCodeHandler handler = new SendCodeHandler(this);
		ApiClient apiClient = ApiClient.getInstance(context);
		apiClient.sendLoginCode(login, handler);
		ActionLogger.logPostRequest(getPageName(), "发送验证码");
	}
	
	public void bindListeners(){
		avatarView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		termsView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}
	
	public void showPickPhotoDialog(){
		// One dialog offers the album and the camera; each listener gets the dialog so it can act
		// on it after a choice.
		final AlertDialog dialog = DialogUtil.createDialog(context, R.layout.dialog_pick_photo, false);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		tv_title.setText("选择照片来源");
		View btn_album = dialog.findViewById(R.id.btn_album);
		btn_album.setOnClickListener(new PickAlbumClickListener(this, dialog));
		final View btn_camera = dialog.findViewById(R.id.btn_camera);
		btn_camera.setOnClickListener(new TakePhotoClickListener(this, dialog));
	}
	
	public String getPageName() {
		return "NewRegisterActivity";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Cancelled picks and photos are ignored, and the avatar image stays as it was.
			if(resultCode == RESULT_OK){
				if(requestCode == 100){
					//选择图片
					String path = photoFile.getAbsolutePath();
					// Copies the picked content into photoFile, so both branches load the image
					// from the same path.
					SystemUtils.saveToFile(context, data.getData(), path);
					
					// Scales to 320x426 before display and upload; with a null result neither
					// happens.
					Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320, 426, true);
					if(bitmap != null){
						avatarView.setImageBitmap(bitmap);
						//上传图片
						uploadBitmap(bitmap);
					}
				}else if(requestCode == 200){
					//拍照
					Bitmap bitmap = BitmapUtils.scaleBitmap(photoFile.getAbsolutePath(), 320, 426, true);
					if(bitmap != null){
						avatarView.setImageBitmap(bitmap);
						//上传图片
						uploadBitmap(bitmap);
					}
				}
			}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.iv_avatar){
			showPickPhotoDialog();
		}else if(id == R.id.iv_send_code){
			// The tap only acts while the button shows exactly this label; any other text ignores
			// it.
			if(sendCodeButton.getText().toString().equals("获取验证码")){
				tel = telEdit.getText().toString().trim();
				// The number is trimmed first, so input made only of spaces counts as empty.
				if(tel.equals("")){
					Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
				}else{
					// Checks the number first rather than sending a code straight away.
					checkPhone(tel);
				}
			}
		}else if(id == R.id.bt_register){
			String code = codeEdit.getText().toString();
			String name = shopNameEdit.getText().toString();
			
			// All five conditions must hold; code and name are not trimmed, so a value of spaces
			// passes.
			if(!code.equals("") && tel != null && !tel.equals("") && !name.equals("") && avatarPath != null){
				shop = new Shop();
				shop.setName(name);
				shop.setPhone(tel);
				shop.setAvatar(avatarPath);
				
				Login login = new Login();
				login.setTel(tel);
				login.setLogin_code(codeEdit.getText().toString());
				loginUser(login);
			}else{
				Toast.makeText(context, "请填写完整", Toast.LENGTH_SHORT).show();
			}
		}else if(id == R.id.tv_tiaokuan){
			Intent intent = new Intent(this, WindthunderDeclarationActivity.class);
			startActivity(intent);
		}else if(id == R.id.iv_back){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newregister);
		context = this;
		initViews();
		bindListeners();
		// The path is fixed, so each new photo overwrites the last one.
		photoFile = new File(Environment.getExternalStorageDirectory(), "shop.jpg");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}
