/*
 * Draws a row of text tabs that split the width evenly around tabSpacing gaps, with an indicator
 * bitmap under the selected label. A tap, detected from the ACTION_DOWN and ACTION_UP positions,
 * picks the tab whose slot holds the touch and passes it to setCurrentTab. setCurrentTab notifies
 * the listener and starts a slide animation. The slide starts under the finger and moves toward
 * the tab's slot through a Runnable that reposts itself about every 16 ms. While animating is
 * true, onDraw takes the indicator position from animX instead of currentTab.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selnerel.qianfanjs.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorTabLayout extends View {
    /**
     * Replaced as a whole by setTabs. With an empty list, onDraw draws nothing and touches fall
     * through to View.
     */
    public List<String> tabs = new ArrayList<>();
    public int currentTab = 0;
    public int indicatorColor;
    public float indicatorHeight;
    public float indicatorWidth;
    public float tabSpacing;
    public float textSizeNormal;
    public float textSizeSelected;
    public int textColorNormal;
    public int textColorSelected;

    public Paint bitmapPaint; // 用于绘制 Bitmap 的画笔
    public TextPaint textPaint; // 用于绘制文字的画笔
    public OnTabSelectedListener tabListener;


    public RectF indicatorRect;

    public Bitmap indicatorBitmap;
    public float indicatorRadius;

    /**
     * The last ACTION_DOWN x. It is also where the slide starts when setCurrentTab is called
     * without a touch; it is initially 0.
     */
    public float downX = 0;  // 记录按下的X坐标

    public float animX = 0; // 动画X坐标
    public float targetX = 0; // 目标X坐标
    public boolean animating = false; // 是否正在动画


    public IndicatorTabLayout(Context context) {
        this(context, null);
    }

    public IndicatorTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorTabLayout);

        textSizeNormal = typedArray.getDimension(R.styleable.IndicatorTabLayout_textSizeNormal, spToPx(14));
        textSizeSelected = typedArray.getDimension(R.styleable.IndicatorTabLayout_textSizeSelected, spToPx(16));
        textColorNormal = typedArray.getColor(R.styleable.IndicatorTabLayout_textColorNormal, 0xFF666666);
        textColorSelected = typedArray.getColor(R.styleable.IndicatorTabLayout_textColorSelected, 0xFF000000);

        indicatorColor = typedArray.getColor(R.styleable.IndicatorTabLayout_indicatorColor, 0xFF000000);
        indicatorHeight = typedArray.getDimension(R.styleable.IndicatorTabLayout_indicatorHeight, dpToPx(8));
        indicatorWidth = typedArray.getDimension(R.styleable.IndicatorTabLayout_indicatorWidth, dpToPx(20));
        tabSpacing = typedArray.getDimension(R.styleable.IndicatorTabLayout_tabSpacing, dpToPx(20));

        indicatorRadius = indicatorHeight / 2;

        typedArray.recycle();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        // Null if decoding fails, in which case onDraw skips the indicator.
        indicatorBitmap =  BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_tab_indicator);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置对齐方式为居中
        indicatorRect = new RectF();
    }

    public int getCurrentPosition() {
        return currentTab; // 返回当前选中的标签页索引
    }
    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
        invalidate(); // 重新绘制布局
    }

    // 获取文字高度
    private float getTextHeight() {
        textPaint.setTextSize(textSizeSelected);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    public final void startIndicatorAnimation() {
        // Uses the same slot math as onDraw. With width 300, 3 tabs and spacing 20, each tab is
        // (300 - 40) / 3 = 86.67 wide, and tab 1 centers at 86.67 + 20 + 43.33 = 150.
        float tabWidthPx = (getWidth() - tabSpacing * (tabs.size() - 1)) / tabs.size();
        float newCenterX = tabWidthPx * currentTab + tabSpacing * currentTab + tabWidthPx / 2f;
        float newIndicatorLeft = newCenterX - indicatorWidth / 2f;

        // While a slide runs, a new call leaves targetX unchanged; once the slide ends, onDraw
        // places the indicator from currentTab.
        if (!animating) {
            animating = true;
            animX = downX - indicatorWidth / 2f;  // 从按下位置开始动画
            targetX = newIndicatorLeft;
            post(new Runnable() {
                @Override
                public void run() {
                    if (Math.abs(animX - targetX) > 1f) {
                        // Each frame covers 20% of the remaining distance. A 100 px gap shrinks to
                        // 80, then 64, and so on, dropping under 1 px after 21 frames, about 336
                        // ms.
                        animX += (targetX - animX) * 0.2f;
                        invalidate();
                        postDelayed(this, 16); // 约60fps
                    } else {
                        animating = false;
                        // Snapping to targetX removes the sub-pixel remainder.
                        animX = targetX;
                        invalidate();
                    }
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty()) return;

        float totalWidth = getWidth();
        float tabWidth = (totalWidth - tabSpacing * (tabs.size() - 1)) / tabs.size();
        float centerY = getHeight() / 2f;
        // Measured at the selected text size, so the indicator sits at the same height for every
        // tab.
        float textHeight = getTextHeight();
        float textCenterY = centerY + textHeight / 2;
        // Centers the indicator on the line half a text height below the view center, near the
        // bottom of the labels.
        float indicatorY = textCenterY - indicatorHeight / 2f;

        // 动画用的指示器左边坐标
        float indicatorLeft;
        if (animating) {
            indicatorLeft = animX;
        } else {
            float centerX = tabWidth * currentTab + tabSpacing * currentTab + tabWidth / 2f;
            indicatorLeft = centerX - indicatorWidth / 2f;
        }
        // Drawn before the text so the labels paint over the indicator.
        if (indicatorBitmap != null) {
            indicatorRect.set(indicatorLeft, indicatorY, indicatorLeft + indicatorWidth, indicatorY + indicatorHeight);
            canvas.drawBitmap(indicatorBitmap, null, indicatorRect, bitmapPaint);
        }

        // 绘制文字...
        for (int i = 0; i < tabs.size(); i++) {
            String text = tabs.get(i);
            float textX = tabWidth * i + tabSpacing * i + tabWidth / 2f;
            textPaint.setColor(i == currentTab ? textColorSelected : textColorNormal);
            textPaint.setTextSize(i == currentTab ? textSizeSelected : textSizeNormal);

            // 计算Y轴基线，让文字垂直居中
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so this moves the baseline down by half the glyph height,
            // centering the text on centerY. textX is the slot center because the paint aligns
            // text to the center.
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, textX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tabs.isEmpty()) return super.onTouchEvent(event);

        float touchX = event.getX();
        float totalWidth = getWidth();
        float tabWidth = (totalWidth - tabSpacing * (tabs.size() - 1)) / tabs.size();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchX;  // 记录按下位置
                // Returning true claims the gesture, so ACTION_UP is delivered here.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement under 10 px counts as a tap; larger moves select nothing.
                if (Math.abs(touchX - downX) < 10) {
                    // 判断点击的是哪个 Tab
                    float currentX = 0;
                    for (int i = 0; i < tabs.size(); i++) {
                        // Touches in a spacing gap match no slot. At width 300 with three tabs, x
                        // 100 falls between tab 0, which ends at 86.67, and tab 1, which starts at
                        // 106.67.
                        if (touchX >= currentX && touchX <= currentX + tabWidth) {
                            if (i >= 0 && i < tabs.size()) {
                                setCurrentTab(i);
                            }
                            break;
                        }
                        currentX += tabWidth + tabSpacing;
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setCurrentTab(int index) {
        // Out-of-range and already-selected indexes are ignored, so the listener is only called on
        // a real change, before the slide starts.
        if (index >= 0 && index < tabs.size() && index != currentTab) {  // 范围检查
            currentTab = index;
            if (tabListener != null) {
                tabListener.onTabSelected(index);
            }
            startIndicatorAnimation();
            invalidate();
        }
    }
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }

    public final float dpToPx(float dp) {
        // Adds 0.5 to the float result, so 20 dp at density 2 gives 40.5 px.
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    public final float spToPx(float sp) {
        // Works like dpToPx but uses the font scale: 14 sp at scaled density 2 gives 28.5.
        return sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

}
