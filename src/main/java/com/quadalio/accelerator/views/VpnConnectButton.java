/*
 * A circular connect button that shows one of three connection states through a ring image, a
 * spinning overlay, a timer line and a status line. setConnectState switches these visuals and
 * starts or stops the spin. Entering CONNECTING posts the spin start to the view's queue, and
 * leaving that state or detaching cancels both a pending start and a running animator. Timer text
 * is written from outside through setTimerText, and resetTimer drops any timer task queued on the
 * main-thread handler.
 */
package com.quadalio.accelerator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerel.qianfanjs.R;

public class VpnConnectButton extends FrameLayout {

    public enum ConnectState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * The button starts as DISCONNECTED, so a first call with DISCONNECTED is a no-op and the
     * layout's own texts stay until another state is set.
     */
    public ConnectState connectState = ConnectState.DISCONNECTED;
    public boolean svipMode;

    public ImageView ringView;
    public ImageView rotatingView;
    public TextView timerText;
    public TextView statusText;

    public ValueAnimator rotationAnimator;
    public Handler mainHandler;
    public Runnable timerTask;
    /**
     * Kept as a single instance so that removeCallbacks in stopRotation matches the same Runnable
     * that post queued.
     */
    public final Runnable rotationStart = this::startRotation;
    public long elapsedMillis = 0L;

    public VpnConnectButton(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VpnConnectButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VpnConnectButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vpn_connect_button, this);
        ringView = findViewById(R.id.background_ring);
        rotatingView = findViewById(R.id.rotating_image);
        timerText = findViewById(R.id.timer_text);
        statusText = findViewById(R.id.status_text);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setOnConnectClickListener(@Nullable View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setConnectState(ConnectState state) {
        // Calls with the current state change nothing, so a running spin is not restarted.
        if (connectState == state) return;
        connectState = state;
        // The new state is recorded even when the views are missing; only the visual update is
        // skipped.
        if (ringView == null || statusText == null) return;
        switch (state) {
            case CONNECTED:
                stopRotation();
                ringView.setImageResource(R.mipmap.icon_connec_state_suc);
                rotatingView.setVisibility(GONE);
                // CONNECTED shows a zeroed clock while the other states show dashes. Later values
                // arrive through setTimerText.
                timerText.setText("00 : 00 : 00");
                statusText.setText(R.string.home_connected);
                applyVipColor();
                break;
            case CONNECTING:
                // Any old timer is cleared before a new attempt, and the spin then restarts with a
                // fresh animator.
                resetTimer();
                ringView.setImageResource(R.mipmap.icon_connect_button_bg);
                rotatingView.setVisibility(VISIBLE);
                timerText.setText("-- : -- : --");
                statusText.setText(R.string.home_connecting);
                applyVipColor();
                restartRotation();
                break;
            case DISCONNECTED:
            default:
                stopRotation();
                resetTimer();
                ringView.setImageResource(R.mipmap.icon_connect_button_bg);
                rotatingView.setVisibility(GONE);
                timerText.setText("-- : -- : --");
                statusText.setText(R.string.home_click_to_accelerate);
                applyVipColor();
                break;
        }
    }

    public void setSvipMode(boolean svipMode) {
        this.svipMode = svipMode;
        // While connecting, the color is left as it is, and the next state change applies the
        // current svipMode.
        if (connectState == ConnectState.CONNECTING) return;
        applyVipColor();
    }

    public boolean isLoading() {
        return connectState == ConnectState.CONNECTING;
    }

    public void setTimerText(@NonNull String format) {
        timerText.setText(format);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endlessly repeating animator and its queued start so nothing keeps running
        // for a detached view.
        stopRotation();
        resetTimer();
    }

    public final void applyVipColor() {
        getResources().getColor(svipMode ? R.color.color_svip : R.color.color_vip);
    }

    public final void applyRotation(ValueAnimator animation) {
        float angle = (float) animation.getAnimatedValue();
        rotatingView.setRotation(angle);
    }

    public final void startRotation() {
        // The pivot is set to the image's current center so it spins in place.
        rotatingView.setPivotX(rotatingView.getWidth() / 2f);
        rotatingView.setPivotY(rotatingView.getHeight() / 2f);
        // One full turn every 2000 ms at constant speed, repeating until cancelled.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(this::applyRotation);
        rotationAnimator.start();
    }

    public final void restartRotation() {
        stopRotation();
        // Posting defers the start to the view's message queue, so it runs after the current call
        // returns.
        post(rotationStart);
    }

    public final void stopRotation() {
        // A start still waiting to run is dropped too, so no rotation begins once the state has
        // moved on.
        removeCallbacks(rotationStart);
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    public final void resetTimer() {
        if (timerTask != null) {
            mainHandler.removeCallbacks(timerTask);
            timerTask = null;
        }
        elapsedMillis = 0L;
    }
}
