/*
 * Moves a view by offsets measured from a captured layout position instead of from its current
 * position. captureLayout must run after each layout pass so that later offset calls are computed
 * against the new base position.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

    public final View view;

    public int topAndBottomOffset;
    public int leftAndRightOffset;

    public int layoutTop;
    public int layoutLeft;

    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Each call applies only the difference between the wanted offset and the current one. For
     * example, with layoutTop 100, a current top of 110 and a wanted offset of 25, the view moves
     * by 15 and its top becomes 125.
     */
    public void updateOffsets() {
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftAndRightOffset - (view.getLeft() - layoutLeft));
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    public void captureLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (horizontalOffsetEnabled && leftAndRightOffset != offset) {
            leftAndRightOffset = offset;
            updateOffsets();
            return true;
        }
        return false;
    }

    /**
     * Returns false, with nothing moved, when vertical offsets are disabled or the value is
     * unchanged.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (verticalOffsetEnabled && topAndBottomOffset != offset) {
            topAndBottomOffset = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
