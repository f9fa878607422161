/*
 * Wraps the inflated activity_buy_records tree in typed view references. inflate builds the tree
 * and hands its root to bind. bind looks up the content frame, the empty view, the record list and
 * the title bar in that order, and fails on the first one it cannot find. The title bar gets its
 * own nested TopBarBinding, so its inner views are reached through that object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_buy_records: the record list over its empty view.
 */
public final class ActivityBuyRecordsBinding implements ViewBinding {
    public final FrameLayout contentView;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final TopBarBinding titleBar;
    public final LinearLayout rootView;

    /**
     * Stores the references exactly as given, with no checks of its own; bind only calls it after
     * every lookup has returned a non-null view.
     */
    public ActivityBuyRecordsBinding(LinearLayout rootView, FrameLayout contentView, LinearLayout emptyView, RecyclerView recyclerView, TopBarBinding titleBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBuyRecordsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so the parent's type can
     * still build layout params from the root's layout attributes before any addView. When
     * attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static ActivityBuyRecordsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_buy_records, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search view's descendants only, not view itself. The root must be a
     * LinearLayout, or the cast in the constructor call throws ClassCastException after all
     * lookups have passed.
     */
    public static ActivityBuyRecordsBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(view, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) {
                break missingId;
            }
            // title_bar is the root of an included layout, so its own children are resolved by
            // TopBarBinding.bind rather than here.
            TopBarBinding titleBar = TopBarBinding.bind(titleBarView);
            return new ActivityBuyRecordsBinding((LinearLayout) view, contentView, emptyView, recyclerView, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
