/*
 * A settings-style row that inflates its own layout into itself and keeps references to its title,
 * icon, arrow, side text and divider views. Only the constructor that takes attributes reads
 * centerTitle, centerIcon and centerShowLine and applies them through updateViews. The other
 * constructors leave the views as the layout defines them.
 */
package com.quadalio.accelerator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * 用户中心条目布局
 */
public class UserCenterItemView extends RelativeLayout {
    public ImageView iconView , arrowView;
    public TextView titleView;
    public TextView bandCodeView;
    
    public View dividerView;
    
    public String titleText;
    public int iconResId;
    public boolean showDivider;
    
    public UserCenterItemView(Context context , AttributeSet attrs , int defStyleAttr) {
        super(context , attrs , defStyleAttr);
        initViews(context);
    }
    
    public UserCenterItemView(Context context) {
        super(context);
        initViews(context);
    }
    
    public final void initViews(Context ctx) {
        // Passing this as the root adds the inflated views as children of this RelativeLayout, so
        // the findViewById calls below search them.
        View.inflate(ctx , R.layout.layout_center_itemview , this);
        titleView = findViewById(R.id.m_title);
        bandCodeView = findViewById(R.id.band_code);
        iconView = findViewById(R.id.m_icon);
        arrowView = findViewById(R.id.arrow_wz);
        dividerView = findViewById(R.id.view_line);
    }
    
    public void updateViews() {
        titleView.setText(titleText);
        iconView.setImageResource(iconResId);
        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the divider but keeps its space, so the row height does not change.
            dividerView.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Switches the row to showing a value: the text becomes visible and the arrow is removed from
     * the layout with GONE.
     */
    public void setView(String str) {
        bandCodeView.setText(str);
        bandCodeView.setVisibility(VISIBLE);
        arrowView.setVisibility(GONE);
    }
    
    public UserCenterItemView(Context context , AttributeSet attrs) {
        super(context , attrs);
        initViews(context);
        TypedArray typed = context.obtainStyledAttributes(attrs , R.styleable.UserCenterItemView);
        titleText = typed.getString(R.styleable.UserCenterItemView_centerTitle);
        // When an attribute is absent, the icon defaults to -1 and the divider is shown.
        iconResId = typed.getResourceId(R.styleable.UserCenterItemView_centerIcon , -1);
        showDivider = typed.getBoolean(R.styleable.UserCenterItemView_centerShowLine , true);
        typed.recycle();
        updateViews();
    }
    
}
