/*
 * Holds typed references to the views of the activity_set_pass layout: two EditText fields, each
 * with its own ImageView, a submit TextView and a nested top bar bound as TopBarBinding. inflate
 * builds the tree and passes it to bind. bind looks up each of the six children by id in order and
 * throws a NullPointerException naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

public final class SetPassBinding implements ViewBinding {
    public final ImageView newPassEye;
    public final EditText newPassInput;
    public final ImageView passEye;
    public final EditText passInput;
    public final TextView submitButton;
    public final TopBarBinding topBar;
    public final LinearLayout rootView;

    /**
     * Parameter order differs from field order, with each EditText coming before its ImageView, so
     * check positions when calling this constructor directly.
     */
    public SetPassBinding(LinearLayout rootView, EditText newPassInput, ImageView newPassEye, EditText passInput, ImageView passEye, TextView submitButton, TopBarBinding topBar) {
        this.rootView = rootView;
        this.newPassInput = newPassInput;
        this.newPassEye = newPassEye;
        this.passInput = passInput;
        this.passEye = passEye;
        this.submitButton = submitButton;
        this.topBar = topBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not taken from a
     * container.
     */
    public static SetPassBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SetPassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater uses the parent only for layout params and attaching happens by hand, so
        // attachToParent true needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_set_pass, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static SetPassBinding bind(View view) {
        // id tracks the view id being looked up, so the exception names the first view that is missing.
        int id = R.id.re_newpass;
        EditText newPassInput = ViewBindings.findChildViewById(view, R.id.re_newpass);
        if (newPassInput != null) {
            id = R.id.re_newpass_eye;
            ImageView newPassEye = ViewBindings.findChildViewById(view, R.id.re_newpass_eye);
            if (newPassEye != null) {
                id = R.id.re_pass;
                EditText passInput = ViewBindings.findChildViewById(view, R.id.re_pass);
                if (passInput != null) {
                    id = R.id.re_pass_eye;
                    ImageView passEye = ViewBindings.findChildViewById(view, R.id.re_pass_eye);
                    if (passEye != null) {
                        id = R.id.submit;
                        TextView submitButton = ViewBindings.findChildViewById(view, R.id.submit);
                        if (submitButton != null) {
                            id = R.id.top_bar;
                            View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
                            if (topBarView != null) {
                                // The top bar is bound only after every other view is found. The
                                // cast needs the root to be a LinearLayout or it throws
                                // ClassCastException.
                                return new SetPassBinding((LinearLayout) view, newPassInput, newPassEye, passInput, passEye, submitButton, TopBarBinding.bind(topBarView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
