/*
 * Gives the connection-manager screen typed access to its views: two lists, three texts, two
 * empty-state layouts and a title bar. inflate creates the activity_connect_manager tree and
 * passes the root to bind. bind looks up each view by id, builds the nested TopBarBinding for the
 * title bar, and only then constructs the binding. A single missing id stops the whole bind with
 * an exception, so callers never receive a partly filled binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_connect_manager: the device list and the live link list, each with its
 * empty view.
 */
public final class ActivityConnectManagerBinding implements ViewBinding {
    public final RecyclerView deviceRecyclerView;
    public final TextView linkCountText;
    public final LinearLayout linkEmptyLayout;
    public final RecyclerView linkRecyclerView;
    public final TextView maxNumText;
    public final TextView mobileText;
    public final LinearLayout noDeviceLayout;
    public final TopBarBinding titleBar;
    public final LinearLayout rootView;

    /**
     * Plain assignment of already-checked views; rootView is the same object that was passed to
     * bind.
     */
    public ActivityConnectManagerBinding(LinearLayout rootView, RecyclerView deviceRecyclerView, TextView linkCountText, LinearLayout linkEmptyLayout, RecyclerView linkRecyclerView, TextView maxNumText, TextView mobileText, LinearLayout noDeviceLayout, TopBarBinding titleBar) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.linkCountText = linkCountText;
        this.linkEmptyLayout = linkEmptyLayout;
        this.linkRecyclerView = linkRecyclerView;
        this.maxNumText = maxNumText;
        this.mobileText = mobileText;
        this.noDeviceLayout = noDeviceLayout;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConnectManagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent false, the returned root has layout params from viewGroup's type but no
     * parent yet. With attachToParent true, viewGroup must not be null, since addView is called on
     * it.
     */
    public static ActivityConnectManagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_connect_manager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The result is fixed by lookup order, not by which views are absent. For example, if both
     * link_recycler_view and title_bar are missing, the exception names link_recycler_view,
     * because it is checked fourth and title_bar last.
     */
    public static ActivityConnectManagerBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            // Each found view is cast to its field type through the generic lookup, so a view of
            // another class under this id throws ClassCastException here rather than returning
            // null.
            id = R.id.device_recycler_view;
            RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(view, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }
            id = R.id.link_count_text;
            TextView linkCountText = ViewBindings.findChildViewById(view, id);
            if (linkCountText == null) {
                break missingId;
            }
            id = R.id.link_empty_layout;
            LinearLayout linkEmptyLayout = ViewBindings.findChildViewById(view, id);
            if (linkEmptyLayout == null) {
                break missingId;
            }
            id = R.id.link_recycler_view;
            RecyclerView linkRecyclerView = ViewBindings.findChildViewById(view, id);
            if (linkRecyclerView == null) {
                break missingId;
            }
            id = R.id.max_num_text;
            TextView maxNumText = ViewBindings.findChildViewById(view, id);
            if (maxNumText == null) {
                break missingId;
            }
            id = R.id.mobile_text;
            TextView mobileText = ViewBindings.findChildViewById(view, id);
            if (mobileText == null) {
                break missingId;
            }
            id = R.id.no_device_layout;
            LinearLayout noDeviceLayout = ViewBindings.findChildViewById(view, id);
            if (noDeviceLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) {
                break missingId;
            }
            // title_bar is bound as its own layout, so a TopBarBinding failure for one of its
            // children surfaces from TopBarBinding.bind, not from this method's message.
            TopBarBinding titleBar = TopBarBinding.bind(titleBarView);
            return new ActivityConnectManagerBinding((LinearLayout) view, deviceRecyclerView, linkCountText, linkEmptyLayout, linkRecyclerView, maxNumText, mobileText, noDeviceLayout, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
