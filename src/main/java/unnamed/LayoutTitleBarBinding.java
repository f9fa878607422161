/*
 * Binds the title bar's back icon and title text. inflate creates layout_title_bar and passes its
 * root to bind, which finds both views or throws naming the one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of layout_title_bar, the title bar included as title_bar / include_title_bar by the
 * password, package and phone screens. titleLayout is the root itself.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
    public final ImageView ivBack;
    public final RelativeLayout titleLayout;
    public final TextView tvTitle;
    /**
     * The same object as titleLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;

    public LayoutTitleBarBinding(RelativeLayout rootView, RelativeLayout titleLayout, ImageView ivBack, TextView tvTitle) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutTitleBarBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are dropped; pass the parent when it is
        // known.
        return inflate(layoutInflater, null, false);
    }

    public static LayoutTitleBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is added by hand instead of inflating with attachToRoot true, so bind gets the
        // title bar root and not the parent.
        View root = layoutInflater.inflate(R.layout.layout_title_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static LayoutTitleBarBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // titleLayout is not looked up, because findChildViewById searches below the root and
            // never the root itself, so the root is cast and passed twice. A root that is not a
            // RelativeLayout fails here.
            return new LayoutTitleBarBinding((RelativeLayout) view, (RelativeLayout) view, ivBack, tvTitle);
        }
        // The message ends with the missing view's entry name, for example id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
