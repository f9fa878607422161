/*
 * View binding for the new_vip layout. inflate builds the view tree, and bind looks up
 * webContainer in it, failing at once with the missing view's resource name. The root is a
 * LinearLayout, which getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of new_vip: the container the VIP page's web view is added to.
 */
public final class NewVipBinding implements ViewBinding {
    public final RelativeLayout webContainer;
    public final LinearLayout rootView;

    public NewVipBinding(LinearLayout rootView, RelativeLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static NewVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static NewVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and added afterwards. When attachToParent is true, viewGroup must be
        // non-null, since it is used without a check.
        View root = layoutInflater.inflate(R.layout.new_vip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static NewVipBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.web_container;
            RelativeLayout webContainer = ViewBindings.findChildViewById(view, id);
            if (webContainer == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so calling bind on another view type throws
            // ClassCastException.
            return new NewVipBinding((LinearLayout) view, webContainer);
        }
        // Reached only through break missingId, so it is thrown only when a required view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
