/*
 * Draws a white progress arc inside a square the size of the measured width. The arc starts at the
 * top and sweeps clockwise in proportion to progress over maxProgress, and onMeasure stores the
 * width that onDraw uses for both axes.
 */
package com.quadalio.accelerator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.just.agentweb.R;

public class CircleProgress extends View {


    public Paint paint;


    public int progress = 0;//当前进度

    public int maxProgress = 100;//最大进度

    /**
     * Stroke width in pixels; the arc rectangle is inset by this amount on every side.
     */
    public float strokeWidth = 10;//圆弧宽度大小

    public RectF arcRect; // 圆弧矩形区域

    public Rect bounds;


    public float measuredWidth; // 控件宽度

    //进度值
    public ValueAnimator animator = null;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        this.arcRect = new RectF(); // 初始化圆弧矩形区域
        this.bounds = new Rect(); // 初始化控件边界矩形
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景圆形
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, measuredWidth / 2 - strokeWidth, paint);
        // The arc below sweeps progress * 360 / maxProgress degrees in integer math, starting from
        // 270, the top. For example, progress 25 of 100 gives 90 degrees. maxProgress must be
        // nonzero.
        paint.setColor(getResources().getColor(R.color.white)); // 弧线颜色

        // 设置圆弧矩形区域
        arcRect.set(strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredWidth - strokeWidth);
        // 绘制弧线
        canvas.drawArc(arcRect, 270, progress * 360 / maxProgress, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, so a view taller or shorter than it is wide still draws within a
        // width-sized square.
        measuredWidth = getMeasuredWidth();
    }
}
