/*
 * Lets a user invite a delivery courier by phone number, using a number typed in or picked from
 * contacts. Submit first checks the number, then opens a dialog with an editable invitation
 * message whose button goes to ShareSubmitListener. sendInvite posts the number to the server, and
 * sendSms texts the message to that number. Each SMS send creates a fresh random token that is
 * carried in the sent-broadcast intent. A receiver registered in onResume and unregistered in
 * onPause gets that broadcast. Contact numbers arrive either through onActivityResult or through
 * two chained cursor loaders.
 */
package com.mellelia.windthunder.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.telephony.SmsManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.RecommendDeliver;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PhoneValidator;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.widget.PhoneEditText;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

public class InviteDeliverFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    /**
     * Loader ids: the URI loader reads the picked contact row, and onLoadFinished then starts the
     * id loader to read that contact's phone numbers.
     */
    private static final int LOADER_PHONE_FROM_URI = 0;
    private static final int LOADER_PHONE_FROM_ID = 1;
    /**
     * Created once per fragment and reused across every onResume/onPause pair.
     */
    private BroadcastReceiver smsSentReceiver = new DeliverSmsSentReceiver(this);
    private TextView rule1View;
    private TextView rule2View;
    private TextView rule3View;
    private TextView rule4View;
    private TextView rule5View;
    private LinearLayout phoneLayout;
    private PhoneEditText phoneEdit;
    /**
     * Package-visible so other classes in this package can reach the dialog opened by
     * showInviteDialog.
     */
    AlertDialog inviteDialog;
    /**
     * Random per-send token; DeliverSmsSentReceiver ignores any sent broadcast whose token differs.
     */
    String smsSentToken;
    @SuppressWarnings("FieldCanBeLocal")
    private PrefsHelper prefs;

    private void pickContact() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType(ContactsContract.Contacts.CONTENT_TYPE);
        if (UiUtils.canResolveIntent(getActivity(), i)) {
            // Request code 0 is the value onActivityResult checks to recognise the contact pick.
            startActivityForResult(i, 0);
        } else {
            Toast.makeText(getActivity(), "请检查您的手机是否有通讯录应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void showInviteDialog() {
        // Each call builds a new dialog and replaces the reference in inviteDialog.
        inviteDialog = DialogUtil.createDialog(getActivity(), R.layout.dialog_invite_deliver, R.style.DialogInOutAnimation, true);
        EditText et = (EditText) inviteDialog.findViewById(R.id.message_et);
        // The message is prefilled but stays editable; ShareSubmitListener gets the EditText
        // itself, so it sees the user's final text.
        et.getText().append("一起加入风先生，丰厚薪资报酬不是梦！立即前往 http://m.delivery.example 下载客户端，申请成为风先生。");
        inviteDialog.findViewById(R.id.submit_btn).setOnClickListener(new ShareSubmitListener(this, et));
    }

    private boolean validatePhone() {
        boolean result = true;
        // Spaces are stripped before validation, so "138 0000 0000" is checked as "13800000000".
        // sendInvite and sendSms strip them the same way.
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        if (!PhoneValidator.isValid(phone)) {
            // A failed check shakes the whole phone row for one second and shows a toast, and the
            // method returns false.
            YoYo.with(Techniques.Tada).duration(1000).playOn(phoneLayout);
            UiUtils.showToast(getActivity(), "请输入正确的手机号码");
            result = false;
        }
        return result;
    }

    /**
     * The upload result is handled asynchronously by InviteUploadCallback. The map sent to the log
     * holds the same two values as the request body.
     */
    final void sendInvite() {
        InviteUploadCallback callback = new InviteUploadCallback(this);
        RecommendDeliver recommendDeliver = new RecommendDeliver();
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        recommendDeliver.setTel(phone);
        recommendDeliver.setType("windthunder");
        ApiClient.getInstance(getActivity()).recommendDeliver(recommendDeliver, callback);
        HashMap<String, Object> postDataMap = new HashMap<String, Object>();
        postDataMap.put("phone", phone);
        postDataMap.put("type", "windthunder");
        ActionLogger.logPostRequest(getName(), "上传邀请商户信息", postDataMap);
    }

    void sendSms(String message) {
        String SENT_SMS_ACTION = "com.mellelia.ACTION_SENT_SMS_DELIVER";
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        sentIntent.setPackage(getActivity().getPackageName());
        // A new token is made on every send and stored before the PendingIntent is built. A
        // broadcast left over from an earlier send then carries an old token.
        smsSentToken = Long.toHexString(new SecureRandom().nextLong());
        sentIntent.putExtra("com.mellelia.windthunder.EXTRA_SMS_TOKEN", smsSentToken);
        showProgressDialog("发送中", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so it always carries the newest token.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String phone = phoneEdit.getText().toString().replaceAll(" ", "");
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits long text into SMS-sized parts. Every part shares sentPI, so a
        // message split into three parts can produce three sent broadcasts.
        ArrayList<String> messageList = smsManager.divideMessage(message);
        for (String msg : messageList) {
            smsManager.sendTextMessage(phone, null, msg, sentPI, null);
        }
    }

    public String getName() {
        return "InviteDeliverFragment";
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Returns null for any id other than the two loader ids.
        Loader loader = null;
        if (id == LOADER_PHONE_FROM_URI) {
            // The URI loader expects its bundle to hold the contact URI under EXTRA_URI and
            // queries every column of that row.
            loader = new CursorLoader(getActivity(),
                    (Uri) args.getParcelable("com.mellelia.windthunder.EXTRA_URI"),
                    null, null, null, null);
        } else if (id == LOADER_PHONE_FROM_ID) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            // The contact id from the bundle is concatenated into the selection, so only rows with
            // that CONTACT_ID are returned.
            String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " +
                    args.getString("com.mellelia.windthunder.EXTRA_ID");
            loader = new CursorLoader(getActivity(),
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, where, null, null);
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_deliver, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a pick started by pickContact with request code 0 and confirmed with RESULT_OK
            // reaches the contact lookup.
            if (requestCode == 0) {
                try {
                    String contactId = "";
                    String phone = "";
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                            null, null, null, null);

                    // If the cursor holds several rows, contactId and phone are overwritten each
                    // time, so the last row wins.
                    while (cursor.moveToNext()) {
                        contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex
                                (ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is parsed as an integer; any value above zero means the
                        // contact has at least one number.
                        if (Integer.parseInt(hasPhone) > 0) {
                            Cursor cursorPhone = getActivity().getContentResolver().query
                                    (ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                            // For a contact with several numbers, the loop keeps only the last one
                            // returned.
                            while (cursorPhone.moveToNext()) {
                                phone = cursorPhone.getString(cursorPhone.getColumnIndex
                                        (ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            cursorPhone.close();
                        } else {
                            Toast.makeText(getActivity(), "该联系人没有电话", Toast.LENGTH_SHORT).show();
                        }
                    }
                    cursor.close();
                    // The field is always cleared and refilled, even when no number was found. A
                    // contact without a phone therefore leaves the field empty.
                    phoneEdit.getText().clear();
                    phoneEdit.getText().append(phone);
                } catch (final Exception e) {
                    // a contact that cannot be read leaves the phone field unchanged
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Handles the first stage of the loader chain: read the contact row, then start the id
        // loader only if the contact has a phone.
        if (loader.getId() == LOADER_PHONE_FROM_URI) {
            Cursor cursor = (Cursor) data;
            // Only the first row is read. HAS_PHONE_NUMBER is compared as the text "1", not
            // parsed.
            cursor.moveToFirst();
            String hasPhone = cursor
                    .getString(cursor
                            .getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            if (hasPhone.equalsIgnoreCase("1")) {
                String contactId = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                Bundle bundle = new Bundle();
                bundle.putString("com.mellelia.windthunder.EXTRA_ID", contactId);
                getLoaderManager().initLoader(LOADER_PHONE_FROM_ID, bundle, this);
            } else {
                UiUtils.showToast(getActivity(), "该联系人没有电话");
            }
        } else if (loader.getId() == LOADER_PHONE_FROM_ID) {
            Cursor cursor = (Cursor) data;
            cursor.moveToFirst();
            int phoneNumberColumn = cursor
                    .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phone = cursor.getString(phoneNumberColumn);
            // The number goes through DialogUtil.stripCountryCode before it replaces the field's
            // contents.
            phone = DialogUtil.stripCountryCode(phone);
            phoneEdit.getText().clear();
            phoneEdit.getText().append(phone);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // getView() returns null when onCreateView returned no view; in that case no views are
        // bound and no listeners are set.
        if (root != null) {
            prefs = new PrefsHelper(getActivity(), "wind_thunder");
            rule1View = (TextView) root.findViewById(R.id.tv_rule1);
            rule2View = (TextView) root.findViewById(R.id.tv_rule2);
            rule3View = (TextView) root.findViewById(R.id.tv_rule3);
            rule4View = (TextView) root.findViewById(R.id.tv_rule4);
            rule5View = (TextView) root.findViewById(R.id.tv_rule5);
            phoneLayout = (LinearLayout) root.findViewById(R.id.ll_phone);
            phoneEdit = (PhoneEditText) root.findViewById(R.id.pet_phone);
            root.findViewById(R.id.iv_contact).setOnClickListener(this);
            root.findViewById(R.id.btn_submit).setOnClickListener(this);

            SpannableStringBuilder sb;
            sb = new SpannableStringBuilder("邀请1人上岗满一个月，奖励200元配送费");
            // Span offsets are character indices into the string. In the rule-1 text, 2–3 colours
            // the count "1" and 13–16 colours the amount "200". Changing the wording means these
            // indices must change too.
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 13, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rule1View.setText(sb);
            sb = new SpannableStringBuilder("邀请2人上岗满一个月，奖励400元配送费");
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 13, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rule2View.setText(sb);
            sb = new SpannableStringBuilder("邀请3人上岗满一个月，奖励600元配送费");
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 13, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rule3View.setText(sb);
            sb = new SpannableStringBuilder("邀请4人上岗满一个月，奖励800元配送费");
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 13, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rule4View.setText(sb);
            sb = new SpannableStringBuilder("以此类推，邀请N个人上岗满一个月，奖励金额为200N元配送费");
            // In the general rule, 7–8 colours "N" and 22–26 colours "200N".
            // SPAN_INCLUSIVE_EXCLUSIVE excludes the end index.
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red_new)), 22, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rule5View.setText(sb);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on resume and unregistration on pause, so sent broadcasts that
        // arrive while the fragment is paused are not handled. The action string must match the
        // one sendSms uses.
        getActivity().registerReceiver(smsSentReceiver, new IntentFilter("com.mellelia.ACTION_SENT_SMS_DELIVER"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(smsSentReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The dialog opens only for a valid number; otherwise validatePhone has already
                // given feedback.
                if (validatePhone()) {
                    ActionLogger.logClick("btn_submit", getName(), "点击 邀请");
                    showInviteDialog();
                }
                break;
            case R.id.iv_contact:
                ActionLogger.logClick("iv_contacts", getName(), "选取联系人");
                pickContact();
                break;
        }
    }
}
