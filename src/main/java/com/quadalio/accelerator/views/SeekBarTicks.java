/*
 * Draws evenly spaced vertical tick marks on a seek bar, one at each inner step between 0 and max,
 * before the bar itself paints on top. Each tick spans tickRatio of the padded height and is
 * centered vertically.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTicks extends AppCompatSeekBar {

  public Paint tickPaint;
  public float tickRatio = 0.6f;

  public SeekBarTicks(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaint(context, attrs, defStyle);
  }

  public SeekBarTicks(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint(context, attrs, android.R.attr.seekBarStyle);
  }

  public final void drawTicks(Canvas canvas) {


    int availableWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();

    float height =
        getHeight() - this.getPaddingBottom() - this.getPaddingTop();

    // bleed is the gap left above and below each tick. For example, a padded height of 50 with
    // ratio 0.6 leaves (50 - 30) / 2 = 10.
    int bleed = (int) ((height - height * tickRatio) / 2);

    // Integer step width, so getMax() must be above zero. The remainder is dropped: for 100 px and
    // max 3, ticks fall 33 and 66 px past the left padding.
    int dx = availableWidth / getMax();

    for (int i = 1; i < getMax(); i++) {
      canvas.drawLine(dx * i + this.getPaddingLeft(),
          getPaddingTop() + bleed,
          dx * i + this.getPaddingLeft(),
          getHeight() - this.getPaddingBottom() - bleed,
          tickPaint);
    }
  }


  public final void initPaint(Context context, AttributeSet attrs, int defStyle) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        new int[]{
            android.R.attr.secondaryProgress
        },defStyle, 0
    );

    tickPaint = new Paint();
    tickPaint.setColor(context.getResources().getColor(android.R.color.black));
    typedArray.recycle();
  }

  @Override
  public synchronized void onDraw(Canvas canvas) {

    // Ticks are drawn first so the track and thumb paint over them.
    drawTicks(canvas);

    super.onDraw(canvas);
  }
}
