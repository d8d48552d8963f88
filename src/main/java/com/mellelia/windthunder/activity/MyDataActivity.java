/*
 * Shows the shop's profile (name, login phone, VIP state and avatar) from stored preferences and
 * routes taps to the edit screens. onCreate looks up the views and builds the PrefsHelper in
 * initViews, then attaches onClick in bindListeners. onResume calls bindShopInfo every time, so
 * values changed on other screens appear when the user returns. An avatar change runs from the tap
 * that fixes the target file, through the pick-photo dialog and onActivityResult, to scaling,
 * writing to a file and uploading with EncryptUtil. Signing out clears the login flags and
 * restarts at the login screen.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.fengxin.util.BitmapUtils;
import com.mellelia.fengxin.util.EncryptUtil;
import com.mellelia.fengxin.util.SystemUtils;

import java.io.File;

public class MyDataActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    PrefsHelper prefs;
    Shop shop;
    /**
     * Target file for a new avatar picture. It is set on each avatar tap, before the photo dialog
     * opens, and is read back in onActivityResult.
     */
    File avatarFile;
    Bitmap avatarBitmap;
    private RelativeLayout nameLayout;
    private RelativeLayout telLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout avatarLayout;
    private Button signOutButton;
    private TextView nameText;
    private TextView telText;
    private TextView vipText;
    private TextView titleText;
    private ImageView vipIcon;
    ImageView avatarImage;

    // avatar value of a shop that has not uploaded its own picture
    public String defaultAvatarUrl = "http://avatars.example/";

    /**
     * A null bitmap shows an upload-failed toast. Otherwise the bitmap is written to a new file,
     * and uploadAvatarFile checks that file again before uploading.
     */
    private void handleAvatarBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            UiUtils.showToast(context, "上传照片失败");
        } else {
            File avatarFile = BitmapUtils.bitmapToFile(bitmap);
            uploadAvatarFile(avatarFile);
        }
    }

    /**
     * Sends the shop to updateShop and logs an analytics event when the request is issued.
     */
    void updateAvatar(Shop shop) {
        AvatarUpdateCallback avatarUpdateCallback = new AvatarUpdateCallback(this);
        ApiClient.getInstance(context).updateShop(shop, avatarUpdateCallback);
        ActionLogger.logPostRequest(this.getPageName(), "修改头像");
    }

    private void uploadAvatarFile(File bitmapFile) {
        // A null file and a file that is not on disk both end with the same toast, and no progress
        // dialog is shown.
        if (bitmapFile == null || !bitmapFile.exists()) {
            UiUtils.showToast(context, "上传照片失败");
        } else {
            showProgressDialog("上传中...", true);
            EncryptUtil.upLoadImage(bitmapFile, new AvatarUploadCallback(this));
        }
    }

    private void bindShopInfo() {
        shop = prefs.loadShop();
        nameText.setText(shop.getName());
        telText.setText(prefs.getString("tel","0"));
        // Status "allow" or "deprecated" counts as VIP here: the crown icon replaces the grey one,
        // the VIP hint is hidden and the title changes. Any other status leaves the layout
        // defaults.
        if (shop.getStatus().equals("allow") || shop.getStatus().equals("deprecated")) {
            vipIcon.setBackgroundResource(R.drawable.ic_vip_king);
            vipText.setVisibility(View.GONE);
            titleText.setText("资料管理");
        }

        // There are three avatar cases. The default value gets a built-in picture chosen by VIP
        // status, an empty string leaves the ImageView unchanged, and any other value is loaded as
        // an image address.
        if (shop.getAvatar().equals(defaultAvatarUrl)) {
            if (shop.getStatus().equals("allow") || shop.getStatus().equals("deprecated")) {
                avatarImage.setImageResource(R.drawable.ic_default_vip);
            } else {
                avatarImage.setImageResource(R.drawable.ic_default_normal);
            }
        } else if (!shop.getAvatar().equals("")) {
            DialogUtil.loadImage(context, avatarImage, shop.getAvatar());
        }
    }

    private void signOut() {
        // Clearing the logged flag and the user id before the login screen starts means the stored
        // state no longer marks the user as signed in.
        prefs.putBoolean("logged", false);
        prefs.putString("user_id", "");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they empty the back stack,
        // so pressing Back on the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void initViews() {
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        telLayout = (RelativeLayout) findViewById(R.id.rl_tel);
        vipLayout = (RelativeLayout) findViewById(R.id.rl_vip);
        signOutButton = (Button) findViewById(R.id.bt_sign_out);
        avatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        telText = (TextView) findViewById(R.id.tv_tel);
        vipIcon = (ImageView) findViewById(R.id.iv_vip_grey);
        vipText = (TextView) findViewById(R.id.tv_vip);
        titleText = (TextView) findViewById(R.id.tv_title);

        prefs = new PrefsHelper(context, "wind_thunder");

        findViewById(R.id.iv_back).setOnClickListener(new DataBackListener(this));
    }

    public void bindListeners() {
        vipLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
    }

    public void showPickPhotoDialog() {
        AlertDialog dialog = DialogUtil.createDialog(context, R.layout.dialog_pick_photo, false);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
        dialogTitle.setText("选择照片来源");
        dialog.findViewById(R.id.btn_album).setOnClickListener(new AlbumClickListener(this, dialog));
        dialog.findViewById(R.id.btn_camera).setOnClickListener(new CameraClickListener(this, dialog));
    }

    public String getPageName() {
        return "MyDataActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 100 returns a content Uri in data, which is first copied into avatarFile.
            // Request 200 reads a picture already expected at avatarFile, so it only scales. Both
            // scale to 320 by 426.
            if (requestCode == 100) {
                String filePath = avatarFile.getAbsolutePath();
                SystemUtils.saveToFile(context, data.getData(), filePath);
                Bitmap bitmap = BitmapUtils.scaleBitmap(avatarFile.getAbsolutePath(), 320, 426, true);
                // When scaling returns null nothing more happens, so handleAvatarBitmap's failure
                // toast is not shown in this case.
                if (bitmap != null) {
                    avatarBitmap = bitmap;
                    handleAvatarBitmap(avatarBitmap);
                }
            } else if (requestCode == 200) {
                Bitmap bitmap = BitmapUtils.scaleBitmap(avatarFile.getAbsolutePath(), 320, 426, true);
                if (bitmap != null) {
                    avatarBitmap = bitmap;
                    handleAvatarBitmap(avatarBitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                startActivity(new Intent(context, ModifyShopNameActivity.class));
                break;
            case R.id.rl_tel:
                startActivity(new Intent(context, ChangeTelActivity.class));
                break;
            case R.id.rl_avatar:
                // The same path at the root of external storage is used for every pick.
                avatarFile = new File(Environment.getExternalStorageDirectory(), "shop.jpg");
                showPickPhotoDialog();
                break;
            case R.id.rl_vip:
                // Status is read fresh from preferences at tap time. "allow" or "deprecated" opens
                // MyShopActivity and "deny" opens ShopDenyActivity. "checking" or "pending" opens
                // ApplyVipActivity with flag "apply", and any other status opens it with flag
                // "unapply".
                shop = prefs.loadShop();
                if (shop.getStatus().equals("allow") || shop.getStatus().equals("deprecated")) {
                    Intent intent = new Intent(context, MyShopActivity.class);
                    startActivity(intent);
                } else if (shop.getStatus().equals("deny")) {
                    startActivity(new Intent(context, ShopDenyActivity.class));
                } else {
                    if (shop.getStatus().equals("checking") || shop.getStatus().equals("pending")) {
                        Intent intent = new Intent(context, ApplyVipActivity.class);
                        intent.putExtra("flag", "apply");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ApplyVipActivity.class);
                        intent.putExtra("flag", "unapply");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.bt_sign_out:
                signOut();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydata);

        context = this;

        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, and also on the first showing, since onResume follows
        // onCreate.
        bindShopInfo();
        super.onResume();
    }
}
