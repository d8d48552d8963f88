/*
 * Runs the account screen. When the view is created, the balance saved in the "wind_thunder"
 * preferences fills the label, and an account-info request goes out on every resume. The recharge
 * button opens a RechargePopupWindow over a mask view, and activity results are passed to it while
 * it is showing. The bill, cash-back and recharge rows open BillActivity, or
 * CashBackHistroyActivity with a "type" extra. The month-data row is a hidden counter: from the
 * sixth click on, it adds this app's traffic counters to this month's lines from a log file on
 * external storage and shows the sum in megabytes.
 */
package com.mellelia.windthunder.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.BillActivity;
import com.mellelia.windthunder.activity.CashBackHistroyActivity;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.TypefaceCache;
import com.mellelia.windthunder.widget.RechargePopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 账户 fragment
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {

    TextView balanceText;
    private Button rechargeButton;
    private LinearLayout billLayout;
    private LinearLayout cashBackHistoryLayout;
    private LinearLayout rechargeHistoryLayout;
    private LinearLayout monthDataLayout;
    private LinearLayout monthDataInsideLayout;
    private TextView modeText;
    private TextView monthDataText;
    /**
     * Counts month-data clicks for the life of this fragment instance. It is only ever
     * incremented, so once it passes 5 the panel is shown on every later click.
     */
    private int clickCount = 0;
    /**
     * Clicks one to five hide the inner panel; from the sixth on it is shown and refilled. The
     * total starts from the receive and send byte counters TrafficStats keeps for this app's uid.
     * It then adds the byte count of every log line whose date maps to the current year and month.
     */
    private void showNetData() {
        clickCount++;
        if (clickCount>5){
            monthDataInsideLayout.setVisibility(View.VISIBLE);
            // Both counters start at zero, so if the package lookup fails the total comes from the
            // log file alone.
            long downloadData=0L, uploadData=0L;
            long AllNetData = downloadData+uploadData;
            try {
                // Looks up this app's own uid by package name, because the traffic counters below
                // are read by uid.
                ApplicationInfo info = this.getActivity().getPackageManager().getApplicationInfo("com.mellelia.windthunder", PackageManager.GET_ACTIVITIES);
                downloadData = TrafficStats.getUidRxBytes(info.uid);     // 获得当前进程下载数据量
                uploadData = TrafficStats.getUidTxBytes(info.uid);  // 获得当前进程上传数据量
                AllNetData = downloadData+uploadData;
                Log.i("netdata", "下载流量"+downloadData);
                Log.i("netdata", "上传流量"+uploadData);
            } catch (PackageManager.NameNotFoundException e) {
            }
            //读取本地 Log 文件
            File sdCardDir = Environment.getExternalStorageDirectory();
            // The log is read as text lines of the form date,bytes from the root of external
            // storage. If it is missing or unreadable the list stays empty and only the live
            // counters are shown.
            File netDataFile = new File(sdCardDir,"windthunderNetData.log");
            ArrayList<String> localNetData = new ArrayList<>();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(netDataFile));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    localNetData.add(line);
                }
            }catch(FileNotFoundException e){

            }catch(Exception e){

            }
            //拼接当前月份
            String mDate = DateFormatHelper.now();
            // The current month key is built with the same two helpers as each log line's key, so
            // the two match only when both year and month agree.
            String yearAndMonth = DateFormatHelper.toChineseYear(mDate)+DateFormatHelper.toChineseMonth(mDate);

            // For example, live counters totalling 1,000,000 bytes plus two matching lines of
            // 48,576 and 1,048,576 bytes give 2,097,152 bytes, shown as 2.0000 M.
            for (String line:localNetData){
                //判断当前月的数据量
                String[] splitData = line.split(",");
                String yearMonthKey = DateFormatHelper.toChineseYear(splitData[0])+ DateFormatHelper.toChineseMonth(splitData[0]);
                long lineBytes;
                try {
                    lineBytes = Long.parseLong(splitData[1]);
                } catch (RuntimeException e) {
                    // A line cut short (no comma or no whole byte count) adds nothing.
                    continue;
                }
                //如果是本月的，则累加到该月的总消耗量上
                if (yearMonthKey.equals(yearAndMonth)){
                    AllNetData = AllNetData + lineBytes;
                }
            }
            // The pattern keeps four decimals but forces no integer digit, so values under 1 M
            // print without a leading zero; for example, 524,288 bytes gives .5000 M.
            DecimalFormat df=new DecimalFormat("##.0000");
            monthDataText.setText(df.format(AllNetData*1.0/(1024*1024))+ " M");
            modeText.setText("这是online版本");
        }else {
            monthDataInsideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requested every time onResume() runs, and the callback is handed this fragment.
     */
    private void fetchAccountInfo() {
        AccountInfoCallback accountInfoCallback = new AccountInfoCallback(this);
        ApiClient.getInstance(getActivity()).getAccountInfo(accountInfoCallback);
        // The request is logged right after it is queued, before any reply arrives.
        ActionLogger.logGetRequest(getPageName(), "获得账户信息");
    }

    /**
     * Opened on the "wind_thunder" preferences, the same file LeftSlidingMenuFragment loads the
     * shop from. Here it supplies the stored balance and the wallet id passed to the recharge
     * popup.
     */
    PrefsHelper walletPrefs;

    /**
     * Must run after onCreateView, since it looks views up in getView(). The stored balance, or
     * "0" when none is saved, stays in the label until something else sets it.
     */
    public void initViews() {
        View v = this.getView();

        maskView = v.findViewById(R.id.v_mask);

        balanceText = (TextView) v.findViewById(R.id.tv_balance);
        rechargeButton = (Button) v.findViewById(R.id.btn_recharge);
        billLayout = (LinearLayout) v.findViewById(R.id.ll_bill);
        cashBackHistoryLayout = (LinearLayout) v.findViewById(R.id.ll_cashback_history);
        rechargeHistoryLayout = (LinearLayout) v.findViewById(R.id.ll_recharge_history);
        monthDataLayout = (LinearLayout) v.findViewById(R.id.ll_month_data);
        monthDataInsideLayout = (LinearLayout) v.findViewById(R.id.ll_month_data_inside);
        modeText = (TextView) v.findViewById(R.id.tv_mode);
        monthDataText = (TextView) v.findViewById(R.id.tv_month_data);
        walletPrefs = new PrefsHelper(getActivity(), "wind_thunder");
        balanceText.setText(walletPrefs.getString("normal_balance", "0"));
        balanceText.setTypeface(TypefaceCache.loadTypeface(getActivity(), "DIN Alternate Bold.ttf"));
    }

    /**
     * Every listener is this fragment, so onClick tells the rows apart by view id.
     */
    public void setListeners() {
        rechargeButton.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        cashBackHistoryLayout.setOnClickListener(this);
        rechargeHistoryLayout.setOnClickListener(this);
        monthDataLayout.setOnClickListener(this);
    }

    public String getPageName() {
        return "AccountFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    /**
     * Set only when the recharge button is clicked, and each click replaces it with a new popup.
     */
    RechargePopupWindow rechargePopup;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while no popup exists, or after it has closed, are dropped. Only the
        // request code and data are passed on, not the result code.
        if (rechargePopup != null && rechargePopup.isShowing()) {
            rechargePopup.onActivityResult(requestCode, data);
        }
    }

    /**
     * Covers the screen behind the recharge popup. It is made visible before the popup is shown
     * and is also handed to the popup.
     */
    View maskView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before listeners are set, because setListeners uses the fields that
        // initViews fills.
        initViews();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchAccountInfo();
        // Paired with the Analytics.onPageEnd call in onPause() under the same label. Keep the two strings identical.
        Analytics.onPageStart("资金帐户");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("资金帐户");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recharge) {
            ActionLogger.logClick("btn_recharge", getPageName(), "点击 充值");
            maskView.setVisibility(View.VISIBLE);
            // An empty string is passed when no wallet id is stored.
            String walletId = walletPrefs.getString("wallet_id", "");
            rechargePopup = new RechargePopupWindow(getActivity(), walletId, maskView);
            rechargePopup.setOnDismissListener(new PopupDismissListener(this));
            rechargePopup.showAtLocation(rechargeButton, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.ll_bill) {
            ActionLogger.logClick("ll_bill", getPageName(), "点击 我的账单");
            startActivity(new Intent(getActivity(), BillActivity.class));
            ActionLogger.logJump("", getPageName(), "BillActivity", "跳转到 我的账单 页");
        } else if (id == R.id.ll_cashback_history) {
            ActionLogger.logClick("ll_cashback_history", getPageName(), "点击 返现记录");
            // The cash-back and recharge rows open the same activity and differ only in the "type"
            // extra.
            Intent intent = new Intent(getActivity(), CashBackHistroyActivity.class);
            intent.putExtra("type", "cashback");
            startActivity(intent);
            ActionLogger.logJump("", getPageName(), "CashBackHistroyActivity", "跳转到 返现记录 页");
        } else if (id == R.id.ll_recharge_history) {
            ActionLogger.logClick("ll_recharge_history", getPageName(), "点击 充值记录");
            Intent intent = new Intent(getActivity(), CashBackHistroyActivity.class);
            intent.putExtra("type", "recharge");
            startActivity(intent);
            ActionLogger.logJump("", getPageName(), "CashBackHistroyActivity", "跳转到 充值记录 页");
        }else if (id == R.id.ll_month_data) {
            // Counts toward the hidden traffic panel; see showNetData.
            showNetData();
        }
    }

}
