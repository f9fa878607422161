/*
 * A button that, once startCountDown is called, disables itself and shows the seconds left, then
 * re-enables with a retry label when the CountDownTimer finishes. The constructor reads the total
 * and interval from styled attributes first, because initTimer builds the timer from those values
 * and shows the initial get-code label. finished is true before a countdown starts and after it
 * ends, and false while ticks arrive.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.AccelApplication;

import unnamed.AppLog;

public class CountDownButton extends androidx.appcompat.widget.AppCompatButton {

    public long totalMillis;//默认倒计时时长1分钟
    public long intervalMillis;  // 默认间隔时间1秒


    public boolean finished;
    public CountDownTimer timer;


    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initTimer, since the timer captures totalMillis and intervalMillis
        // when it is created; in the reverse order both would still be 0.
        init(context, attrs);
        initTimer();
    }

    public static void setFinished(CountDownButton instance, boolean value) {
        instance.finished = value;
    }
    public static void updateFinishText(CountDownButton instance, String text) {
        instance.showEnabledText(text);
    }
    public static void updateTickText(CountDownButton instance, String text) {
        instance.showDisabledText(text);
    }

    public final void showDisabledText(String text) {
        // Disabled during ticks so the button cannot be clicked until the countdown ends.
        setEnabled(false);
        setText(text);
        setBackground(null);
        setTextSize(13);
        setTextColor(ContextCompat.getColor(AccelApplication.getInstance(), R.color.color_vip));
    }

    /**
     * Leaves the text color as it was last set.
     */
    public final void showEnabledText(String text) {
        setEnabled(true);
        setText(text);
        setBackground(null);
        setTextSize(13);
    }

    public final void initTimer() {
        finished = true;
        setGravity(Gravity.CENTER);
        showEnabledText(getContext().getString(R.string.countdown_get_code));
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            public void onFinish() {
                setFinished(CountDownButton.this, true);
                updateFinishText(CountDownButton.this, getContext().getString(R.string.countdown_retry));
            }

            public void onTick(long millisUntilFinished) {
                setFinished(CountDownButton.this, false);
                // Shows whole seconds left with an S suffix, so 59,400 ms becomes "59S".
                updateTickText(CountDownButton.this, millisUntilFinished / 1000 + "S");
            }
        };
    }

    /**
     * Each call starts the same CountDownTimer object that was built in initTimer.
     */
    public void startCountDown() {
        //如果有timer
        if (timer != null) {
            AppLog.info("倒计时已启动");
            timer.start();
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        // With no attribute given, the countdown lasts 60,000 ms and ticks every 1,000 ms.
        totalMillis = typedArray.getInt(R.styleable.CountDownButton_countDownTotal, 60 * 1000);
        intervalMillis = typedArray.getInt(R.styleable.CountDownButton_countDownInterval, 1000);
        typedArray.recycle();

    }


}
