/*
 * Countdown for a send-code button. Each tick disables the view and shows the seconds left. When
 * it finishes, the view is enabled again with the text captured at construction.
 */
package com.mellelia.windthunder.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复为原来的文字
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public VerifyCodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // Captured before any tick, so build the timer while the view still shows its normal
        // label.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division rounds down, so 59,900 ms left shows as 59.
        view.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
