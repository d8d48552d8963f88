/*
 * Tracks one outgoing call, identified by a group number kept in the "group_num" preferences file.
 * When the launching intent carries a new number, a 60-second countdown starts with two animations
 * and the number is saved; a repeated number leaves the screen as it is. Status checks,
 * cancellation and new calls go through ApiClient with callback objects that hold this activity,
 * and they read the number back from preferences rather than from the intent. A receiver for the
 * ACCEPT broadcast is registered on every resume, replacing any earlier one, and unregistered on
 * destroy. Back and cancel actions open a two-button dialog instead of leaving.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;

public class CallWindManActivity extends BaseActivity implements View.OnClickListener {
    CallPushReceiver acceptReceiver;
    private TextView backButton;
    LinearLayout callingLayout;
    LinearLayout acceptLayout;
    LinearLayout timeoutLayout;
    ImageView countdownBack;
    ImageView countdownFront;
    TextView countdownText;
    ImageView avatarView;
    TextView nameView;
    private LinearLayout dialLayout;
    TextView telView;
    private Button cancelCallButton;
    private Button confirmCallButton;
    private Button callAgainButton;
    private Button dialButton;
    CountDownTimer countDownTimer;
    private String groupNum;
    private PrefsHelper prefs;
    AlertDialog dialog = null;

    /**
     * The saved number defaults to "无" when none is stored. Example: if "A1" is saved and the
     * intent carries "A1", nothing happens; if it carries "B2", the countdown starts and "B2" is
     * saved. The field groupNum keeps the previously saved value, not the new argument. A null
     * argument never equals the saved string, so it also starts the countdown.
     */
    void updateGroupNum(String groupNum) {
        this.groupNum = prefs.getString("group_num", "无");
        if (!this.groupNum.equals(groupNum)) {//新的呼叫单号才开始倒计时
            startCountdown();
            // The number is saved only after the countdown starts, so a later call with the same
            // number skips it.
            prefs.putString("group_num", groupNum);//保存现在groupNum
        }
    }

    /**
     * Reads the group number back from preferences rather than from the intent, then asks for that
     * call's status. finalCheck is handed to the callback unchanged.
     */
    final void callWindMan(boolean finalCheck) {
        CallStatusCallback callback = new CallStatusCallback(this, finalCheck);
        groupNum = prefs.getString("group_num", "无");
        ApiClient.getInstance(this).getGroupStatus(this.groupNum, callback);
        DebugLog.logMessage(this.groupNum);
    }

    /**
     * Shows the loading dialog before sending updateGroup for the stored group number.
     * CancelCallCallback handles the result.
     */
    final void cancelCall(boolean openMyWindMan) {
        CancelCallCallback callback = new CancelCallCallback(this, openMyWindMan);
        showSmoothDialog(true);
        groupNum = prefs.getString("group_num", "无");
        ApiClient.getInstance(this).updateGroup(groupNum, callback);
    }

    /**
     * This switches to the calling panel and hides the accept and timeout panels before the
     * animations run. The callers' order matters because the views must already be found.
     */
    private void startCountdown() {
        callingLayout.setVisibility(View.VISIBLE);
        acceptLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.GONE);
        Animation fadeAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_countdown);
        // CycleInterpolator(0.5f) follows half a sine wave, so the fade rises to its peak and
        // falls back within one run of the animation.
        fadeAnim.setInterpolator(new CycleInterpolator(0.5f));
        countdownBack.startAnimation(fadeAnim);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_countdown);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setStartOffset(0);
        countdownFront.startAnimation(rotateAnim);
        // The timer runs 60 * 1000 = 60000 ms and ticks every 1000 ms, which is 60 ticks. Each
        // call assigns a new timer object to countDownTimer.
        countDownTimer = new CallCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    private void showCancelDialog() {
        // The dialog is kept in the dialog field. One CallDialogClickListener, built with this
        // activity, handles both of its buttons.
        dialog = DialogUtil.createDialog(this, R.layout.dialog_common_towbtn, false);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_message);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        titleView.setText("您正在呼叫风先生...");
        messageView.setText("长时间叫不到人可以试试打电话给附近风先生");
        cancelButton.setText("取消呼叫");
        submitButton.setText("附近风先生");
        CallDialogClickListener listener = new CallDialogClickListener(this);
        cancelButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
        dialog.show();
    }

    private void createCall() {
        CreateCallCallback callback = new CreateCallCallback(this);
        // The request is sent first and the loading dialog is shown after it. CreateCallCallback
        // receives the result.
        ApiClient.getInstance(this).createGroup(callback);
        showSmoothDialog(true);
    }

    /**
     * 注册消息接收器
     */
    private void registerAcceptReceiver() {
        // The previous receiver is unregistered first, so repeated onResume calls leave only one
        // receiver registered for the ACCEPT action.
        if (acceptReceiver != null) {
            unregisterReceiver(acceptReceiver);
        }
        IntentFilter filter = new IntentFilter("com.mellelia.windthunder.ACCEPT");
        acceptReceiver = new CallPushReceiver(this);
        registerReceiver(acceptReceiver, filter);
    }

    public void initViews() {
        //控件
        backButton = (TextView) findViewById(R.id.tv_back);
        callingLayout = (LinearLayout) findViewById(R.id.ll_calling);
        acceptLayout = (LinearLayout) findViewById(R.id.ll_accept);
        timeoutLayout = (LinearLayout) findViewById(R.id.ll_timeout);
        countdownBack = (ImageView) findViewById(R.id.iv_countdown_back);
        countdownFront = (ImageView) findViewById(R.id.iv_countdown_front);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        dialLayout = (LinearLayout) findViewById(R.id.ll_dial);
        telView = (TextView) findViewById(R.id.tv_tel);
        cancelCallButton = (Button) findViewById(R.id.btn_cancel_call);
        confirmCallButton = (Button) findViewById(R.id.btn_confirm_call);
        callAgainButton = (Button) findViewById(R.id.btn_call_again);
        dialButton = (Button) findViewById(R.id.btn_dial);
        //存储
        prefs = new PrefsHelper(this, "group_num");
        String group_num = getIntent().getStringExtra("com.mellelia.windthunder.EXTRA_GROUP_NUM");//获取group_num
        // This can start the countdown, so it must follow the findViewById calls for the panels
        // and countdown images.
        updateGroupNum(group_num);//更新group_num
    }

    public void bindClickListeners() {
        backButton.setOnClickListener(this);
        dialLayout.setOnClickListener(this);
        cancelCallButton.setOnClickListener(this);
        confirmCallButton.setOnClickListener(this);
        callAgainButton.setOnClickListener(this);
        dialButton.setOnClickListener(this);
    }

    public String getPageName() {
        return "CallWindManActivity";
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
                showCancelDialog();
                break;
            case R.id.ll_dial:
                // The displayed number is trimmed before it is handed to the dialer.
                UiUtils.dialPhone(this, telView.getText().toString().trim());
                break;
            case R.id.btn_cancel_call:
                ActionLogger.logClick("btn_cancel_call", getPageName(), "点击 取消呼叫");
                showCancelDialog();
                break;
            case R.id.btn_confirm_call:
                ActionLogger.logClick("btn_confirm_call", getPageName(), "点击 我知道了");
                // This leaves without the cancel dialog that the back and cancel actions show.
                finish();
                break;
            case R.id.btn_call_again:
                ActionLogger.logClick("btn_call_again", getPageName(), "点击 再次呼叫");
                createCall();
                break;
            case R.id.btn_dial:
                ActionLogger.logClick("btn_dial", getPageName(), "点击 直接打电话");
                // The stack is not cleared, so this screen stays beneath MyWindManActivity.
                startActivity(new Intent(this, MyWindManActivity.class));
                ActionLogger.logJump("", getPageName(), "MyWindManActivity", "跳转到 我的风先生 页");
                break;
        }
    }

    //-------------以下为系统代码-------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_wind_man);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the receiver that onResume registered. acceptReceiver is assigned from the
        // first resume onward.
        unregisterReceiver(acceptReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.onPageEnd("呼叫风先生");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume, and registerAcceptReceiver replaces any receiver
        // left from an earlier one.
        registerAcceptReceiver();
        StatsAgent.onPageStart("呼叫风先生");
        StatsAgent.onResume(this);
    }
}
