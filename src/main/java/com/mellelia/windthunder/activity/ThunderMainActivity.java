/*
 * Main screen that hosts the home fragment under a sliding menu, from which tabs 1 to 4 open
 * separate activities. onCreate adds the fragment and menu, uploads the device MAC, starts push
 * notifications, registers the update and download-complete receivers, opens the cooperation-rule
 * screen until it has been read, and starts RoundService. onResume uses up two one-shot flags (the
 * show_announce extra and the select_invitation_tab preference) to jump to a tab, and fetches an
 * invitation code while none is stored. downloadNewVersion queues an APK download whose completion
 * broadcast reaches the registered receiver; onDestroy unregisters both receivers.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.fragment.HomeFragment;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.service.RoundService;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.ConfigUtils;
import com.mellelia.windthunder.util.DeviceInfo;
import com.mellelia.windthunder.util.PrefsHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;

public class ThunderMainActivity extends SlidingMenuActivity implements View.OnClickListener {
    private ImageView leftMenuButton;
    private TextView titleView;
    private ImageView topLogo;
    private ImageView rightAnnounceButton;

    PrefsHelper windThunderPrefs;
    private PrefsHelper announcePrefs;

    private FragmentManager fragmentManager;

    private HomeFragment homeFragment;

    public SlidingMenu slidingMenu;

    /**
     * Set from the show_announce extra and cleared once onResume has switched to the announce tab.
     */
    boolean showAnnounce = false;
    /**
     * Read again from prefs on every resume.
     */
    boolean selectInvitationTab = false;

    AppUpdateReceiver appUpdateReceiver;

    /**
     * Created together with the activity and registered for download-complete broadcasts in
     * registerReceivers.
     */
    private BroadcastReceiver downloadCompleteReceiver = new ApkInstallReceiver(this);

    // 菜单第1-4项：我的外卖订单、资金账户、通知中心、邀请
    private static final Class<?>[] TAB_SCREENS = {MyOrdersActivity.class, AccountActivity.class,
            AnnounceActivity.class, InvitationActivity.class};

    /**
     * Index 0 shows the home fragment and the top logo. Indexes 1 to 4 keep the home fragment
     * visible and launch TAB_SCREENS[index - 1], so showTab(3) starts AnnounceActivity; any other
     * index throws ArrayIndexOutOfBoundsException. After the commit, a TabSwitchRunnable is posted
     * 50 ms later on a Handler for the calling thread.
     */
    public void showTab(int tabIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding and then showing in the same transaction leaves the fragment visible for every
        // index; index 0 also creates it if it is absent.
        hideHomeFragment(transaction);

        if (tabIndex == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.fl_content, homeFragment);
            } else {
                transaction.show(homeFragment);
            }
            topLogo.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            transaction.show(homeFragment);
            startActivity(new Intent(this, TAB_SCREENS[tabIndex - 1]));
        }
        transaction.commit();

        new Handler().postDelayed(new TabSwitchRunnable(this), 50);
    }

    private void hideHomeFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
    }

    private void initSlidingMenu() {
        slidingMenu = getSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setBehindScrollScale(0.0f);
        // With swiping off, the menu moves only when code opens or closes it, and opening it
        // triggers the KeyboardHideListener.
        slidingMenu.setSlidingEnabled(false); // 禁止滑动

        slidingMenu.setOnOpenListener(new KeyboardHideListener(this)); // 菜单监听

        leftMenuButton = (ImageView) findViewById(R.id.img_left_menu);
        rightAnnounceButton = (ImageView) findViewById(R.id.img_right_announce);

        leftMenuButton.setOnClickListener(new MenuClickListener(this));
        rightAnnounceButton.setOnClickListener(new AnnounceClickListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Uploads a Stenographers record that holds only the device MAC, with the result going to
     * InitDeviceCallback.
     */
    private void initDevice() {
        InitDeviceCallback callback = new InitDeviceCallback(this);

        Stenographers stenographers = new Stenographers();
        stenographers.setMAC(DeviceInfo.getMacAddress(this));

        ApiClient.getInstance(ThunderMainActivity.this).submitStenographers(stenographers, callback);

        ActionLogger.logPostRequest(getPageTag(), "初始化设备，上传设备信息");
    }

    /**
     * Called from onResume whenever the stored invitation_code is empty, so it repeats on each
     * resume until that value is non-empty.
     */
    private void fetchInvitationCode() {
        InvitationCodeCallback callback = new InvitationCodeCallback(this);
        ApiClient.getInstance(this).getRecommendCode(callback);

        ActionLogger.logGetRequest(getPageTag(), "获取邀请码");
    }

    private void initPush() {
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        try {
            // A failure to start push work is swallowed, so the notification builder below is
            // registered anyway.
            PushManager.startWork(getApplicationContext(), 0, ConfigUtils.getMetaData(this, "api_key"));
        } catch (Exception e) {
        }

        // Resources are looked up by name. getIdentifier returns 0 for one that is missing, and
        // the builder receives that 0 unchanged.
        int bd_builder_id = resource.getIdentifier("notification_custom_builder", "layout", pkgName);
        int bd_icon_id = resource.getIdentifier("notification_icon", "id", pkgName);
        int bd_title_id = resource.getIdentifier("notification_title", "id", pkgName);
        int bd_text_id = resource.getIdentifier("notification_text", "id", pkgName);
        int bd_res_small_icon_id = resource.getIdentifier("simple_notification_icon", "drawable", pkgName);

        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                getApplicationContext(), bd_builder_id, bd_icon_id, bd_title_id,
                bd_text_id);

        // Notifications cancel when tapped and use the default sound and vibration; the builder is
        // registered under id 1.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);

        int icon_id = this.getApplicationInfo().icon;
        cBuilder.setStatusbarIcon(icon_id);
        cBuilder.setLayoutDrawable(bd_res_small_icon_id);
        PushManager.setNotificationBuilder(this, 1, cBuilder);

        ActionLogger.logPush("", getPageTag(), "Init Baidu Push Service");
    }

    /**
     * onDestroy unregisters both receivers, so these registrations and those calls must stay
     * paired: unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("com.mellelia.windthunder.UPDATEAPP");
        appUpdateReceiver = new AppUpdateReceiver(this);
        registerReceiver(appUpdateReceiver, intentFilter);

        IntentFilter downloadFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, downloadFilter);
    }

    public void showUpdateDialog(final String message) {
        // The dialog cannot be cancelled, so it closes only through its single positive button.
        new AlertDialog.Builder(ThunderMainActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("有新版本!").setMessage(message)
                .setPositiveButton("确定", new NewVersionDialogClickListener(this)).setCancelable(false).show();
    }

    public void initViews() {
        topLogo = (ImageView) findViewById(R.id.img_top_logo);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Both prefs helpers are created here, so initViews must run before the has_read_rule
        // check in onCreate and before onResume reads windThunderPrefs.
        windThunderPrefs = new PrefsHelper(this, "wind_thunder");
        announcePrefs = new PrefsHelper(this, "annouce_shared");
    }

    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thunder_main);

        fragmentManager = getSupportFragmentManager();

        // The home fragment is added here directly, so a later showTab(0) finds it non-null and
        // only shows it.
        homeFragment = new HomeFragment();
        fragmentManager.beginTransaction().add(R.id.fl_content, homeFragment).commit();

        initSlidingMenu();

        initViews();
        initData();
        initDevice();
        initPush();

        registerReceivers();

        showAnnounce = getIntent().getBooleanExtra("show_announce", false);

        // The rule screen opens on top at every creation until has_read_rule is true in prefs.
        if (!windThunderPrefs.getBoolean("has_read_rule", false)) {
            ActionLogger.logJump("", getPageTag(), "跳转到合作规则 页");
            Intent intent = new Intent(ThunderMainActivity.this, CooperationRuleActivity.class);
            startActivity(intent);
        }

        Intent roundServiceIntent = new Intent(ThunderMainActivity.this, RoundService.class);
        startService(roundServiceIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(appUpdateReceiver);
        unregisterReceiver(downloadCompleteReceiver);

        Log.i("lifecycle", getPageTag() + " onDestroy()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the flag is taken from the new intent; the onResume that follows acts on it.
        showAnnounce = intent.getBooleanExtra("show_announce", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is cleared after use so the tab jump happens only once; select_invitation_tab
        // is written back to prefs as false.
        if (showAnnounce) {
            showTab(3);
            menuFragment.selectMenuItem(3);
            showAnnounce = false;
        }

        if (TextUtils.isEmpty(windThunderPrefs.getString("invitation_code", ""))) {
            fetchInvitationCode();
        }

        selectInvitationTab = windThunderPrefs.getBoolean("select_invitation_tab", false);

        if (selectInvitationTab) {
            showTab(4);
            menuFragment.selectMenuItem(4);
            windThunderPrefs.putBoolean("select_invitation_tab", false);
        }
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    /**
     * Queues the APK download over mobile or Wi-Fi but not while roaming. The download shows in
     * the notification bar and the Downloads UI and is saved as WindThunder.apk in the public
     * downloads folder.
     */
    public void downloadNewVersion() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse("http://api.download.example:5555/downloads/apps/883/android/latest-package?app_type=windthunder");

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);

        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("http://api.download.example:5555/downloads/apps/883/android/latest-package?app_type=windthunder"));
        request.setMimeType(mimeString);

        //在通知栏中显示
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        //sdcard的目录下的download文件夹
        String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk";
        File savedVersionFile = new File(path);
        // Any earlier APK at the target path is deleted first, because DownloadManager would
        // otherwise save the new file under a different, deduplicated name.
        if (savedVersionFile.exists()) {
            savedVersionFile.delete();
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WindThunder.apk");

        request.setTitle("风呼叫更新");

        //将下载请求加入下载队列
        downloadManager.enqueue(request);

        ActionLogger.logNetwork("", getPageTag(), "download new version");
    }

    public String getPageTag() {
        return ThunderMainActivity.class.getSimpleName();
    }

}
