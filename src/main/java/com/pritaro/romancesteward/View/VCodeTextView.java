/*
 * A verification-code button: countDown disables it and counts down 90 seconds in one-second
 * steps. When the count ends, it shows the get-code prompt and re-enables itself. The timer is
 * cancelled when the view leaves the window.
 */
package com.pritaro.romancesteward.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class VCodeTextView extends TextView {

    /**
     * 90 000 ms in total, ticking every 1000 ms. The label shows whole seconds left, truncated, so
     * 89 600 ms becomes "重新发送(89)".
     */
    private CountDownTimer downTimer = new CountDownTimer(1000*90, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            setText("重新发送(" + (millisUntilFinished / 1000) + ")");
            // Disabling on every tick keeps the view unclickable for the whole countdown.
            setEnabled(false);
        }

        @Override
        public void onFinish() {
            setText("获取验证码");
            setEnabled(true);
        }
    };

    public VCodeTextView(Context context) {
        super(context);
    }

    public VCodeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void countDown() {
        downTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further tick and finish callbacks once the view is detached, so the timer no
        // longer updates a view that is off screen, and leaves the button ready for a new code.
        downTimer.cancel();
        downTimer.onFinish();
    }
}
