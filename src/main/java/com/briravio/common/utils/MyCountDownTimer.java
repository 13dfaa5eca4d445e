/*
 * Drives a countdown label: each tick writes the whole seconds left into the TextView, and on
 * finish the original prompt text is restored and the view re-enabled.
 */
package com.briravio.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {

    private TextView tv;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;

    }
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        tv.setText("获取验证码");
        tv.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 59999 ms left shows 59.
        tv.setText(String.format("(%d)秒后重新获取",millisUntilFinished / 1000));


    }
}
