/*
 * Reads the phone input when the send-code button is clicked and removes every space, so "123
 * 4567" becomes "1234567". It then asks the activity to send a code with no countdown, which
 * switches the activity to the code-check dialog on success.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.widget.PhoneEditText;

class SendCodeClickListener implements View.OnClickListener {
    final LoginChooseActivity activity;
    final PhoneEditText phoneInput;

    SendCodeClickListener(LoginChooseActivity activity, PhoneEditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    public void onClick(View v) {
        ActionLogger.logClick("sendcode_btn", activity.getPageName(), "点击获取验证码");
        String phoneNum = phoneInput.getText().toString().replaceAll(
                " ", "");
        activity.sendCheckCode(phoneNum, false);
    }
}
