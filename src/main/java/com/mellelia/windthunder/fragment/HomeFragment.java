/*
 * Drives the merchant home screen. It reads the cached shop from preferences, picks which status
 * and balance panels are visible, shows an unread badge and a pinned notice, and routes taps to
 * other screens, the call menu or a recharge popup. Order matters: onActivityCreated finds the
 * views, creates the preference helpers and binds listeners before onResume fires the shop,
 * turnover, unread-count and account requests, each with a callback object built around this
 * fragment. updateShopInfo, updateBalanceState and updateUnreadCount are not called inside this
 * class, so they are entry points for other classes. A broadcast receiver is registered on every
 * resume and unregistered on every pause.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.AccountActivity;
import com.mellelia.windthunder.activity.AnnounceActivity;
import com.mellelia.windthunder.activity.DeliveryDetailActivity;
import com.mellelia.windthunder.activity.ReportAndComplainActivity;
import com.mellelia.windthunder.activity.ShopInfoActivity;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.model.Location;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.UnReadAnnounceNum;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.AnnounceHelper;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.SoundUtil;
import com.mellelia.windthunder.util.TypefaceCache;
import com.mellelia.windthunder.widget.RechargePopupWindow;

import java.util.Calendar;
import com.analytics.agent.Analytics;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible like the other fields below that lack private, so the helper classes in this
     * package can read or fill them.
     */
    TextView turnoverTodayView;
    TextView distributionExpensesView;

    private LinearLayout deliveryDetailLayout;
    private LinearLayout fundAccountLayout;
    private LinearLayout announceCenterLayout;
    private LinearLayout complainLayout;
    private Button callWindmanButton;

    LinearLayout noticeLayout;
    TextView announceTitle, announceBody;
    private TextView announceDetail, noticeCountView;
    /**
     * Cleared on the first updateShopInfo call, so the welcome banner and its three-second timer
     * appear once per fragment instance.
     */
    private boolean firstLoad = true;
    private LinearLayout allowLayout, waitCheckLayout, unallowedLayout;
    private Button recheckButton;
    private LinearLayout deprecatedLayout;
    LinearLayout welcomeLayout;
    private TextView shopNameView;
    private LinearLayout noMoneyLayout;
    private TextView shopNameView2, noMoneyTip1, noMoneyTip2, noMoneyTip3;
    private Button rechargeButton, noBusinessButton;
    /**
     * Rebuilt on every recharge tap. onActivityResult forwards results to it only while it is
     * showing, and HomeFragmentDismissListener dismisses it.
     */
    RechargePopupWindow walletDialog;
    /**
     * Made visible just before the recharge popup opens and hidden by HomeFragmentDismissListener
     * when the popup closes.
     */
    View maskView;

    private Shop shop;
    /**
     * Replaced by a new PushReceiver in each onResume. onPause unregisters whichever one is
     * current, so the two calls must stay paired.
     */
    PushReceiver forceNoticeReceiver;
    /**
     * Preferences file "wind_thunder" holds the cached shop, the pinned notice fields, the unread
     * counts, the is_new_shop flag, the balance check date and the last sound time.
     */
    PrefsHelper windPrefs;
    /**
     * Only the number of keys in this store is used, as a count added to the read system notices
     * in computeUnreadTotal.
     */
    private PrefsHelper announcePrefs;
    /**
     * Filled from windPrefs only when the pinned notice's detail link is tapped, then passed on as
     * an Announce.
     */
    private String noticeTitle, noticeBody, noticeCreateTime, noticeType, noticeId;
    /**
     * Reset to the current time on each updateBalanceState call; it may be moved forward one day
     * and saved as the next check date.
     */
    Calendar calendar;

    /**
     * getView() must already return the inflated layout, which is why this runs from
     * onActivityCreated rather than earlier. Every other method assumes these fields are set.
     */
    public void initViews() {
        View view = getView();

        turnoverTodayView = (TextView) view.findViewById(R.id.tv_turnover_today);
        distributionExpensesView = (TextView) view.findViewById(R.id.tv_distribution_expenses_today);

        deliveryDetailLayout = (LinearLayout) view.findViewById(R.id.ll_delivery_detail);
        fundAccountLayout = (LinearLayout) view.findViewById(R.id.ll_fund_account);
        announceCenterLayout = (LinearLayout) view.findViewById(R.id.ll_announce_center);
        complainLayout = (LinearLayout) view.findViewById(R.id.ll_complain_report);
        callWindmanButton = (Button) view.findViewById(R.id.btn_call_windman);
        noticeLayout = (LinearLayout) view.findViewById(R.id.ll_notice);
        announceTitle = (TextView) view.findViewById(R.id.tv_title);
        announceBody = (TextView) view.findViewById(R.id.tv_body);
        announceDetail = (TextView) view.findViewById(R.id.tv_detail);
        noticeCountView = (TextView) view.findViewById(R.id.tv_notice_count);

        // Both money counters get the same bundled font file through TypefaceCache.
        turnoverTodayView.setTypeface(TypefaceCache.loadTypeface(getActivity(), "DIN Alternate Bold.ttf"));
        distributionExpensesView.setTypeface(TypefaceCache.loadTypeface(getActivity(), "DIN Alternate Bold.ttf"));

        allowLayout = (LinearLayout) view.findViewById(R.id.ll_allow);
        waitCheckLayout = (LinearLayout) view.findViewById(R.id.ll_wait_check);
        unallowedLayout = (LinearLayout) view.findViewById(R.id.ll_unallowed);
        recheckButton = (Button) view.findViewById(R.id.btn_recheck);
        deprecatedLayout = (LinearLayout) view.findViewById(R.id.ll_deprecated);
        welcomeLayout = (LinearLayout) view.findViewById(R.id.ll_welcome);
        shopNameView = (TextView) view.findViewById(R.id.tv_shop_name);
        noMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_no_money);
        shopNameView2 = (TextView) view.findViewById(R.id.tv_shop_name2);
        noMoneyTip1 = (TextView) view.findViewById(R.id.tv_no_money_tip1);
        noMoneyTip2 = (TextView) view.findViewById(R.id.tv_no_money_tip2);
        noMoneyTip3 = (TextView) view.findViewById(R.id.tv_no_money_tip3);
        rechargeButton = (Button) view.findViewById(R.id.btn_recharge);
        noBusinessButton = (Button) view.findViewById(R.id.btn_no_business_district_name);
        maskView = view.findViewById(R.id.v_mask);

        // The preference helpers are created here as well, so nothing that reads windPrefs or
        // announcePrefs may run before initViews.
        windPrefs = new PrefsHelper(getActivity(), "wind_thunder");
        announcePrefs = new PrefsHelper(getActivity(), "annouce_shared");
    }

    /**
     * All eight targets share this fragment's onClick, which dispatches on view id.
     * noBusinessButton, the notice layout and the welcome layout get no listener here.
     */
    public void bindClickListeners() {
        deliveryDetailLayout.setOnClickListener(this);
        fundAccountLayout.setOnClickListener(this);
        announceCenterLayout.setOnClickListener(this);
        complainLayout.setOnClickListener(this);
        callWindmanButton.setOnClickListener(this);
        announceDetail.setOnClickListener(this);
        recheckButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    /**
     * Rebuilds the status panels from the shop stored in windPrefs. The shop, its location, its
     * status and its order info are dereferenced without checks, so each must be non-null.
     */
    public void updateShopInfo() {
        shop = windPrefs.loadShop();
        Location location = shop.getLocation();
        String address = location.getDistrict() + location.getStreet();
        String status = shop.getStatus();
        int count = shop.getOrder_info().getCount();
        String businessDistrictName = shop.getBusiness_district_name();

        // The welcome text and banner are set only on the first call; later calls skip straight to
        // the status panels.
        if (firstLoad) {
            firstLoad = false;
            String name = shop.getName();
            shopNameView.setText(name);
            shopNameView2.setText(name + "，您好！");
            welcomeLayout.setVisibility(View.VISIBLE);
            // Duration and interval are both 3000 ms, so onFinish hides the welcome layout three
            // seconds after the first load.
            new CallCountdownTimer(this, 3000L, 3000L).start();
        }

        // An "allow" shop with a business district shows allowLayout. An "allow" shop without one
        // shows the waiting-check layout, just like "checking". "deprecated" and "deny" each show
        // their own panel. Any other status leaves the four panels as they were, and a null status
        // throws here.
        if (status.equals("allow")) {
            if (!TextUtils.isEmpty(businessDistrictName)) {
                allowLayout.setVisibility(View.VISIBLE);
                waitCheckLayout.setVisibility(View.GONE);
            } else {
                allowLayout.setVisibility(View.GONE);
                waitCheckLayout.setVisibility(View.VISIBLE);
            }
            unallowedLayout.setVisibility(View.GONE);
            deprecatedLayout.setVisibility(View.GONE);
        } else if (status.equals("deprecated")) {
            allowLayout.setVisibility(View.GONE);
            waitCheckLayout.setVisibility(View.GONE);
            unallowedLayout.setVisibility(View.GONE);
            deprecatedLayout.setVisibility(View.VISIBLE);
        } else if (status.equals("checking")) {
            allowLayout.setVisibility(View.GONE);
            waitCheckLayout.setVisibility(View.VISIBLE);
            unallowedLayout.setVisibility(View.GONE);
            deprecatedLayout.setVisibility(View.GONE);
        } else if (status.equals("deny")) {
            allowLayout.setVisibility(View.GONE);
            waitCheckLayout.setVisibility(View.GONE);
            unallowedLayout.setVisibility(View.VISIBLE);
            deprecatedLayout.setVisibility(View.GONE);
        }

        // The flag defaults to true and can only go from true to false. When it is still true, a
        // shop with at least one order clears it, and after that this block is skipped. For
        // example, count 0 keeps it true and count 3 clears it.
        if (windPrefs.getBoolean("is_new_shop", true)) {
            if (count > 0) {
                windPrefs.putBoolean("is_new_shop", false);
            } else {
                windPrefs.putBoolean("is_new_shop", true);
            }
        }
        // The new-shop text goes into the low-balance tip lines. Whether that area shows at all is
        // decided separately by showStateLayout.
        if (windPrefs.getBoolean("is_new_shop", true)) {
            showBalanceTip(21);
        }

        // With a business district, the balance panels are decided once the account request
        // returns. Without one, state 13 shows the no-district button at once.
        if (!TextUtils.isEmpty(businessDistrictName)) {
            loadAccountInfo();
        } else {
            showStateLayout(13);
        }
    }

    /**
     * Builds the badge from counts last stored under no_read_num and total_system_notice_num, not
     * from a fresh request. A total of 0 or less hides the badge.
     */
    public void updateUnreadCount() {
        int noReadNum = windPrefs.getInt("no_read_num", 0);
        int totalSystemNoticeNum = windPrefs.getInt("total_system_notice_num", 0);
        UnReadAnnounceNum unReadNoticeCount = new UnReadAnnounceNum();
        unReadNoticeCount.setNo_read_num(noReadNum);
        unReadNoticeCount.setTotal_system_notice_num(totalSystemNoticeNum);
        int unreadTotal = computeUnreadTotal(unReadNoticeCount);
        if (unreadTotal > 0) {
            noticeCountView.setVisibility(View.VISIBLE);
            noticeCountView.setText("" + unreadTotal);
        } else {
            noticeCountView.setVisibility(View.GONE);
        }
    }

    /**
     * The three rows are looked up on the returned dialog, so createDialog must hand it back with
     * dialog_call_menu already installed. One CallMenuClickListener serves all rows and keeps the
     * dialog so it can dismiss it.
     */
    private void showCallMenu() {
        AlertDialog dlg = DialogUtil.createDialog(getActivity(), R.layout.dialog_call_menu, false);

        LinearLayout startCallLayout = (LinearLayout) dlg.findViewById(R.id.ll_start_call);
        LinearLayout dialLayout = (LinearLayout) dlg.findViewById(R.id.ll_dial);
        LinearLayout cancelLayout = (LinearLayout) dlg.findViewById(R.id.ll_cancel);

        CallMenuClickListener listener = new CallMenuClickListener(this, dlg);
        startCallLayout.setOnClickListener(listener);
        dialLayout.setOnClickListener(listener);
        cancelLayout.setOnClickListener(listener);
    }

    /**
     * The account request is asynchronous; the log line records that the request was sent, not its
     * result.
     */
    private void loadAccountInfo() {
        HomeAccountInfoCallback callback = new HomeAccountInfoCallback(this);
        ApiClient.getInstance(getActivity()).getAccountInfo(callback);
        ActionLogger.logGetRequest(getFragmentTag(), "获得账户信息");
    }

    /**
     * The current is_new_shop flag is sent with the shop request as the string "true" or "false".
     */
    private void loadShop() {
        ShopInfoCallback cb = new ShopInfoCallback(this);
        if(windPrefs.getBoolean("is_new_shop", true)) {
            ApiClient.getInstance(getActivity()).getShops("true", cb);
        } else {
            ApiClient.getInstance(getActivity()).getShops("false", cb);
        }

        ActionLogger.logGetRequest(getFragmentTag(), "获得店铺信息");
    }

    /**
     * Requests turnover data with a TurnoverCallback; unlike the other loaders, it writes no
     * action log.
     */
    private void loadShopStatus() {
        TurnoverCallback cb = new TurnoverCallback(this);
        ApiClient.getInstance(getActivity()).getTurnover(cb);
    }

    /**
     * Called from CallMenuClickListener. The loading indicator is switched on after the group
     * request is queued, and nothing in this method switches it off.
     */
    final void startCall() {
        CallCreateCallback cb = new CallCreateCallback(this);
        ApiClient.getInstance(getActivity()).createGroup(cb);
        showLoading(true);
    }

    /**
     * Package-visible so callers in this package can refresh the badge count from the server.
     */
    final void loadUnreadCount() {
        UnreadNumCallback cb = new UnreadNumCallback(this);
        ApiClient.getInstance(getActivity()).getUnreadAnnounceCount(cb);
        ActionLogger.logGetRequest(getFragmentTag(), "获得未读通知数");
    }

    /**
     * Listens for the FORCE_NOTICE action. A fresh receiver is made each time, and the field keeps
     * the one onPause must unregister.
     */
    private void registerForceNoticeReceiver() {
        IntentFilter filter = new IntentFilter("com.mellelia.windthunder.FORCE_NOTICE");
        forceNoticeReceiver = new PushReceiver(this);
        getActivity().registerReceiver(forceNoticeReceiver, filter);
    }


    /**
     * The notice appears only when has_read is stored as false. Its default of true means nothing
     * is shown if the key was never written. Nothing here hides the layout; tapping the detail
     * link does.
     */
    private void showNotice() {
        if (!windPrefs.getBoolean("has_read", true)) {
            String title = windPrefs.getString("title", "无");
            String body = windPrefs.getString("body", "无");

            noticeLayout.setVisibility(View.VISIBLE);
            announceTitle.setText(title + ":");
            // Bodies under 30 characters show whole. Longer ones keep the first 29 characters plus
            // an ellipsis, so a 30-character body shows 29 characters and the ellipsis.
            if (body.length() < 30) {
                announceBody.setText(body);
            } else {
                announceBody.setText(body.substring(0, 29) + "···");
            }
        }
    }


    /**
     * The result is no_read_num plus the system notices not yet counted as read. The read count is
     * the base stored under old_system_announce_time plus one per key in announcePrefs. For
     * example, with base 10, 3 keys and a server total of 15, the system part is 15 - 13 = 2, and
     * with no_read_num 4 the method returns 6.
     */
    int computeUnreadTotal(UnReadAnnounceNum unReadNoticeCount) {
        //首次计算时记录分隔时间和系统通知基数

        if (windPrefs.getLong("announce_divider_time", 0) == 0) {
            // Written only when absent or zero; this method never reads it back.
            windPrefs.putLong("announce_divider_time", System.currentTimeMillis());
        }

        int oldRead = windPrefs.getInt("old_system_announce_time", 0);
        // A stored 0 counts as unset, so if the first total seen was 0, the base is captured again
        // on the next call.
        if (oldRead == 0) {
            oldRead = unReadNoticeCount.getTotal_system_notice_num();
            windPrefs.putInt("old_system_announce_time", oldRead);
        }

        int systemNoticeRead = oldRead + announcePrefs.getAll().keySet().size();
        // Clamped at zero, so with a total of 12 against 13 read the system part adds nothing
        // rather than subtracting.
        int forceRead = (unReadNoticeCount.getTotal_system_notice_num() - systemNoticeRead) <= 0 ?
                0 : unReadNoticeCount.getTotal_system_notice_num() - systemNoticeRead;
        return forceRead + unReadNoticeCount.getNo_read_num();

    }

    /**
     * Uses 200 as the balance threshold together with a saved check date. If today is the saved
     * day and the balance is under 200, it shows state 12 with tip 24 when payments wait,
     * otherwise tip 22. If the balance is at least 200, it shows state 11. Any other balance under
     * 200 shows state 12 with tip 24 or 23. For example, a balance of 150 with nothing waiting
     * shows tip 22 on the saved day and tip 23 on any other day.
     */
    void updateBalanceState(float currentBalance, int waitingPayCount) {
        calendar = Calendar.getInstance();
        Calendar saveCalendar = windPrefs.getCheckBalanceDate();
        Log.i("calendar", "" + DateFormatHelper.isSameCalendarDay(calendar, saveCalendar));
        if (DateFormatHelper.isSameCalendarDay(calendar, saveCalendar) && currentBalance < 200) {
            if (waitingPayCount > 0) {
                showStateLayout(12);
                showBalanceTip(24);
            } else {
                showStateLayout(12);
                showBalanceTip(22);
            }
        } else if (currentBalance >= 200) {
            showStateLayout(11);
            if (DateFormatHelper.isSameCalendarDay(calendar, saveCalendar)) {
                // Pushing the saved date to tomorrow makes later calls today miss the first
                // branch. A drop below 200 later today then lands in the last branch and shows tip
                // 23 rather than 22.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                windPrefs.saveCheckBalanceDate(calendar);
            }
        } else if (currentBalance < 200) {
            showStateLayout(12);
            if (waitingPayCount > 0) {
                showBalanceTip(24);
            } else {
                showBalanceTip(23);
            }
        }
    }

    // 11：正常 12：余额不足 13：无商圈
    private void showStateLayout(int state) {
        // State 13 changes only the three buttons, so noMoneyLayout keeps whatever visibility an
        // earlier call gave it. Any value other than 11, 12 or 13 changes nothing.
        if (state == 11) {
            noMoneyLayout.setVisibility(View.GONE);
            callWindmanButton.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.GONE);
            noBusinessButton.setVisibility(View.GONE);
        } else if (state == 12) {
            noMoneyLayout.setVisibility(View.VISIBLE);
            callWindmanButton.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.VISIBLE);
            noBusinessButton.setVisibility(View.GONE);
        } else if (state == 13) {
            callWindmanButton.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.GONE);
            noBusinessButton.setVisibility(View.VISIBLE);
        }
    }

    // 21：新商户 22/23：余额不足200元 24：已欠费
    private void showBalanceTip(int balanceState) {
        // Tips 21 and 23 use white text; tips 22 and 24 use red. Tip 22 reads normal_balance from
        // preferences, which HomeAccountInfoCallback writes before calling updateBalanceState.
        if (balanceState == 21) {
            noMoneyTip1.setText("新商户您好，欢迎使用风呼叫");
            noMoneyTip1.setTextColor(getResources().getColor(R.color.text_white_pure));
            noMoneyTip2.setText("您需要充值后才能正常使用");
            noMoneyTip2.setTextColor(getResources().getColor(R.color.text_white_pure));
            // Tip 21 uses two lines, so the third is hidden; tips 22, 23 and 24 make it visible
            // again.
            noMoneyTip3.setVisibility(View.GONE);
        } else if (balanceState == 22) {
            String balance = windPrefs.getString("normal_balance", "0");
            noMoneyTip1.setText("当前账户余额：" + balance + "元，已不足200元");
            noMoneyTip1.setTextColor(getResources().getColor(R.color.theme_red_new));
            noMoneyTip2.setText("暂时不能使用我们的服务");
            noMoneyTip2.setTextColor(getResources().getColor(R.color.theme_red_new));
            noMoneyTip3.setVisibility(View.VISIBLE);
            noMoneyTip3.setText("请尽快充值");
            noMoneyTip3.setTextColor(getResources().getColor(R.color.theme_red_new));
        } else if (balanceState == 23) {
            noMoneyTip1.setText("您的账户余额已不足200元");
            noMoneyTip1.setTextColor(getResources().getColor(R.color.text_white_pure));
            noMoneyTip2.setText("可能会影响您的配送服务");
            noMoneyTip2.setTextColor(getResources().getColor(R.color.text_white_pure));
            noMoneyTip3.setVisibility(View.VISIBLE);
            noMoneyTip3.setText("请注意及时充值");
            noMoneyTip3.setTextColor(getResources().getColor(R.color.text_white_pure));
        } else if (balanceState == 24) {
            noMoneyTip1.setText("您的账户已欠费");
            noMoneyTip1.setTextColor(getResources().getColor(R.color.theme_red_new));
            noMoneyTip2.setText("暂时不能使用我们的服务");
            noMoneyTip2.setTextColor(getResources().getColor(R.color.theme_red_new));
            noMoneyTip3.setVisibility(View.VISIBLE);
            noMoneyTip3.setText("请尽快充值");
            noMoneyTip3.setTextColor(getResources().getColor(R.color.theme_red_new));

            // Tip 24 is the only tip that speaks, and the speech is rate-limited by the stored
            // time of the last play. It speaks again only if no time was recorded or more than
            // 1800000 ms (thirty minutes) have passed. For example, calls 10 and 31 minutes after
            // a play speak once, on the second call.
            long time = windPrefs.getLong("own_play_sound_time_interval", 0);

            if (time == 0 || System.currentTimeMillis() - time > 1800000) {
                SoundUtil.getInstance(getActivity()).speak("您的账户已欠费，暂时不能使用我们的服务，请尽快充值");
                windPrefs.putLong("own_play_sound_time_interval", System.currentTimeMillis());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    /**
     * Used as the page name in every ActionLogger call in this class and in CallMenuClickListener.
     */
    public String getFragmentTag() {
        return "HomeNewFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the popup only while it is showing. requestCode and data are passed on,
        // and resultCode is dropped.
        if(walletDialog != null && walletDialog.isShowing()) {
            walletDialog.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must exist before listeners are bound, and both must be set up before onResume
        // starts the loaders that use them.
        initViews();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests the shop, turnover and unread count and re-registers the
        // receiver. showNotice reads only preferences, so it updates at once.
        loadShop();
        registerForceNoticeReceiver();
        loadShopStatus();
        loadUnreadCount();
        showNotice();
        Analytics.onPageStart("首页");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver from the matching onResume. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so the
        // two calls must stay paired.
        getActivity().unregisterReceiver(forceNoticeReceiver);
        Analytics.onPageEnd("首页");
    }

    @Override
    public void onClick(View v) {
        // Each navigation branch logs the click, starts the target activity and then logs the
        // jump.
        int id = v.getId();
        if (id == R.id.ll_delivery_detail) {
            ActionLogger.logClick("ll_delivery_detail", getFragmentTag(), "点击 配送详情");
            Intent intent = new Intent(getActivity(), DeliveryDetailActivity.class);
            startActivity(intent);
            ActionLogger.logJump("", getFragmentTag(), "MyOrdersTodayActivity", "跳转到 配送详情 页");
        } else if (id == R.id.ll_fund_account) {
            ActionLogger.logClick("ll_fund_account", getFragmentTag(), "点击 资金帐户");
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            startActivity(intent);
            ActionLogger.logJump("", getFragmentTag(), "AccountActivity", "跳转到 资金帐户 页");
        } else if (id == R.id.ll_announce_center) {
            ActionLogger.logClick("ll_announce_center", getFragmentTag(), "点击 通知中心");
            Intent intent = new Intent(getActivity(), AnnounceActivity.class);
            startActivity(intent);
            ActionLogger.logJump("", getFragmentTag(), "AnnounceActivity", "跳转到 通知中心 页");
        } else if (id == R.id.ll_complain_report) {
            ActionLogger.logClick("ll_complain_report", getFragmentTag(), "点击 投诉举报");
            Intent intent = new Intent(getActivity(), ReportAndComplainActivity.class);
            startActivity(intent);
            ActionLogger.logJump("", getFragmentTag(), "ReportAndComplainActivity", "跳转到 投诉举报 页");
        } else if (id == R.id.btn_call_windman) {
            // Opens the call menu dialog; the actual call starts only from its start-call row.
            showCallMenu();
        } else if (id == R.id.tv_detail) {
            // Marks the pinned notice as read so showNotice will not show it again. It then
            // rebuilds the notice from the stored fields, each falling back to a fixed
            // placeholder, and opens its detail page.
            noticeLayout.setVisibility(View.GONE);
            windPrefs.putBoolean("has_read", true);
            noticeTitle = windPrefs.getString("title", "无");
            noticeBody = windPrefs.getString("body", "无");
            noticeCreateTime = windPrefs.getString("create_time", "无");
            noticeType = windPrefs.getString("type", "无");
            noticeId = windPrefs.getString("id", "无");
            Announce notice = new Announce(noticeTitle, noticeBody, noticeCreateTime, noticeType, noticeId);
            AnnounceHelper.openAnnounceDetail(getActivity(), notice);
        } else if(id == R.id.btn_recheck) {
            ActionLogger.logClick("btn_recheck", getFragmentTag(), "点击 重新上传 按钮");
            Intent intent = new Intent(getActivity(), ShopInfoActivity.class);
            // Passes mode 1 as an extra for ShopInfoActivity to read.
            intent.putExtra("mode", 1);
            startActivity(intent);
            ActionLogger.logJump("", getFragmentTag(), "ShopInfoActivity", "跳转到 重新上传 界面");
        } else if(id == R.id.btn_recharge) {
            ActionLogger.logClick("btn_recharge", getFragmentTag(), "点击 立即充值 按钮");
            ActionLogger.logClick("btn_recharge", getFragmentTag(), "点击 充值");
            // The mask goes up before the popup is shown and comes down in
            // HomeFragmentDismissListener.
            maskView.setVisibility(View.VISIBLE);

            String walletId = windPrefs.getString("wallet_id","");

            // A new popup is built on each tap and kept in walletDialog, so onActivityResult and
            // the dismiss listener can reach it.
            walletDialog = new RechargePopupWindow(getActivity(), walletId, maskView);
            walletDialog.setOnDismissListener(new HomeFragmentDismissListener(this));
            // Shown at the bottom of the window that holds the recharge button, with no offset.
            walletDialog.showAtLocation(rechargeButton, Gravity.BOTTOM, 0, 0);
        }
    }

}
