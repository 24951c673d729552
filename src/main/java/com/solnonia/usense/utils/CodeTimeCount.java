package com.solnonia.usense.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.solnonia.usense.R;

/**
 * 验证码倒计时: the button is disabled and counts down the seconds left, then asks for a new code.
 */
public class CodeTimeCount extends CountDownTimer {
    private Button button;

    public CodeTimeCount(int millisInFuture, int countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(button.getContext().getString(R.string.str_code_countdown, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.str_code_get_again);
    }
}
