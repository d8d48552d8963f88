/*
 * Watches the verification-code field on LoginChooseActivity and logs in automatically once
 * exactly six characters are present. It saves the phone number under tel in the app preferences
 * before calling performLogin.
 */
package com.mellelia.windthunder.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.util.ActionLogger;

class LoginCodeWatcher implements TextWatcher {
    final LoginChooseActivity loginChooseActivity;
    final String tel;

    LoginCodeWatcher(LoginChooseActivity loginChooseActivity, String tel) {
        this.loginChooseActivity = loginChooseActivity;
        this.tel = tel;
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int after, int count) {
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // This fires on every edit that leaves the length at 6, so deleting back from seven
        // characters or retyping the sixth sends another login.
        if (e.toString().length() == 6) {
            ActionLogger.logClick("code_edtxt", loginChooseActivity.getPageName(), "输入的验证码达到6位");
            Login login = new Login();
            login.setTel(tel);
            login.setLogin_code(e.toString());

            //保存tel到sharedpreference
            loginChooseActivity.appPreferences.putString("tel", tel);

            //调用登录API
            loginChooseActivity.performLogin(login);
        }
    }

}
