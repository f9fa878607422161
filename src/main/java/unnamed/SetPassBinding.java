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

/**
 * Holds the views of activity_set_pass: two password inputs, each with its own eye icon, plus a
 * submit button and a top bar.
 */
public final class SetPassBinding implements ViewBinding {
    public final ImageView newPassEye;
    public final EditText newPassInput;
    public final ImageView passEye;
    public final EditText passInput;
    public final TextView submitButton;
    public final TopBarBinding topBar;
    public final LinearLayout rootView;

    /**
     * Parameter order differs from field order. The first EditText/ImageView pair comes from
     * re_newpass, and the second pair from re_pass.
     */
    public SetPassBinding(LinearLayout linearLayout, EditText editText, ImageView imageView, EditText editText2, ImageView imageView2, TextView textView, TopBarBinding topBarBinding) {
        this.rootView = linearLayout;
        this.newPassInput = editText;
        this.newPassEye = imageView;
        this.passInput = editText2;
        this.passEye = imageView2;
        this.submitButton = textView;
        this.topBar = topBarBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SetPassBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    public static SetPassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself when asked. When
        // attachToParent is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_set_pass, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SetPassBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = R.id.re_newpass;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.re_newpass);
        if (editText != null) {
            i = R.id.re_newpass_eye;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.re_newpass_eye);
            if (imageView != null) {
                i = R.id.re_pass;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.re_pass);
                if (editText2 != null) {
                    i = R.id.re_pass_eye;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.re_pass_eye);
                    if (imageView2 != null) {
                        i = R.id.submit;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.submit);
                        if (textView != null) {
                            i = R.id.top_bar;
                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.top_bar);
                            if (findChildViewById != null) {
                                // The cast requires the layout's root to be a LinearLayout. The
                                // top bar gets its own nested binding.
                                return new SetPassBinding((LinearLayout) view, editText, imageView, editText2, imageView2, textView, TopBarBinding.bind(findChildViewById));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
