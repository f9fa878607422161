/*
 * Gives a screen typed access to the reset-password layout's views without repeated lookups.
 * inflate builds the view tree from activity_reset_pass and always passes it to bind. bind looks
 * up each required child by id in a fixed order, and either returns a fully filled binding or
 * throws naming the first id it could not find. The nested title bar is found as a plain View and
 * then wrapped by LayoutTitleBarBinding. All fields are final and set once by the constructor, so
 * a binding always holds the views of exactly one inflated tree.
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
 * Holds the views of activity_reset_pass: old password, new password twice, each with its eye icon.
 */
public final class ActivityResetPassBinding implements ViewBinding {
    public final TextView btnSubmit;
    public final EditText etNewPwd1;
    public final EditText etNewPwd2;
    public final EditText etOldPwd;
    public final ImageView ivNewPwdEye1;
    public final ImageView ivNewPwdEye2;
    public final ImageView ivOldPwdEye;
    /**
     * A nested binding rather than a view, so the title bar's own children are reached through it.
     */
    public final LayoutTitleBarBinding titleBar;
    /**
     * The view that bind was given, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    public ActivityResetPassBinding(LinearLayout rootView, TextView btnSubmit, EditText etNewPwd1, EditText etNewPwd2, EditText etOldPwd, ImageView ivNewPwdEye1, ImageView ivNewPwdEye2, ImageView ivOldPwdEye, LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etNewPwd1 = etNewPwd1;
        this.etNewPwd2 = etNewPwd2;
        this.etOldPwd = etOldPwd;
        this.ivNewPwdEye1 = ivNewPwdEye1;
        this.ivNewPwdEye2 = ivNewPwdEye2;
        this.ivOldPwdEye = ivOldPwdEye;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityResetPassBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityResetPassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the parent only supplies layout
        // parameters and the child is added by hand below; attachToParent true needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_reset_pass, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityResetPassBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below; only the path
        // where every view is found returns from inside it.
        missingId:
        {
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(view, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_new_pwd1;
            EditText etNewPwd1 = ViewBindings.findChildViewById(view, id);
            if (etNewPwd1 == null) {
                break missingId;
            }
            id = R.id.et_new_pwd2;
            EditText etNewPwd2 = ViewBindings.findChildViewById(view, id);
            if (etNewPwd2 == null) {
                break missingId;
            }
            id = R.id.et_old_pwd;
            EditText etOldPwd = ViewBindings.findChildViewById(view, id);
            if (etOldPwd == null) {
                break missingId;
            }
            id = R.id.iv_new_pwd_eye1;
            ImageView ivNewPwdEye1 = ViewBindings.findChildViewById(view, id);
            if (ivNewPwdEye1 == null) {
                break missingId;
            }
            id = R.id.iv_new_pwd_eye2;
            ImageView ivNewPwdEye2 = ViewBindings.findChildViewById(view, id);
            if (ivNewPwdEye2 == null) {
                break missingId;
            }
            id = R.id.iv_old_pwd_eye;
            ImageView ivOldPwdEye = ViewBindings.findChildViewById(view, id);
            if (ivOldPwdEye == null) {
                break missingId;
            }
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The view found under title_bar becomes the root of a LayoutTitleBarBinding instead
            // of being kept as a bare View.
            LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);
            // The cast requires the view passed to bind to be the layout's LinearLayout root; any
            // other view type raises ClassCastException.
            return new ActivityResetPassBinding((LinearLayout) view, btnSubmit, etNewPwd1, etNewPwd2, etOldPwd, ivNewPwdEye1, ivNewPwdEye2, ivOldPwdEye, titleBar);
        }
        // Reached only through a break, with id still set to the lookup that failed: if btn_submit
        // is found but et_new_pwd1 is not, the message names et_new_pwd1.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
