/*
 * Checks the activation code typed on the login screen when its button is clicked. An empty field
 * is rejected with a shake animation, a toast and refocus; otherwise the code is wrapped in a
 * Login and handed to the activity, which starts the activation-code login.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.util.ActionLogger;

class ActivateClickListener implements View.OnClickListener {
    final LoginChooseActivity activity;
    final EditText codeEdit;

    ActivateClickListener(LoginChooseActivity activity, EditText codeEdit) {
        this.activity = activity;
        this.codeEdit = codeEdit;
    }

    public void onClick(View v) {
        ActionLogger.logClick("activate_btn", activity.getPageName(), "点击激活");
        String code = codeEdit.getText().toString();
        // Only a truly empty string is rejected; a code made of spaces passes through unchanged.
        if (code.isEmpty()) {
            Animation shake = AnimationUtils.loadAnimation(activity,
                    R.anim.shake);
            codeEdit.startAnimation(shake);
            Toast.makeText(activity, "请填写激活码", Toast.LENGTH_SHORT)
                    .show();
            codeEdit.requestFocus();
        }else{
            Login login = new Login();
            login.setCode(code);
            activity.loginWithActivationCode(login);
        }
    }
}
