/*
 * A tab label that paints its text with a horizontal gradient while selected and in normalColor
 * otherwise. setSelected flips gradientEnabled and reapplies the colors. onSizeChanged rebuilds
 * the gradient once the view has a real width, since the shader spans from x 0 to the measured
 * width.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selnerel.qianfanjs.R;

public class GradientTabTextView extends AppCompatTextView {

    public int normalColor = 0xFF666666;                 // 默认文字颜色
    public int gradientStartColor = 0xFF4A90E2; // 渐变起始颜色
    public int gradientEndColor = 0xFF50E3C2;    // 渐变结束颜色
    /**
     * Also set by setSelected, so the selection state overrides the styled value after
     * construction.
     */
    public boolean gradientEnabled = false;

    public GradientTabTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public GradientTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GradientTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTabTextView);

            normalColor = typedArray.getColor(R.styleable.GradientTabTextView_normalColor, normalColor);
            gradientStartColor = typedArray.getColor(R.styleable.GradientTabTextView_gradientStartColor, gradientStartColor);
            gradientEndColor = typedArray.getColor(R.styleable.GradientTabTextView_gradientEndColor, gradientEndColor);
            gradientEnabled = typedArray.getBoolean(R.styleable.GradientTabTextView_gradientEnabled, false);
            typedArray.recycle();
        }
        // Runs even without attributes, so the normal color is applied at construction.
        applyTextColors();
    }

    public final void applyTextColors() {
        // At construction the measured width is 0, which gives a zero-length gradient; the shader
        // is built again from onSizeChanged.
        if (gradientEnabled) {
            // 获取当前TextView宽度以应用正确渐变方向
            LinearGradient gradient = new LinearGradient(
                    0, 0, getMeasuredWidth(), 0,
                    gradientStartColor, gradientEndColor,
                    Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        } else {
            // A shader would take over from the text color, so it is removed before normalColor is
            // set.
            getPaint().setShader(null);
            setTextColor(normalColor);
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the gradient depends on width, so a plain color needs no rebuild.
        if (gradientEnabled && w > 0) {
            applyTextColors();
        }
    }

    public void setNormalColor(int color) {
        normalColor = color;
        // While the gradient is shown, the new color is only stored; it is applied when the tab is
        // deselected.
        if (!gradientEnabled) {
            applyTextColors();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skips the rebuild when the state has not changed.
        if (gradientEnabled != selected) {
            gradientEnabled = selected;
            applyTextColors();
        }
    }
}
