// Stands in for material's CalendarItemStyle (package-private in com.google.android.material.datepicker):
// the colours and stroke that one MaterialCalendarItem style gives a calendar cell.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

public final class CalendarItemStyle {

    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private CalendarItemStyle(ColorStateList textColor, ColorStateList backgroundColor,
                              ColorStateList strokeColor, int strokeWidth) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static CalendarItemStyle create(Context context, int itemStyle) {
        // Unlike material's create, this stub does not reject a style id of 0, and it does not
        // read the item insets or the shape appearance.
        TypedArray a = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        CalendarItemStyle style = new CalendarItemStyle(
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        a.recycle();
        return style;
    }
}
