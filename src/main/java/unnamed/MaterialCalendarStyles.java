/*
 * Resolves the theme's calendar style once and builds cell styles from its attributes. There are
 * four day styles (normal, invalid, selected, today) and three year styles (normal, selected,
 * today). It also builds a Paint filled with the default color of the range fill color. All values
 * are read in the constructor and held in final fields, so a theme change needs a new instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/**
 * Holds style objects only; the calendar code that draws cells reads these fields.
 */
public final class MaterialCalendarStyles {

    /**
     * These four day styles and the three year styles below each come from one attribute of the
     * resolved calendar style.
     */
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayInvalidStyle;

    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearTodayStyle;

    /**
     * Its color is set once from the range fill color, and only the color is configured.
     */
    public final Paint paint;

    public MaterialCalendarStyles(Context context) {
        // Attributes are read with the MaterialCalendar styleable from the style that
        // MaterialAttributes.resolveOrThrow returns for materialCalendarStyle.
        TypedArray styledAttributes =
                context.obtainStyledAttributes(
                        MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle,
                                MaterialCalendar.class.getCanonicalName()),
                        R.styleable.MaterialCalendar);

        // Each style id defaults to 0 when the theme does not set the attribute. In that case
        // CalendarItemStyle.create receives 0.
        dayStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayStyle, 0
                )
        );
        dayInvalidStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayInvalidStyle, 0
                )
        );
        daySelectedStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_daySelectedStyle, 0
                )
        );
        dayTodayStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayTodayStyle, 0
                )
        );

        // The range fill is read as a ColorStateList, but only its default color is used below, so
        // state-specific colors have no effect on the paint.
        ColorStateList rangeFillColor = MaterialResources.getColorStateList(
                context,
                styledAttributes, R.styleable.MaterialCalendar_rangeFillColor
        );

        yearStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearStyle, 0
                )
        );
        yearSelectedStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearSelectedStyle, 0
                )
        );
        yearTodayStyle = CalendarItemStyle.create(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearTodayStyle, 0
                )
        );

        // getDefaultColor is called directly on the returned list, so the theme must define
        // rangeFillColor for construction to succeed.
        paint = new Paint();
        paint.setColor(rangeFillColor.getDefaultColor());

        // Recycling must come after the last attribute read, because a recycled TypedArray cannot
        // be read again.
        styledAttributes.recycle();
    }
}
