/*
 * Custom view that draws a single dashed line through its centre, either vertically or
 * horizontally. The constructor reads color and orientation from XML attributes, then builds the
 * one Paint that onDraw reuses on every draw. The mask constructor fills in defaults for omitted
 * arguments.
 */
package com.norneria.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norneria.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashedLineView extends View {
    public final Paint paint;
    public int lineColor;
    public boolean vertical;

    public DashedLineView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take defaults.
        this(context, null, 0, 6, null);
    }

    // Bits in mask select the default value for attrs (2) and defStyleAttr (4).
    public DashedLineView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (this.vertical) {
            // The line runs top to bottom at half the width; a 10-pixel-wide view draws at x = 5.
            canvas.drawLine(getWidth() / 2.0f, 0.0f, getWidth() / 2.0f, getHeight(), this.paint);
        } else {
            canvas.drawLine(0.0f, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, this.paint);
        }
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.lineColor = -10395295;
        this.vertical = true;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashedLineView, 0, 0);
        try {
            this.lineColor = typedArray.getColor(R.styleable.DashedLineView_lineColor, -10395295);
            // Orientation value 1, also the default, means vertical; any other value gives a
            // horizontal line.
            this.vertical = typedArray.getInt(R.styleable.DashedLineView_orientation, 1) == 1;
            // On success the array is recycled here, before the paint is built; the catch block
            // covers a failure while reading.
            typedArray.recycle();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(this.lineColor);
            paint.setStrokeWidth(2.0f);
            paint.setStyle(Paint.Style.STROKE);
            // Dashes are 8 pixels drawn and 8 skipped, with zero phase.
            paint.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
            this.paint = paint;
        } catch (Throwable th) {
            typedArray.recycle();
            throw th;
        }
    }
}
