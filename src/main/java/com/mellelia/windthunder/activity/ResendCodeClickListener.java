/*
 * Click listener that asks LoginChooseActivity to send a verification code to the held phone
 * number again, passing true as sendCheckCode's second argument.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

//点击获取验证码
class ResendCodeClickListener implements View.OnClickListener {
    final LoginChooseActivity loginChooseActivity;
    final String tel;

    ResendCodeClickListener(LoginChooseActivity loginChooseActivity, String tel) {
        this.loginChooseActivity = loginChooseActivity;
        this.tel = tel;
    }

    @Override
    public void onClick(View v) {
        loginChooseActivity.sendCheckCode(tel, true);
    }
}
