/*
 * Inflates activity_bind_email and binds its five required views: the email and password fields,
 * the bind button, the back icon and the eye icon. bind checks them in that order and throws
 * NullPointerException naming the first one not found. On success, the given view becomes the
 * root.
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

/**
 * Holds the views of activity_bind_email: email and password inputs and the bind button.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
    public final TextView btnBind;
    public final EditText etEmail;
    public final EditText etPassword;
    public final ImageView ivBack;
    public final ImageView ivEye;
    public final LinearLayout rootView;

    public ActivityBindEmailBinding(LinearLayout rootView, TextView btnBind, EditText etEmail, EditText etPassword, ImageView ivBack, ImageView ivEye) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivEye = ivEye;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBindEmailBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root keeps no container layout params until it is
        // added somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBindEmailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the result is always the layout root that bind expects.
        View root = layoutInflater.inflate(R.layout.activity_bind_email, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityBindEmailBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // On a missing view, break jumps past the return to the throw, with id naming that view.
        missingId:
        {
            id = R.id.btn_bind;
            TextView btnBind = ViewBindings.findChildViewById(view, id);
            if (btnBind == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(view, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(view, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_eye;
            ImageView ivEye = ViewBindings.findChildViewById(view, id);
            if (ivEye == null) {
                break missingId;
            }
            // view must be the inflated LinearLayout root; any other root type fails the cast
            // here, even after all lookups succeed.
            return new ActivityBindEmailBinding((LinearLayout) view, btnBind, etEmail, etPassword, ivBack, ivEye);
        }
        // Example: if iv_eye were absent, the first four lookups succeed and the message names
        // iv_eye.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
