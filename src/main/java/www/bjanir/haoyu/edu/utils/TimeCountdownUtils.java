/*
 * Drives a button countdown through CountDownTimer's callbacks: the constructor saves the button's
 * current text, each tick disables the button and shows the whole seconds left, and finish
 * restores the saved text, enables the button again and runs the optional callback.
 */
package www.bjanir.haoyu.edu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a button (for example "send code"): while it runs the button is disabled and shows
 * the remaining seconds ("59s"); at the end the original text comes back, the button is enabled
 * and {@link CountFinish#timeFinish()} is called.
 */
public class TimeCountdownUtils extends CountDownTimer {

    public interface CountFinish {
        void timeFinish();
    }

    private final TextView button;
    private final CharSequence originalText;
    private CountFinish countFinish;

    public TimeCountdownUtils(long millisInFuture, long countDownInterval, TextView button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Saved once at construction, so any text set on the button after that is replaced at
        // finish.
        this.originalText = button.getText();
    }

    public void setCountFinish(CountFinish countFinish) {
        this.countFinish = countFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 rounds up: 59001 ms left shows 60s, and 1 ms left still shows 1s rather than
        // 0s.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(originalText);
        button.setEnabled(true);
        if (countFinish != null) {
            countFinish.timeFinish();
        }
    }
}
