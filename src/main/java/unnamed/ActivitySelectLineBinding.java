/*
 * Gives typed access to the select-line layout's list and title bar. inflate builds
 * activity_select_line and passes it to bind. bind finds the RecyclerView first and then the title
 * bar, and returns a binding only when both are present. Otherwise it throws, naming the first id
 * it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_select_line: the title bar and the list of line sections.
 */
public final class ActivitySelectLineBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final LayoutTitleBarBinding titleBar;
    public final LinearLayout rootView;

    public ActivitySelectLineBinding(LinearLayout linearLayout, RecyclerView recyclerView, LayoutTitleBarBinding layoutTitleBarBinding) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.titleBar = layoutTitleBarBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySelectLineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySelectLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_select_line, viewGroup, false);
        // Inflated unattached, then added by hand when asked; attachToParent true needs a non-null
        // viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectLineBinding bind(View view) {
        // id is set before each lookup so the throw names the view that failed: with no
        // recycler_view, the message names recycler_view and title_bar is never looked up.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, R.id.title_bar);
            if (titleBarView != null) {
                // The title bar view is wrapped in its own binding rather than stored as a bare
                // View.
                LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);
                // The cast requires view to be the layout's LinearLayout root.
                return new ActivitySelectLineBinding((LinearLayout) view, recyclerView, titleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
