package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_bandcode, including both the input layout and the success layout.
 */
public final class BandCodeBinding implements ViewBinding {
    public final EditText bandCodeInput;
    public final TextView submitButton;
    public final TextView successBackButton;
    public final TopBarBinding topBar;
    public final LinearLayout inputLayout;
    public final LinearLayout successLayout;
    public final LinearLayout rootView;

    public BandCodeBinding(LinearLayout linearLayout, EditText editText, TextView textView, TextView textView2, TopBarBinding topBarBinding, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.bandCodeInput = editText;
        this.submitButton = textView;
        this.successBackButton = textView2;
        this.topBar = topBarBinding;
        this.inputLayout = linearLayout2;
        this.successLayout = linearLayout3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BandCodeBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    public static BandCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself when asked, so bind
        // receives the layout root. When attachToParent is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_bandcode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BandCodeBinding bind(View view) {
        // i always holds the id being looked up. Lookups stop at the first null, so the exception
        // below names the first missing view.
        int i = R.id.band_code;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.band_code);
        if (editText != null) {
            i = R.id.submit;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.submit);
            if (textView != null) {
                i = R.id.success_back;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.success_back);
                if (textView2 != null) {
                    i = R.id.top_bar;
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.top_bar);
                    if (findChildViewById != null) {
                        // The top bar gets its own nested binding, built from the view that was
                        // found.
                        TopBarBinding bind = TopBarBinding.bind(findChildViewById);
                        i = R.id.view_input;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_input);
                        if (linearLayout != null) {
                            i = R.id.view_success;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_success);
                            if (linearLayout2 != null) {
                                // The cast requires the layout's root to be a LinearLayout.
                                return new BandCodeBinding((LinearLayout) view, editText, textView, textView2, bind, linearLayout, linearLayout2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
