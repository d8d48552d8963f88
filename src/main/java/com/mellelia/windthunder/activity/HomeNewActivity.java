/*
 * Runs a shop's home screen: two order tabs in a ViewPager, a left and a right sliding menu, and a
 * panel of new-order, recharge and rush-hour controls whose visibility and enabled state follow
 * the shop record cached in PrefsHelper and the balance the server returns. onCreate builds the
 * views, then registers the device MAC, starts the push SDK and registers three broadcast
 * receivers, which onDestroy unregisters. Each onResume and each tap on the top logo calls
 * refreshOrdersIfAllowed; for an "allow" shop this requests either month-settle bill status or
 * wallet balance, plus manager info. Server replies arrive in separate callback classes that are
 * handed this activity, which is why several methods and fields are package-private. prefsHelper
 * and shop are set in initViews, so it must run before anything reads them.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.OrderPagerAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.fragment.FinishedOrdersFragment;
import com.mellelia.windthunder.fragment.RightMenuFragment;
import com.mellelia.windthunder.fragment.SendingOrderFragment;
import com.mellelia.windthunder.model.DeliverList;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.OneKeyCallV4;
import com.mellelia.windthunder.model.RushHour;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.model.Team;
import com.mellelia.windthunder.util.ConfigUtils;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DeviceInfo;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.CustomIconTabPageIndicator;
import com.mellelia.windthunder.widget.RechargePopupWindow;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeNewActivity extends SlidingMenuActivity implements View.OnClickListener {
    /**
     * Comes from SlidingMenuActivity.getSlidingMenu() in setupSlidingMenus; it is public, so code
     * outside the activity can reach it.
     */
    public SlidingMenu leftMenu;
    private DeliverList deliverList = new DeliverList();
    private ImageView leftMenuImage;
    private ImageView rightMenuImage;

    private ImageView topLogoImage;
    LinearLayout balanceStatusLayout;
    TextView balanceStatusText;
    private TextView rechargeText;
    private LinearLayout waitCheckLayout;
    private LinearLayout recheckLayout;
    private Button recheckButton;
    private TextView unallowedText;
    private LinearLayout callLayout;
    private List<OneKeyCallV4> oneKeyCalls = new ArrayList<OneKeyCallV4>();
    Button newOrderButton;
    private Button rechargeButton;
    private LinearLayout beginRushHourLayout;
    private Button beginRushHourButton;
    private LinearLayout inRushHourLayout;
    private Button endRushHourButton;
    private ImageView newOrderInRushHourImage;
    private List<Team> teams = new ArrayList<Team>();
    View maskView;
    RechargePopupWindow rechargePopup;
    PrefsHelper prefsHelper;
    private String shopType;
    private Shop shop;
    SlidingMenu rightMenu;
    private int retryCount = 0;

    private ViewPager viewPager;
    private CustomIconTabPageIndicator tabIndicator;
    private OrderPagerAdapter pagerAdapter;
    SendingOrderFragment ordersFragment;
    FinishedOrdersFragment finishedOrdersFragment;
    private ArrayList<Fragment> fragments;

    /**
     * Reassigned on each updateBalanceStatus call and then mutated there, moved one day ahead,
     * before it is saved.
     */
    Calendar today;

    /**
     * The receivers are kept in fields so that onDestroy unregisters the same instances that
     * registerReceivers registered.
     */
    HomeRefreshReceiver requestDataReceiver;
    UpdateNoteReceiver updateAppReceiver;

    /**
     * Acts only for "NORMAL" shops, and shopType must already be loaded by refreshShopStatus. The
     * stored check date marks the day a low balance starts to block ordering. On that day, a
     * balance of 30 shows the blocked banner with "disable_positive", and -5 gives
     * "disable_nagative". On any day, 50 or more hides the banner and enables the buttons. If that
     * is the check day, the date also moves to tomorrow, so the blocking day keeps moving ahead
     * while the balance stays healthy. On other days, 30 only warns, with
     * "enable_normal_positive", and -5 gives "enable_normal_nagative", which updateButtonsEnabled
     * treats as disabled.
     */
    void updateBalanceStatus(float balance) {
        if (shopType.equals("NORMAL")) {
            // 查询钱包balance并判断
            today = Calendar.getInstance();
            Calendar checkBalanceDate = prefsHelper
                    .getCheckBalanceDate();
            Log.i("calendar", DateFormatHelper.isSameCalendarDay(today,
                    checkBalanceDate) + "");
            // Both conditions must hold. A low balance on any other day falls through to the
            // warning branches below.
            if (DateFormatHelper.isSameCalendarDay(today, checkBalanceDate) && balance < 50) {
                balanceStatusLayout.setVisibility(View.VISIBLE);
                if (balance < 0) {
                    balanceStatusText
                            .setText("您的账户已欠费，暂不能使用我们的服务，请及时充值");
                    updateButtonsEnabled("disable_nagative");
                } else {
                    balanceStatusText.setText("您的账户少于50元，暂不能使用我们的服务");
                    updateButtonsEnabled("disable_positive");
                }
            } else if (balance >= 50) {
                balanceStatusLayout.setVisibility(View.GONE);
                updateButtonsEnabled("enable_normal");
                if (DateFormatHelper.isSameCalendarDay(today, checkBalanceDate)) {
                    // Calendar.add changes the shared today object, so the value saved below is
                    // tomorrow's date.
                    today.add(Calendar.DATE, 1);
                    prefsHelper.saveCheckBalanceDate(today);
                }
            } else if (balance < 50 && balance >= 0) {
                balanceStatusLayout.setVisibility(View.VISIBLE);
                balanceStatusText
                        .setText("您的余额少于50元，为了不影响明天的配送，请及时充值");
                updateButtonsEnabled("enable_normal_positive");
            } else if (balance < 0) {
                balanceStatusLayout.setVisibility(View.VISIBLE);
                balanceStatusText
                        .setText("您的账户已欠费，暂不能使用我们的服务，请及时充值");
                updateButtonsEnabled("enable_normal_nagative");
            }
        }
    }

    /**
     * The request runs asynchronously, and RushHourCallback receives the response. onClick uses
     * this with operation set to true to begin rush hour.
     */
    void submitRushHour(RushHour rushHour) {
        RushHourCallback rushHourCallback = new RushHourCallback(this);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.switchRushHour(rushHour, rushHourCallback);
    }

    /**
     * The left menu is the one SlidingMenuActivity provides. The right menu is a second
     * SlidingMenu attached to this activity and filled with RightMenuFragment. Both menus get the
     * same touch mode and a behind-scroll scale of 0. The two header icons get listener classes
     * that are handed this activity.
     */
    private void setupSlidingMenus() {
        leftMenu = getSlidingMenu();
        leftMenu.setTouchModeAbove(0);
        leftMenu.setBehindScrollScale(0.0f);

        rightMenu = new SlidingMenu(this);
        rightMenu.setBehindScrollScale(0.0f);
        rightMenu.setTouchModeAbove(0);
        rightMenu.setShadowWidthRes(R.dimen.padding_medium);
        rightMenu.setBehindOffsetRes(R.dimen.dp_slidingmenu_offset);
        rightMenu.setFadeDegree(0.35f);
        rightMenu.attachToActivity(this, 1);

        rightMenu.setMenu(R.layout.right_menu_frame);
        rightMenu.setMode(SlidingMenu.RIGHT);
        // setMenu runs first because it inflates the layout that holds right_menu_frame, and this
        // transaction needs that container to exist.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.right_menu_frame, new RightMenuFragment()).commit();

        rightMenu.setOnOpenedListener(new MenuOpenListener(this));

        rightMenu.setOnClosedListener(new MenuCloseListener(this));

        leftMenuImage = (ImageView) findViewById(R.id.img_left_menu);
        rightMenuImage = (ImageView) findViewById(R.id.img_right_menu);

        leftMenuImage.setOnClickListener(new MenuToggleClickListener(this));
        rightMenuImage.setOnClickListener(new PopupShowClickListener(this));
    }

    /**
     * Starts push work with the API key read from the manifest meta-data "api_key". It then
     * registers a custom notification layout under builder id 1. The layout and view ids are
     * looked up by name with getIdentifier, which returns 0 for any name that is missing.
     */
    private void initPush() {
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        // 启动百度push服务
        PushManager.startWork(this.getApplicationContext(),
                0,
                ConfigUtils.getMetaData(this, "api_key"));

        // 自定义通知栏
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                this.getApplicationContext(),
                resource.getIdentifier(
                        "notification_custom_builder",
                        "layout", pkgName),
                resource.getIdentifier("notification_icon",
                        "id", pkgName),
                resource.getIdentifier("notification_title",
                        "id", pkgName),
                resource.getIdentifier("notification_text",
                        "id", pkgName));
        // 声音和震动都可播放
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // Sound and vibration are combined with bitwise OR. FLAG_AUTO_CANCEL, set above, removes
        // the notification when it is tapped.
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier(
                "simple_notification_icon", "drawable", pkgName));
        PushManager.setNotificationBuilder(this, 1, cBuilder);
    }

    /**
     * Registers two custom app actions and the system download-complete action. The download
     * receiver pairs with downloadLatestApk. All three must be unregistered in onDestroy, or the
     * activity leaks them.
     */
    private void registerReceivers() {
        IntentFilter requestDataFilter = new IntentFilter(
                "com.mellelia.windthunder.REQUESTALLDATA");
        requestDataReceiver = new HomeRefreshReceiver(this);
        registerReceiver(requestDataReceiver, requestDataFilter);

        IntentFilter updateAppFilter = new IntentFilter(
                "com.mellelia.windthunder.UPDATEAPP");
        updateAppReceiver = new UpdateNoteReceiver(this);
        registerReceiver(updateAppReceiver, updateAppFilter);

        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Nothing is requested unless the cached shop status is "allow". shop must be non-null, which
     * initViews guarantees through refreshShopStatus.
     */
    final void refreshOrdersIfAllowed() {
        if (shop.getStatus().equals("allow")) {
            loadDataByShopType();
            loadOrderStatus();
        }
    }

    /**
     * Reloads shop from prefs. The big-volume decision reads the separate "big_volume_merchant"
     * preference, not the shop object. A big-volume shop hides the call layout and shows either
     * the begin-rush-hour or the in-rush-hour layout, depending on shop.isIs_rush_hour(). Any
     * other shop shows only the call layout.
     */
    final void updateCallVisibility() {
        shop = prefsHelper.loadShop();
        shop.isBig_volume_merchant();
        if (prefsHelper.getBoolean("big_volume_merchant", false)) {
            callLayout.setVisibility(View.GONE);

            if (shop.isIs_rush_hour()) {
                beginRushHourLayout.setVisibility(View.GONE);
                inRushHourLayout.setVisibility(View.VISIBLE);
            } else {
                beginRushHourLayout.setVisibility(View.VISIBLE);
                inRushHourLayout.setVisibility(View.GONE);
            }
        } else {
            callLayout.setVisibility(View.VISIBLE);
            beginRushHourLayout.setVisibility(View.GONE);
            inRushHourLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asynchronous: the balance reaches HomeBalanceCallback, not the caller.
     */
    final void loadBalanceInfo() {
        HomeBalanceCallback homeBalanceCallback = new HomeBalanceCallback(this);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.getWalletBalances(homeBalanceCallback);
    }

    /**
     * Requests manager data. ManagerCallback handles the reply.
     */
    private void loadOrderStatus() {
        ManagerCallback managerCallback = new ManagerCallback(this);
        ApiClient client = ApiClient.getInstance(this);
        client.getManager(managerCallback);
    }

    /**
     * Sends this device's MAC address, wrapped in a Stenographers object, and DeviceInitCallback
     * receives the reply.
     */
    private void registerDevice() {
        DeviceInitCallback deviceInitCallback = new DeviceInitCallback(this);
        Stenographers stenographers = new Stenographers();
        stenographers.setMAC(DeviceInfo.getMacAddress(this));
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.submitStenographers(stenographers, deviceInitCallback);
    }

    /**
     * The month-settle counterpart of loadBalanceInfo, chosen by loadDataByShopType.
     */
    private void loadMonthSettleInfo() {
        // 加载月结账单状态
        ShopBillStatusCallback billStatusCallback = new ShopBillStatusCallback(
                this);
        ApiClient client = ApiClient.getInstance(this);
        client.getBillStatus(billStatusCallback);
    }

    /**
     * Ending rush hour needs this confirmation. Beginning rush hour is sent straight from onClick.
     * Both dialog buttons get listeners that are handed this activity and the dialog.
     */
    private void showCancelRushHourDialog() {
        AlertDialog dialog = DialogUtil.createDialog(this, R.layout.dialog_cancel_rush_hour,
                R.style.DialogInOutAnimation, false);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new RushHourConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelClickListener(this, dialog));
    }

    /**
     * Three codes disable ordering and the begin-rush-hour button and reveal the recharge link.
     * Every other code, including "enable_normal", "enable_normal_positive" or an unknown string,
     * enables them and hides the link. endRushHourButton is never touched, so a rush hour can
     * always be ended. input must not be null.
     */
    public void updateButtonsEnabled(String input) {
        if (input.equals("disable_nagative")
                || input.equals("disable_positive")
                || input.equals("enable_normal_nagative")) {
            newOrderButton.setEnabled(false);
            newOrderInRushHourImage.setEnabled(false);
            beginRushHourButton.setEnabled(false);
            rechargeText.setVisibility(View.VISIBLE);
        } else {
            newOrderButton.setEnabled(true);
            newOrderInRushHourImage.setEnabled(true);
            beginRushHourButton.setEnabled(true);
            rechargeText.setVisibility(View.GONE);
        }
    }

    /**
     * Tab index 1 is finishedOrdersFragment, the second fragment added in initViews. The badge has
     * empty text.
     */
    public void setNewOrderBadge(boolean badge) {
        if (badge)
            tabIndicator.showBadge(1, "");
        else
            tabIndicator.hideBadge(1);
    }

    /**
     * The dialog is not cancelable, so the user can leave it only through the positive button and
     * its DialogOkClickListener.
     */
    public void showUpdateDialog(String updateNote) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("有新版本!").setMessage(updateNote)
                .setPositiveButton("确定", new DialogOkClickListener(this))
                .setCancelable(false).show();
    }

    /**
     * The order the fragments are added sets the tabs: 0 is sending orders and 1 is finished
     * orders. onActivityResult and setNewOrderBadge depend on these indexes. prefsHelper is
     * created before refreshShopStatus because that method reads it along with every view found
     * above.
     */
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_orders);
        fragments = new ArrayList<Fragment>();
        ordersFragment = SendingOrderFragment.newInstance();
        finishedOrdersFragment = FinishedOrdersFragment.newInstance();
        fragments.add(ordersFragment);
        fragments.add(finishedOrdersFragment);
        pagerAdapter = new OrderPagerAdapter(
                getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the fragment count, 2, neither tab's fragment is destroyed when
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabIndicator = (CustomIconTabPageIndicator) findViewById(R.id.tpi_orders);
        tabIndicator.setViewPager(viewPager);

        topLogoImage = (ImageView) findViewById(R.id.img_top_logo);
        balanceStatusLayout = (LinearLayout) findViewById(R.id.ll_balance_status);
        balanceStatusText = (TextView) findViewById(R.id.tv_balance_status);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        waitCheckLayout = (LinearLayout) findViewById(R.id.ll_wait_check);
        recheckLayout = (LinearLayout) findViewById(R.id.ll_recheck);
        recheckButton = (Button) findViewById(R.id.btn_recheck);
        unallowedText = (TextView) findViewById(R.id.tv_unallowed);
        callLayout = (LinearLayout) findViewById(R.id.ll_call);
        newOrderButton = (Button) findViewById(R.id.btn_new_order);
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        beginRushHourLayout = (LinearLayout) findViewById(R.id.ll_begin_rush_hour);
        beginRushHourButton = (Button) findViewById(R.id.btn_begin_rush_hour);
        inRushHourLayout = (LinearLayout) findViewById(R.id.ll_in_rush_hour);
        endRushHourButton = (Button) findViewById(R.id.btn_end_rush_hour);
        newOrderInRushHourImage = (ImageView) findViewById(R.id.img_new_order_in_rush_hour);

        maskView = findViewById(R.id.v_mask);

        // The preference file name must match the one the other screens use, such as
        // InvitationCodePosterActivity, so they share the same stored values.
        prefsHelper = new PrefsHelper(this, "wind_thunder");
        refreshShopStatus();
    }

    /**
     * Routes every control to onClick. It must run after initViews, which assigns these fields.
     */
    public void bindClickListeners() {
        topLogoImage.setOnClickListener(this);
        newOrderButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        beginRushHourButton.setOnClickListener(this);
        endRushHourButton.setOnClickListener(this);
        newOrderInRushHourImage.setOnClickListener(this);
        recheckButton.setOnClickListener(this);
    }

    /**
     * "allow" shows the order and begin-rush-hour buttons. Any other status hides them and shows
     * the wait-check panel. "checking" hides the recheck button, and "deny" shows it with a
     * rejection message. Any other status leaves the previous message text. It finishes with
     * updateCallVisibility, which reloads shop again.
     */
    public void refreshShopStatus() {
        shop = prefsHelper.loadShop();
        shopType = shop.getShop_type();

        if (shopType.equals("MONTH_SETTLE")) {

        }
        Location location = shop.getLocation();
        String address = location.getDistrict() + location.getStreet();

        String shopStatus = shop.getStatus();
        if (shopStatus.equals("allow")) {
            waitCheckLayout.setVisibility(View.GONE);
            newOrderButton.setVisibility(View.VISIBLE);
            beginRushHourButton.setVisibility(View.VISIBLE);

        } else {
            waitCheckLayout.setVisibility(View.VISIBLE);
            newOrderButton.setVisibility(View.GONE);
            beginRushHourButton.setVisibility(View.GONE);

            if (shopStatus.equals("checking")) {
                unallowedText.setText("您提交的店铺信息正在审核中...");
                recheckButton.setVisibility(View.GONE);

            } else if (shopStatus.equals("deny")) {
                unallowedText.setText("抱歉！您提交的店铺信息未通过审核");
                recheckButton.setVisibility(View.VISIBLE);

            }
        }

        updateCallVisibility();
    }

    /**
     * Does nothing while shopType is null. "MONTH_SETTLE" fetches bill status, and every other
     * type fetches the wallet balance.
     */
    public void loadDataByShopType() {
        // load from net
        if (shopType != null) {
            if (shopType.equals("MONTH_SETTLE"))
                loadMonthSettleInfo();
            else
                loadBalanceInfo();
        }
    }

    /**
     * Queues the package on the system DownloadManager, over Wi-Fi or mobile data but not while
     * roaming, with a visible notification. The file goes to the public Downloads folder as
     * WindThunder.apk. Completion is reported to downloadReceiver through
     * ACTION_DOWNLOAD_COMPLETE.
     */
    public void downloadLatestApk() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse("http://api.delivery.example:5555/downloads/apps/883/android/latest-package?app_type=windthunder");
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl("http://api.delivery.example:5555/downloads/apps/883/android/latest-package?app_type=windthunder"));
        request.setMimeType(mimeString);

        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        File file = new File(Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk");
        // Any earlier WindThunder.apk at the destination path is deleted first, so the target name
        // is free for the new download.
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "WindThunder.apk");
        request.setTitle("风呼叫更新");
        downloadManager.enqueue(request);
    }

    /**
     * This field initializer runs during construction, before onCreate, so the receiver already
     * exists when registerReceivers registers it.
     */
    private BroadcastReceiver downloadReceiver = new ApkInstallReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick uses when it starts NewOrderActivity. A successful new
        // order switches back to tab 0, the sending-orders list.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                tabIndicator.setCurrentItem(0);
            }
        }
    }

    /**
     * The top logo refreshes data and opens ThunderMainActivity. Both new-order controls start
     * NewOrderActivity for a result. Recharge shows the mask and a popup bound to the saved wallet
     * id, which is "" if none is stored. Beginning rush hour is sent at once, ending it asks for
     * confirmation, and recheck reopens ShopInfoActivity with mode 1.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_top_logo) {
            refreshOrdersIfAllowed();
            startActivity(new Intent(this, ThunderMainActivity.class));
        } else if (viewId == R.id.btn_new_order || viewId == R.id.img_new_order_in_rush_hour) {
            startActivityForResult(new Intent(this, NewOrderActivity.class), 1);
        } else if (viewId == R.id.btn_recharge || viewId == R.id.tv_recharge) {
            maskView.setVisibility(View.VISIBLE);
            String walletId = prefsHelper.getString("wallet_id", "");
            rechargePopup = new RechargePopupWindow(this, walletId,
                    maskView);
            rechargePopup.setOnDismissListener(new PopupDismissListener(this));
            rechargePopup.showAtLocation(rechargeButton, Gravity.BOTTOM, 0, 0);
        } else if (viewId == R.id.btn_begin_rush_hour) {
            RushHour rushHour = new RushHour();
            rushHour.setOperation(true);
            submitRushHour(rushHour);
        } else if (viewId == R.id.btn_end_rush_hour) {
            showCancelRushHourDialog();
        } else if (viewId == R.id.btn_recheck) {
            Intent checkAgain = new Intent(this, ShopInfoActivity.class);
            checkAgain.putExtra("mode", 1);
            startActivity(checkAgain);
        }

    }

    /**
     * Setup order matters. The content view must exist before the menus and views are looked up.
     * initViews assigns the fields that bindClickListeners uses. The first data load comes later,
     * from onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        setupSlidingMenus();
        initViews();
        bindClickListeners();
        registerDevice();
        initPush();
        registerReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(requestDataReceiver);
        unregisterReceiver(updateAppReceiver);
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passing 0 for both animations turns off the transition when the user returns to this
        // screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the shop object from the last refreshShopStatus or updateCallVisibility call. It is
        // not reloaded from prefs here.
        refreshOrdersIfAllowed();
    }

}
