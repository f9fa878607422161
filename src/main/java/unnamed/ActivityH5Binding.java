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

    public static ActivityH5Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_h5, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityH5Binding bind(View view) {
        // i holds the id being looked up, so the exception names the first missing view.
        int i;
        missingId:
        {
            i = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(view, i);
            if (backButton == null) {
                break missingId;
            }
            i = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, i);
            if (titleText == null) {
                break missingId;
            }
            i = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, i);
            if (webView == null) {
                break missingId;
            }
            return new ActivityH5Binding((LinearLayout) view, backButton, titleText, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
