/*
 * TextView that paints its text with a two-color linear gradient, read from XML attributes with
 * red and blue as defaults. A flag can limit the gradient to the selected state. onDraw attaches
 * the shader to the view's own paint only for the duration of the base text drawing, then removes
 * it.
 */
package com.norneria.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norneria.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GradientTextView extends AppCompatTextView {
    public int endColor;
    public boolean gradientOnlyWhenSelected;
    public int startColor;

    public GradientTextView(Context context) {
        this(context, null, 2, null);
    }

    // Bit 2 in mask selects the default (null) for attrs.
    public GradientTextView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 is set, attrs falls back to null, as the one-argument constructor does with
        // mask 2.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.startColor = Color.RED;
        this.endColor = Color.BLUE;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        try {
            this.startColor = typedArray.getColor(R.styleable.GradientTextView_gradientStartColor, Color.RED);
            this.endColor = typedArray.getColor(R.styleable.GradientTextView_gradientEndColor, Color.BLUE);
            this.gradientOnlyWhenSelected = typedArray.getBoolean(R.styleable.GradientTextView_selectedGradient, false);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint paint = getPaint();
        float textWidth = paint.measureText(getText().toString());
        // The gradient runs diagonally from the origin to (text width, text size) and clamps
        // beyond that, so wider views keep the end color past the text.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, textWidth, getTextSize(), new int[]{this.startColor, this.endColor}, null, Shader.TileMode.CLAMP);
        // Applies the gradient when the flag is off, or when it is on and the view is selected;
        // otherwise the normal text color is used.
        if (!this.gradientOnlyWhenSelected || isSelected()) {
            paint.setShader(linearGradient);
        }
        super.onDraw(canvas);
        // The paint belongs to the view, so the shader is cleared to keep it from leaking into
        // later measuring or drawing.
        paint.setShader(null);
    }
}
