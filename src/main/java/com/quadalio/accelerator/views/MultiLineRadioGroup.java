/*
 * Lays out radio buttons so that they wrap. In horizontal orientation children flow left to right
 * and start a new row when the next one would pass the right padding. In vertical orientation they
 * flow top to bottom and start a new column at the bottom padding. onMeasure picks the pass by
 * orientation, and that pass measures each child, stores its rectangle in childBounds and returns
 * the cross-axis size. onLayout then places each child at its stored rectangle, so a measure pass
 * must fill the map before layout reads it.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 可换行的RadioGroup
 */
public class MultiLineRadioGroup extends RadioGroup {
    /**
     * Maps each child view to its Rect in this group's coordinates. The map is cleared and rebuilt
     * on every measure pass and read by onLayout, and entries are keyed by the view object itself.
     */
    public Map childBounds = new HashMap();

    public MultiLineRadioGroup(Context paramContext) {
        this(paramContext , null);
    }
    
    public MultiLineRadioGroup(Context paramContext , AttributeSet paramAttributeSet) {
        super(paramContext , paramAttributeSet);
    }
    
    public final int measureHorizontal(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // width is the right edge a child may reach (spec size minus right padding). widthLimit,
        // the room between the two paddings, is what children are measured against.
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        final int widthLimit = width - getPaddingLeft();
        final int widthSpec = MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.getMode(widthMeasureSpec));
        final int heightSpec = MeasureSpec.makeMeasureSpec(height - (getPaddingTop() + getPaddingBottom()), MeasureSpec.getMode(heightMeasureSpec));
        
        int maxHeight = 0;
        
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        
        childBounds.clear();
        
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            int childWidth = childLeft + child.getMeasuredWidth();
            // Wrap rule: a spec width of 300 with padding 10 gives width 290. Children 120 wide
            // sit at 10..130 and 130..250, and the third would end at 370, so it moves to 10..130
            // on the next row, one row height lower. A first child that is too wide also wraps,
            // but maxHeight is still 0, so it stays on the top row.
            if (childWidth > width) {
                childLeft = getPaddingLeft();
                childTop += maxHeight;
                childWidth = childLeft + child.getMeasuredWidth();
                
                // The new row's height starts from the child that opens it, not from the previous
                // row's tallest child.
                maxHeight = child.getMeasuredHeight();
            }
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            
            int childHeight = childTop + child.getMeasuredHeight();
            
            childBounds.put(child, new Rect(childLeft, childTop, childWidth, childHeight));
            
            childLeft = childWidth;
        }
        
        // childTop is the top of the last row, so adding that row's height and the bottom padding
        // gives the full height. An empty group gives just the two paddings.
        int resultHeight = childTop + maxHeight + getPaddingBottom();
        
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        
        switch (hMode) {
        case MeasureSpec.EXACTLY:
            // Parent has imposed an exact size on us
            resultHeight = height;
            break;
        
        // AT_MOST caps the wrapped height at the parent's limit, while UNSPECIFIED keeps the
        // content height.
        case MeasureSpec.AT_MOST:
            resultHeight = Math.min(resultHeight , height);
            break;
        default:
            break;
        }
        return resultHeight;
    }
    
    public final int measureVertical(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Mirrors measureHorizontal with the axes swapped. height is the lowest bottom edge a
        // child may reach, and a child crossing it starts a new column to the right, offset by the
        // widest child of the previous column.
        final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom();
        final int widthSpec = MeasureSpec.makeMeasureSpec(width - (getPaddingLeft() + getPaddingRight()), MeasureSpec.getMode(widthMeasureSpec));
        final int heightLimit = height - getPaddingTop();
        final int heightSpec = MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.getMode(heightMeasureSpec));
        
        int maxWidth = 0;
        
        int childTop = getPaddingTop();
        int childLeft = getPaddingLeft();
        
        childBounds.clear();
        
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            int childHeight = childTop + child.getMeasuredHeight();
            if (childHeight > height) {
                childTop = getPaddingTop();
                childLeft += maxWidth;
                childHeight = childTop + child.getMeasuredHeight();
                
                maxWidth = child.getMeasuredWidth();
            }
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            
            int childWidth = childLeft + child.getMeasuredWidth();
            
            childBounds.put(child, new Rect(childLeft, childTop, childWidth, childHeight));
            
            childTop = childHeight;
        }
        
        int resultWidth = childLeft + maxWidth + getPaddingRight();
        
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        
        switch (wMode) {
        case MeasureSpec.EXACTLY:
            // Parent has imposed an exact size on us
            resultWidth = width;
            break;
        
        case MeasureSpec.AT_MOST:
            resultWidth = Math.min(resultWidth , width);
            break;
        default:
            break;
        }
        
        return resultWidth;
    }
    
    @Override
    public void onLayout(boolean changed , int left , int top , int right , int bottom) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Expects the last measure pass to have stored a Rect for this exact child view.
            Rect bounds = (Rect) childBounds.get(child);
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
        
        // Only the cross axis is computed, and the other dimension is the spec size as given,
        // whatever its mode.
        int mMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        final int orientation = getOrientation();
        
        switch (orientation) {
        
        case LinearLayout.HORIZONTAL: {
            mMeasuredHeight = measureHorizontal(widthMeasureSpec , heightMeasureSpec);
            break;
        }
        
        case LinearLayout.VERTICAL: {
            mMeasuredWidth = measureVertical(widthMeasureSpec , heightMeasureSpec);
            break;
        }
        
        default:
            break;
        
        }
        
        setMeasuredDimension(mMeasuredWidth , mMeasuredHeight);
        
    }
}
