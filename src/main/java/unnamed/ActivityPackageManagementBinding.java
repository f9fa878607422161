/*
 * Binds activity_package_management: a content frame, an empty-state layout, the package list and
 * an included title bar. inflate creates the tree and calls bind on its root. bind checks four ids
 * in order and binds the title bar as a nested LayoutTitleBarBinding before building the result.
 * If any id is missing, no binding is returned.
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
 * Holds the views of activity_package_management: the package list over its empty view.
 */
public final class ActivityPackageManagementBinding implements ViewBinding {
    public final FrameLayout contentBg;
    public final LinearLayout llEmpty;
    public final RecyclerView recyclerView;
    public final LayoutTitleBarBinding titleBar;
    public final LinearLayout rootView;

    /**
     * Stores the views unchanged; nothing here checks them, so only bind should supply them.
     */
    public ActivityPackageManagementBinding(LinearLayout rootView, FrameLayout contentBg, LinearLayout llEmpty, RecyclerView recyclerView, LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.contentBg = contentBg;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPackageManagementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup provides layout params; it is added to only when attachToParent is true, and then
     * it must not be null.
     */
    public static ActivityPackageManagementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_package_management, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is content_bg, ll_empty, recycler_view, title_bar; the first null stops the
     * search. For example, with both ll_empty and title_bar missing, the exception names ll_empty.
     */
    public static ActivityPackageManagementBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.content_bg;
            FrameLayout contentBg = ViewBindings.findChildViewById(view, id);
            if (contentBg == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(view, id);
            if (llEmpty == null) {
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
            // Uses the same LayoutTitleBarBinding as the forgotten-password screen, so both share
            // its child field names.
            LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);
            return new ActivityPackageManagementBinding((LinearLayout) view, contentBg, llEmpty, recyclerView, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
