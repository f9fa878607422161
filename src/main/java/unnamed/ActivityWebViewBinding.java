/*
 * Gives typed access to the web view screen's title bar parts and its content container. inflate
 * builds activity_web_view and passes it to bind. bind looks up the back button, menu text, title
 * text and container in that order. It returns a binding only when all four exist, and otherwise
 * throws naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_web_view: a title bar with its right-hand menu text, and the container
 * the web view is added to.
 */
public final class ActivityWebViewBinding implements ViewBinding {
    public final ImageView backButton;
    public final TextView menuText;
    public final TextView titleText;
    public final FrameLayout webContainer;
    public final LinearLayout rootView;

    public ActivityWebViewBinding(LinearLayout rootView, ImageView backButton, TextView menuText, TextView titleText, FrameLayout webContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuText = menuText;
        this.titleText = titleText;
        this.webContainer = webContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, then added by hand when asked; attachToParent true needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebViewBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw; only the path where
        // every view is found returns from inside it.
        missingId:
        {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.menu_text;
            TextView menuText = ViewBindings.findChildViewById(view, id);
            if (menuText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(view, id);
            if (webContainer == null) {
                break missingId;
            }
            // The cast requires view to be the layout's LinearLayout root, otherwise
            // ClassCastException.
            return new ActivityWebViewBinding((LinearLayout) view, backButton, menuText, titleText, webContainer);
        }
        // Reached only through a break: with back_button and menu_text found but title_text
        // missing, id holds title_text here and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
