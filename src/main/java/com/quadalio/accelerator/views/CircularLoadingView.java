/*
 * Draws a ring of scaleCount radial tick marks whose colors depend on state. At state 0 every tick
 * is startColor, for values other than 0 and 1 every tick is endColor, and at 1 a gradient from
 * startColor to endColor rotates with angle. setupAnimator, called from init, sets up a repeating
 * 0-to-360 float animation whose updates set angle and request a redraw, but it does not start it.
 * stopAnimation cancels it and runs on detach, and onSizeChanged computes the center and radius
 * that onDraw uses.
 */
package com.quadalio.accelerator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selnerel.qianfanjs.R;

import unnamed.AppLog;

public class CircularLoadingView extends View {

    public int startColor;
    public  int endColor;

    // 0: 未开始, 1: 渐变, 其他: 结束
    public int state = 0;

    public int strokeWidth;
    public Paint paint;
    public int scaleCount ;
    public RectF arcRect;
    public float angle; // 当前旋转角度
    public float radius; // 刻度所在圆的半径
    public float centerX, centerY;

    public ValueAnimator animator;


    /**
     * No attributes are passed, so init keeps all its defaults.
     */
    public CircularLoadingView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates the result. Halfway from FFDD9F to
     * FF6C1C, green 221 toward 108 gives 164 and blue 159 toward 28 gives 93. Ratio 0 returns
     * color1 and ratio 1 returns color2.
     */
    public final int blendColor(int color1, int color2, float ratio) {
        int a1 = Color.alpha(color1);
        int rR1 = Color.red(color1);
        int rG1 = Color.green(color1);
        int rB1 = Color.blue(color1);

        int a2 = Color.alpha(color2);
        int rR2 = Color.red(color2);
        int rG2 = Color.green(color2);
        int rB2 = Color.blue(color2);

        int a = (int) (a1 + (a2 - a1) * ratio);
        int r = (int) (rR1 + (rR2 - rR1) * ratio);
        int g = (int) (rG1 + (rG2 - rG1) * ratio);
        int b = (int) (rB1 + (rB2 - rB1) * ratio);

        return Color.argb(a, r, g, b);
    }

    public final void updateAngle(ValueAnimator animation) {
        angle = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void setupAnimator() {
        // One full turn every 2.3 seconds at constant speed, repeating until cancelled.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(2300); // 设置旋转周期为2.3秒
        animator.setInterpolator(new LinearInterpolator()); // 线性插值器确保匀速旋转
        animator.setRepeatCount(ValueAnimator.INFINITE); // 设置无限重复
        animator.addUpdateListener(animation -> updateAngle(animation)); // 更新角度
    }
    // 公共方法引用动画取消
    public void stopAnimation() {
        // isRunning guards against cancelling an animator that was never started or has already
        // stopped.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            AppLog.log("DKLJ", "button stopAnimation");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate(); // 窗口附加时重绘进行初始化
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(); // 窗口分离时取消动画释放资源
    }

    /**
     * Defaults are set first and styled attributes override them.
     */
    public final void init(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        strokeWidth = 4;
        // The default of 60 ticks places ticks 6 degrees apart in onDraw.
        scaleCount = 60;
        startColor = Color.parseColor("#FFDD9F"); // 起始颜色
        endColor = Color.parseColor("#FF6C1C");

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularLoadingView);
            startColor = a.getColor(R.styleable.CircularLoadingView_startColor, startColor);
            endColor = a.getColor(R.styleable.CircularLoadingView_endColor, endColor);
            // The attribute is a dimension converted to whole pixels, while the default 4 is
            // already in pixels.
            strokeWidth = a.getDimensionPixelSize(R.styleable.CircularLoadingView_scaleStrokeWidth, strokeWidth);
            scaleCount = a.getInt(R.styleable.CircularLoadingView_scaleCount, scaleCount);
            a.recycle();
        }

        arcRect = new RectF();
        // The paint width is set after the attributes are read, so a styled width takes effect.
        paint.setStrokeWidth(strokeWidth);
        setupAnimator(); // 设置动画配置

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcRect.set(strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f, h - strokeWidth / 2f);
        centerX = w / 2f;
        centerY = h / 2f;
        // The radius fits the smaller side minus half a stroke; for a 100x80 view with width 4 it
        // is 38.
        radius = Math.min(w, h) / 2f - strokeWidth / 2f; // 为保证充分利用控件，半径减去线宽
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 60 ticks, angleStep is 6 and tick i sits at 270 + 6i degrees. 270 is the top
        // because screen y grows downward, so ticks run clockwise.
        float angleStep = 360f / scaleCount;
        // Ticks cover the outer 12% of the radius, drawn from the circle inward.
        float lineLength = radius * 0.12f;
        for (int i = 0; i < scaleCount; i++) {
            float startAngle = i * angleStep + 270;
            double radians = Math.toRadians(startAngle);
            float outerX = centerX + (float) (radius * Math.cos(radians));
            float outerY = centerY + (float) (radius * Math.sin(radians));
            float innerX = centerX + (float) ((radius - lineLength) * Math.cos(radians));
            float innerY = centerY + (float) ((radius - lineLength) * Math.sin(radians));

            // Measures how far clockwise this tick lies from the head at angle + 270, mapped into
            // 0..1. With angle 0, the top tick gives 0, and the tick at 360 gives (0 - 270 + 360)
            // % 360 = 90, so 0.25.
            float relAngle = (startAngle + 360) % 360 - ((angle + 270) % 360);
            float gradientPosition = (relAngle + 360) % 360 / 360f;

            int color;
            if (state == 0) {
                color = startColor;
            } else if (state == 1) {
                color = blendColor(startColor, endColor, gradientPosition);
            } else {
                color = endColor;
            }

            paint.setColor(color);
            canvas.drawLine(outerX, outerY, innerX, innerY, paint);
        }
    }

    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
        invalidate();
    }

    /**
     * No redraw is requested here, so the new colors show at the next onDraw, such as one
     * triggered by the animator.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Used for inflation from XML; styled attributes override the defaults set in init.
     */
    public CircularLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


}
