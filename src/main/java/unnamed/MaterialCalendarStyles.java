package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;

public final class MaterialCalendarStyles {

    public final bg dayStyle;
    public final bg dayTodayStyle;
    public final bg daySelectedStyle;
    public final bg dayInvalidStyle;

    public final bg yearStyle;
    public final bg yearSelectedStyle;
    public final bg yearTodayStyle;

    public final Paint paint;

    public MaterialCalendarStyles(Context context) {
        // Attributes are read with the MaterialCalendar styleable from the style that tf0.d
        // returns for materialCalendarStyle.
        TypedArray styledAttributes =
                context.obtainStyledAttributes(
                        tf0.d(context, R.attr.materialCalendarStyle,
                                com.google.android.material.datepicker.b.class.getCanonicalName()),
                        R.styleable.MaterialCalendar);

        // Each style id defaults to 0 when the theme does not set the attribute. In that case bg.a
        // receives 0.
        dayStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayStyle, 0
                )
        );
        dayInvalidStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayInvalidStyle, 0
                )
        );
        daySelectedStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_daySelectedStyle, 0
                )
        );
        dayTodayStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_dayTodayStyle, 0
                )
        );

        // The fill color must be read here, before recycle. It is only used later, when the paint
        // is built.
        ColorStateList rangeFillColor = dg0.a(
                context,
                styledAttributes, R.styleable.MaterialCalendar_rangeFillColor
        );

        yearStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearStyle, 0
                )
        );
        yearSelectedStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearSelectedStyle, 0
                )
        );
        yearTodayStyle = bg.a(
                context, styledAttributes.getResourceId(
                        R.styleable.MaterialCalendar_yearTodayStyle, 0
                )
        );

        paint = new Paint();
        // Only the default color of the state list is used, so per-state colors have no effect on
        // this paint.
        paint.setColor(rangeFillColor.getDefaultColor());

        // This must stay last. The TypedArray may not be read after it is recycled.
        styledAttributes.recycle();
    }
}
