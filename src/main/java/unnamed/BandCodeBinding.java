/*
 * Holds typed references to the views of the activity_bandcode layout, whose root is a
 * LinearLayout, so callers skip repeated findViewById calls. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each required child by id and builds the binding
 * only when all six are found; otherwise it throws a NullPointerException naming the first missing
 * id. The top bar is wrapped in its own TopBarBinding rather than kept as a raw view.
 */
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

public final class BandCodeBinding implements ViewBinding {
    /**
     * Fields are final and set once in the constructor, and none is null when the binding comes
     * from bind.
     */
    public final EditText bandCodeInput;
    public final TextView submitButton;
    public final TextView successBackButton;
    public final TopBarBinding topBar;
    public final LinearLayout inputLayout;
    public final LinearLayout successLayout;
    public final LinearLayout rootView;

    public BandCodeBinding(LinearLayout rootView, EditText bandCodeInput, TextView submitButton, TextView successBackButton, TopBarBinding topBar, LinearLayout inputLayout, LinearLayout successLayout) {
        this.rootView = rootView;
        this.bandCodeInput = bandCodeInput;
        this.submitButton = submitButton;
        this.successBackButton = successBackButton;
        this.topBar = topBar;
        this.inputLayout = inputLayout;
        this.successLayout = successLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut that inflates without a parent, so the root gets no layout params from a container
     * and is not attached.
     */
    public static BandCodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BandCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it
        // without adding the view, and attaching is then done by hand below. When attachToParent
        // is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.activity_bandcode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static BandCodeBinding bind(View view) {
        // id always holds the view id being looked up. Lookups stop at the first null, so the exception
        // below names the first missing view.
        int id = R.id.band_code;
        EditText bandCodeInput = ViewBindings.findChildViewById(view, R.id.band_code);
        if (bandCodeInput != null) {
            id = R.id.submit;
            TextView submitButton = ViewBindings.findChildViewById(view, R.id.submit);
            if (submitButton != null) {
                id = R.id.success_back;
                TextView successBackButton = ViewBindings.findChildViewById(view, R.id.success_back);
                if (successBackButton != null) {
                    id = R.id.top_bar;
                    View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
                    if (topBarView != null) {
                        TopBarBinding topBar = TopBarBinding.bind(topBarView);
                        id = R.id.view_input;
                        LinearLayout inputLayout = ViewBindings.findChildViewById(view, R.id.view_input);
                        if (inputLayout != null) {
                            id = R.id.view_success;
                            LinearLayout successLayout = ViewBindings.findChildViewById(view, R.id.view_success);
                            if (successLayout != null) {
                                // The cast requires the passed view to be the LinearLayout root,
                                // and any other type throws ClassCastException.
                                return new BandCodeBinding((LinearLayout) view, bandCodeInput, submitButton, successBackButton, topBar, inputLayout, successLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
