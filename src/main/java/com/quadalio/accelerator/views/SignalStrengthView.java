/*
 * Shows a signal level from 1 to 5 as a filled dot with three concentric arcs above it, lighting
 * more arcs as the level rises. setSignalLevel turns a numeric reading into the level and requests
 * a redraw, and onDraw sizes every shape from the view width. Levels 1 and 2 share one color and
 * levels 3 to 5 another, while unlit parts use inactiveColor.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 使用固定颜色表示信号强度的视图：一个实心圆点和三段圆弧
 */
public final class SignalStrengthView extends View {
    public final Paint paint;
    public final int level1Color = 0xFFFFE600;
    public final int level2Color = 0xFFFFE600;
    public final int level3Color = 0xFF7C41FF;
    public final int level4Color = 0xFF7C41FF;
    public final int level5Color = 0xFF7C41FF;
    public final int inactiveColor = 0xFF666E7A;
    public int signalLevel;

    public SignalStrengthView(Context context) {
        this(context, null, 0);
    }

    public SignalStrengthView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SignalStrengthView(Context context, AttributeSet attributeSet, int attributeSetId) {
        super(context, attributeSet, attributeSetId);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float)this.getWidth();
        float height = (float)this.getHeight();
        float centerX = width / 2.0F;
        // The dot sits near the bottom and the arcs grow upward from it. For width 100, the dot
        // radius is 5, the arcs have radii 20, 40 and 60, and the stroke is about 8.3.
        float centerY = height * 0.9F;
        float radius = width / 20.0F;
        float arcSpacing = width / 5.0F;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(signalLevel < 1 ? (signalLevel < 0 ? inactiveColor : inactiveColor) : (signalLevel != 1 ? (signalLevel != 2 ? (signalLevel != 3 ? (signalLevel != 4 ? (signalLevel != 5 ? inactiveColor : level5Color) : level4Color) : level3Color) : level2Color) : level1Color));
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Arc i is lit only when i is below signalLevel. Level 1 lights none, level 2 the
        // innermost, level 3 two, and levels 4 and 5 all three.
        for(int i = 1; i < 4; ++i) {
            float resultRadius = arcSpacing * i;
            paint.setStrokeWidth(width / 12.0F);
            paint.setColor(i < signalLevel ? (signalLevel < 0 ? inactiveColor : (signalLevel != 1 ? (signalLevel != 2 ? (signalLevel != 3 ? (signalLevel != 4 ? (signalLevel != 5 ? inactiveColor : level5Color) : level4Color) : level3Color) : level2Color) : level1Color)) : inactiveColor);
            // Canvas angles start at 3 o'clock and run clockwise, so 230 to 310 degrees is an
            // 80-degree band centered straight up.
            canvas.drawArc(new RectF(centerX - resultRadius, centerY - resultRadius, centerX + resultRadius, centerY + resultRadius),230.0F, 80.0F, false, paint);
        }
    }

    public final void setSignalLevel(Long conn) {
        int newSignal;
        // Smaller readings give a higher level: below 40 gives 5, below 50 gives 4, below 100
        // gives 3 and below 200 gives 2. A reading of 200 or more, a negative value or null gives
        // 1.
        if(conn != null && conn >= 0L) {
            if (conn < 40) {
                newSignal = 5;
            } else if (conn < 50) {
                newSignal = 4;
            } else if (conn < 100) {
                newSignal = 3;
            } else if (conn < 200) {
                newSignal = 2;
            } else {
                newSignal = 1;
            }
        } else {
            newSignal = 1;
        }
        this.signalLevel = newSignal;
        this.invalidate();
    }
}
