/*
 * Lets the user invite a shop by SMS. The shop name and phone typed on the page are checked, then
 * a dialog offers an editable invite message, and its submit button sends that text to the typed
 * phone. Each SMS part carries a PendingIntent that broadcasts a fixed action, which
 * SmsSentReceiver hears only between onResume and onPause. That receiver reads inviteDialog and
 * hides the progress dialog shown by sendSms. On success it calls uploadShopInfo, which posts the
 * name and phone through ApiClient with ShopUploadCallback.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.RecommendShop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PhoneValidator;
import com.mellelia.windthunder.widget.PhoneEditText;
import com.mellelia.windthunder.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 邀请入驻 fragment
 */
public class InviteShopFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One receiver instance for the fragment's life, so the same object is registered in onResume() and
     * unregistered in onPause().
     */
    private BroadcastReceiver smsSentReceiver = new SmsSentReceiver(this);

    private LinearLayout shopNameLayout;
    private EditText shopNameEdit;
    private LinearLayout phoneLayout;
    private PhoneEditText phoneEdit;

    public String getPageName() {
        return "InviteShopFragment";
    }

    /**
     * Package-private so SmsSentReceiver can check whether it is showing and dismiss it. Each
     * valid submit replaces it with a new dialog.
     */
    AlertDialog inviteDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_shop, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = this.getView();
        // Guarded because getView() may be null; with no view, no field is bound and the submit
        // button gets no listener.
        if (v != null) {
            shopNameLayout = (LinearLayout) v.findViewById(R.id.ll_shop_name);
            shopNameEdit = (EditText) v.findViewById(R.id.et_shop_name);
            phoneLayout = (LinearLayout) v.findViewById(R.id.ll_phone);
            phoneEdit = (PhoneEditText) v.findViewById(R.id.pet_phone);
            View submitButton = v.findViewById(R.id.btn_submit);
            submitButton.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the one sendSms puts in its broadcast intent, or send
        // results never reach the receiver. Results broadcast while the fragment is paused are not
        // received.
        getActivity().registerReceiver(smsSentReceiver, new IntentFilter("com.mellelia.ACTION_SENT_SMS_SHOP"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(smsSentReceiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // The dialog opens only when both fields pass. The click is logged after the check, so
            // rejected taps are not logged.
            if (validateInput()) {
                ActionLogger.logClick("btn_submit", getPageName(), "点击 确认邀请");
                showInviteDialog("http://h.shop-invite.example");
            }
        }
    }

    /**
     * Checks the name first and stops at the first failing field, which alone is shaken and
     * reported. Spaces are removed from the phone before PhoneValidator sees it, the same way
     * uploadShopInfo and sendSms read the number.
     */
    private boolean validateInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(shopNameEdit.getText().toString())) {
            YoYo.with(Techniques.Tada).duration(1200).playOn(shopNameLayout);
            Toast.makeText(getActivity(), "请输入店铺名称", Toast.LENGTH_SHORT).show();
        } else if (!PhoneValidator.isValid(phoneEdit.getText().toString().replaceAll(" ", ""))) {
            YoYo.with(Techniques.Tada).duration(1200).playOn(phoneLayout);
            Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Called by SmsSentReceiver after a send succeeds, so the shop is uploaded only once the
     * invite has gone out. The name is trimmed and the phone stripped of spaces, and the same
     * three values are logged right after the request is queued.
     */
    final void uploadShopInfo() {
        ShopUploadCallback uploadCallback = new ShopUploadCallback(this);
        RecommendShop recommendShop = new RecommendShop();
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        recommendShop.setPhone(phone);
        String shopName = shopNameEdit.getText().toString().trim();
        recommendShop.setShop_name(shopName);
        recommendShop.setType("windthunder");
        ApiClient.getInstance(getActivity()).recommendShop(recommendShop, uploadCallback);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("shop_name", shopName);
        parameters.put("phone", phone);
        parameters.put("type", "windthunder");
        ActionLogger.logPostRequest(getPageName(), "上传邀请商户信息", parameters);
    }


    private void showInviteDialog(String downloadLink) {
        inviteDialog = DialogUtil.createDialog(
                getActivity(),
                R.layout.dialog_invite_deliver,
                R.style.DialogInOutAnimation,
                true
        );
        // The default text is appended, so it follows whatever the field already holds, and the
        // user may edit it before sending.
        EditText deliverMessageEdit = (EditText) inviteDialog.findViewById(R.id.message_et);
        String defaultMessage = "好货分享，我正在用速达超快配送服务，一键即可呼叫配送员，点击 " + downloadLink + " 进入商家服务注册页面。";
        deliverMessageEdit.getText().append(defaultMessage);
        View submitButton = inviteDialog.findViewById(R.id.submit_btn);
        // The listener reads the field at click time, so the edited text is what gets sent.
        submitButton.setOnClickListener(new InviteSubmitListener(this, deliverMessageEdit));
    }

    /**
     * Package-private for InviteSubmitListener. The progress dialog shown here is hidden by
     * SmsSentReceiver when a send report arrives.
     */
    void sendSms(String message) {
        Intent sentBroadcastIntent = new Intent("com.mellelia.ACTION_SENT_SMS_SHOP");
        showProgressDialog("发送中...", true);
        // Request code and flags are both 0, and this one PendingIntent is attached to every part.
        PendingIntent sentIntent = PendingIntent.getBroadcast(getActivity(), 0, sentBroadcastIntent, 0);
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        SmsManager smsManager = SmsManager.getDefault();
        // Long text is split into SMS-sized parts. Each part reports to the receiver on its own,
        // and SmsSentReceiver handles only the first report.
        ArrayList<String> messagesList = smsManager.divideMessage(message);
        // No delivery intent is given, so only sent-status reports are broadcast.
        for (String slice : messagesList) {
            smsManager.sendTextMessage(
                    phone,
                    null,
                    slice,
                    sentIntent,
                    null
            );
        }
    }
}
