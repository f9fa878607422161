/*
 * Inflates or wraps the top_bar layout and exposes its back button and title as fields, failing at
 * once when either view is missing.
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
 * Holds the views of top_bar, the title bar included as top_bar / title_bar / include_title: a back
 * button and a centred title. titleBarRoot is the root itself.
 */
public final class TopBarBinding implements ViewBinding {
    public final ImageView backButton;
    public final RelativeLayout titleBarRoot;
    public final TextView titleText;
    /**
     * rootView and titleBarRoot are always the same object, since bind passes the one root view
     * for both.
     */
    public final RelativeLayout rootView;

    public TopBarBinding(RelativeLayout rootView, RelativeLayout titleBarRoot, ImageView backButton, TextView titleText) {
        this.rootView = rootView;
        this.titleBarRoot = titleBarRoot;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static TopBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout parameters; the view is added by hand
     * afterwards, so attachToParent true needs a non-null viewGroup.
     */
    public static TopBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.top_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static TopBarBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so bind accepts only a top_bar root of that
            // type; any other view type throws ClassCastException.
            return new TopBarBinding((RelativeLayout) view, (RelativeLayout) view, backButton, titleText);
        }
        // The back button is looked up first, so when both views are missing the message names
        // back_button rather than title_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
