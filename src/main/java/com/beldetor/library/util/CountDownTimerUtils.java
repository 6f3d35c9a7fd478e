package com.beldetor.library.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Keeps a TextView disabled while counting down, showing its text with the seconds left, e.g.
 * "同意(9s)"; on finish the text is restored and the view enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView textView;
    private CharSequence text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
        textView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(text + "(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
