/*
 * Finds the ten views of select_line_section once and keeps them in final fields. inflate builds
 * the layout and passes its root to bind, which returns a binding only when every id is present.
 * Because one layout serves both header and row, the caller always gets both halves and decides
 * which one to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.accelerator.views.SignalStrengthView;
import com.selnerel.qianfanjs.R;

/**
 * Holds the views of select_line_section, inflated for both a section header and a line row: each bind
 * shows one half and hides the other.
 */
public final class SelectLineSectionBinding implements ViewBinding {
    public final ProgressBar delayProgress;
    public final ProgressBar favouriteProgress;
    public final LinearLayout headerLayout;
    public final LinearLayout itemLayout;
    public final ImageView ivArrow;
    public final ImageView ivFavourite;
    public final ProgressBar loadingProgress;
    /**
     * A custom SignalStrengthView; bind looks up signal_view with this type.
     */
    public final SignalStrengthView signalView;
    public final TextView tvServerName;
    public final TextView tvTitle;
    /**
     * The view given to bind, cast to LinearLayout; headerLayout and itemLayout are both found
     * inside it.
     */
    public final LinearLayout rootView;

    /**
     * Stores its arguments only. bind, not this constructor, guarantees the fields are non-null.
     */
    public SelectLineSectionBinding(LinearLayout rootView, ProgressBar delayProgress, ProgressBar favouriteProgress, LinearLayout headerLayout, LinearLayout itemLayout, ImageView ivArrow, ImageView ivFavourite, ProgressBar loadingProgress, SignalStrengthView signalView, TextView tvServerName, TextView tvTitle) {
        this.rootView = rootView;
        this.delayProgress = delayProgress;
        this.favouriteProgress = favouriteProgress;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.ivArrow = ivArrow;
        this.ivFavourite = ivFavourite;
        this.loadingProgress = loadingProgress;
        this.signalView = signalView;
        this.tvServerName = tvServerName;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, nothing is attached and the root gets no container layout parameters.
     */
    public static SelectLineSectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it. The
     * inflater itself never attaches, so root is the layout's own root.
     */
    public static SelectLineSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.select_line_section, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups in a fixed order. The first absent id breaks out of the labelled block and skips
     * the constructor. For example, with no iv_favourite the first five lookups succeed, id is
     * left at R.id.iv_favourite and the thrown message names it.
     */
    public static SelectLineSectionBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.delay_progress;
            // Typed by the variable through generic inference, so a view of another class under
            // this id throws ClassCastException rather than the missing-view error.
            ProgressBar delayProgress = ViewBindings.findChildViewById(view, id);
            if (delayProgress == null) {
                break missingId;
            }
            id = R.id.favourite_progress;
            ProgressBar favouriteProgress = ViewBindings.findChildViewById(view, id);
            if (favouriteProgress == null) {
                break missingId;
            }
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(view, id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.iv_favourite;
            ImageView ivFavourite = ViewBindings.findChildViewById(view, id);
            if (ivFavourite == null) {
                break missingId;
            }
            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(view, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.signal_view;
            SignalStrengthView signalView = ViewBindings.findChildViewById(view, id);
            if (signalView == null) {
                break missingId;
            }
            id = R.id.tv_server_name;
            TextView tvServerName = ViewBindings.findChildViewById(view, id);
            if (tvServerName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all ten views exist; the root must be a LinearLayout for this
            // cast.
            return new SelectLineSectionBinding((LinearLayout) view, delayProgress, favouriteProgress, headerLayout, itemLayout, ivArrow, ivFavourite, loadingProgress, signalView, tvServerName, tvTitle);
        }
        // The message carries the resource name of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
