/*
 * Binds the three activity_home views that callers read through fields: the bottom bar, the home
 * tab container and its icon. inflate builds the tree, and bind checks the three ids before
 * constructing the binding. Unlike the other bindings here, the root is a RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_home that the screen reads through the binding: the bottom bar and the
 * centre home button. viewPager and mMainTabLayout are looked up by id.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final LinearLayout bottomBar;
    public final ImageView homeIcon;
    public final LinearLayout homeTab;
    public final RelativeLayout rootView;

    /**
     * Fields are set as passed; bind has already confirmed that none is null.
     */
    public ActivityHomeBinding(RelativeLayout rootView, LinearLayout bottomBar, ImageView homeIcon, LinearLayout homeTab) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.homeIcon = homeIcon;
        this.homeTab = homeTab;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null; with false, the root comes back
     * detached but carries params suited to viewGroup.
     */
    public static ActivityHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast at the end is to RelativeLayout, so passing a root of another layout class throws
     * ClassCastException even when all three ids are found. Lookup order decides which id is
     * reported: bottom_bar first, then home_icon, then home_tab.
     */
    public static ActivityHomeBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.home_icon;
            ImageView homeIcon = ViewBindings.findChildViewById(view, id);
            if (homeIcon == null) {
                break missingId;
            }
            id = R.id.home_tab;
            LinearLayout homeTab = ViewBindings.findChildViewById(view, id);
            if (homeTab == null) {
                break missingId;
            }
            return new ActivityHomeBinding((RelativeLayout) view, bottomBar, homeIcon, homeTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
