/*
 * Watches the verification-code field and signs in once the entered text is exactly six characters
 * long. It sends the phone number fixed at construction together with that code.
 */
package com.mellelia.windthunder.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.util.ActionLogger;

class VerifyCodeWatcher implements TextWatcher {
    final BaseShopFormActivity activity;
    final String phone;
    VerifyCodeWatcher(BaseShopFormActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        ActionLogger.logClick(
            "code_edtxt",
            activity.getPageName(),
            "输入的验证码达到6位"
        );
        // Example: typing the sixth digit triggers sign-in; a seventh digit, or pasting eight
        // characters, does not, and deleting back to six triggers it again.
        if (s.toString().length() == 6) {
            Login login = new Login();
            login.setTel(phone);
            login.setLogin_code(s.toString());
            activity.signIn(login);
        }
    }
}
