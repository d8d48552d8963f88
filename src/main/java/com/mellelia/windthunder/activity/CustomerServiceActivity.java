/*
 * Runs a customer-service chat whose messages live in an in-memory list shown by MessageAdapter;
 * the list starts with one default Message. Typed text and three canned feedback callbacks all go
 * through appendUserMessage. It appends a user message, scrolls to it, hides the keyboard, clears
 * the input and posts CustomerServiceReplyRunnable one second later. Two contact callbacks open a
 * bottom dialog for the "master" or "manager" role, whose call button is handled by
 * CallClickListener with that role.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.MessageActionListener;
import com.mellelia.windthunder.adapter.MessageAdapter;
import com.mellelia.windthunder.model.Message;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener, MessageActionListener {

    private TextView backView;
    private EditText inputField;
    private Button sendButton;
    ListView messageList;
    /**
     * Backing list shared with MessageAdapter. Change it, then call notifyDataSetChanged so the
     * ListView redraws.
     */
    List<Message> messages = new ArrayList<Message>();
    MessageAdapter messageAdapter;

    private void appendUserMessage(String msg) {
        Message message = new Message();
        message.setIsUser(true);
        message.setContent(msg);
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        // Scroll to the message just added, at index size - 1.
        messageList.setSelection(messages.size() - 1);
        hideKeyboard();
        inputField.setText("");
        inputField.clearFocus();
        // The Handler is bound to the current thread's looper, which is the UI thread for these
        // click callbacks. The reply runnable runs 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new CustomerServiceReplyRunnable(this), 1000L);
    }

    public void initViews() {
        messageList = (ListView) findViewById(R.id.lv_message);
        backView = (TextView) findViewById(R.id.tv_back_home);
        inputField = (EditText) findViewById(R.id.et_content);
        sendButton = (Button) findViewById(R.id.btn_send);
        inputField.clearFocus();
        // The default Message goes in first at index 0, so the first message the user sends lands
        // at index 1.
        Message welcome = new Message();
        messages.add(welcome);
        messageAdapter = new MessageAdapter(messages, this, this);
        messageList.setAdapter(messageAdapter);
    }

    AlertDialog contactDialog;

    public void showContactDialog(final String role) {
        contactDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its custom layout and window attributes are set. The
        // dialog_contact layout then takes the place of the standard alert content.
        contactDialog.show();
        Window window = contactDialog.getWindow();
        contactDialog.setContentView(R.layout.dialog_contact);
        WindowManager.LayoutParams winLp = window.getAttributes();
        // Full width and content height, pinned to the bottom edge and animated with
        // DialogInOutAnimation.
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        winLp.gravity = Gravity.BOTTOM;
        window.setAttributes(winLp);
        window.setWindowAnimations(R.style.DialogInOutAnimation);
        ImageView photoView = (ImageView) contactDialog
                .findViewById(R.id.iv_photo);
        TextView contactMaster = (TextView) contactDialog
                .findViewById(R.id.tv_contact_master);
        TextView contactTip = (TextView) contactDialog
                .findViewById(R.id.tv_contact_tip);
        Button callButton = (Button) contactDialog.findViewById(R.id.btn_call);
        contactMaster.requestFocus();
        // role must not be null. Any value other than "master" gets the manager texts.
        if (role.equals("master")) {
            photoView.setImageResource(R.drawable.ic_launcher);
            contactMaster.setText("飞鸟配送站长   王明");
            contactTip.setText("（送货有问题可以联系飞鸟配送站长）");
        } else {
            photoView.setImageResource(R.drawable.ic_launcher);
            contactMaster.setText("客户经理   李华");
            contactTip.setText("（软件使用有问题可以联系客户经理）");
        }
        // button click listener
        callButton.setOnClickListener(new CallClickListener(this, role));
    }

    public void bindListeners() {
        messageList.setOnTouchListener(new CustomerServiceTouchListener(this));
        backView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onQuickFeedback1() {
        appendUserMessage("没人接单");
    }

    @Override
    public void onQuickFeedback2() {
        appendUserMessage("取货速度慢");
    }

    @Override
    public void onQuickFeedback3() {
        appendUserMessage("飞鸟态度差");
    }

    @Override
    public void onContact1() {
        showContactDialog("master");
    }

    @Override
    public void onContact2() {
        showContactDialog("manager");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the input field's window token, and only while the input
        // method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_back_home) {
            finish();
        } else if (resId == R.id.btn_send) {
            String msgStr = inputField.getText().toString().trim();
            // The text was trimmed first, so input made only of spaces shows the toast instead of
            // being sent.
            if (msgStr.equals("")) {
                toast.setText("请输入消息内容");
                toast.show();
            } else {
                appendUserMessage(msgStr);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        initViews();
        bindListeners();
    }
}
