/*
 * All rows are built once in the constructor, so the tick shows the mode that was passed in at
 * that time. Build a new popup to show a changed selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadalio.accelerator.model.VpnMode;
import com.selnerel.qianfanjs.R;

/**
 * Drop-down under the mode button listing every VpnMode (icon, name, description), the current
 * one ticked. Tapping a row hands its mode to the listener; the listener closes the popup.
 */
public class HomeModePopup extends PopupWindow {

    public interface OnModeSelectedListener {
        void onModeSelected(VpnMode mode);
    }

    public HomeModePopup(Context context, VpnMode current, OnModeSelectedListener listener) {
        // Passing true for focusable lets the popup take touches and the back key. With
        // setOutsideTouchable, a tap outside the popup closes it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_home_mode, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        LinearLayout list = getContentView().findViewById(R.id.mode_list);
        for (VpnMode mode : VpnMode.values()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_home_mode, list, false);
            ((ImageView) row.findViewById(R.id.mode_icon)).setImageResource(mode.getIconRes());
            ((TextView) row.findViewById(R.id.mode_title)).setText(mode.getTitleResId());
            ((TextView) row.findViewById(R.id.mode_desc)).setText(mode.getDescResId());
            // INVISIBLE rather than GONE keeps the tick's space, so all rows line up whether they
            // are ticked or not.
            row.findViewById(R.id.mode_check).setVisibility(mode == current ? View.VISIBLE : View.INVISIBLE);
            // Each lambda captures the mode of its own loop pass, so a row always reports its own
            // mode.
            row.setOnClickListener(v -> listener.onModeSelected(mode));
            list.addView(row);
        }
    }

    public void show(View anchor) {
        // Shows the popup below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }
}
