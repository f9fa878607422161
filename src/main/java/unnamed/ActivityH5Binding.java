/*
 * Binds the activity_h5 layout: a back button, a title text and a WebView, all directly reachable
 * from the fields. inflate builds the tree and passes it to bind. bind checks the three ids in
 * order and builds the binding only if all are present. There is no nested title-bar binding here;
 * the title views are plain fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_h5: a title bar and the WebView.
 */
public final class ActivityH5Binding implements ViewBinding {
    public final ImageView backButton;
    public final TextView titleText;
    public final WebView webView;
    public final LinearLayout rootView;

    /**
     * Assigns the checked views; the WebView is held as found, with no settings applied.
     */
    public ActivityH5Binding(LinearLayout rootView, ImageView backButton, TextView titleText, WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityH5Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params unless attachToParent is true, and in that case it
     * must not be null.
     */
    public static ActivityH5Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_h5, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Three lookups run in order: back_button, title_text, web_view. If only web_view is missing,
     * the first two succeed and the exception names web_view. The root must be a LinearLayout.
     */
    public static ActivityH5Binding bind(View view) {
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
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }
            return new ActivityH5Binding((LinearLayout) view, backButton, titleText, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
