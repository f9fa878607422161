/*
 * Inflates activity_binding_phone and binds seven required views: three input fields, the captcha
 * image, the send and bind buttons, and the title bar include, which becomes a
 * LayoutTitleBarBinding. Lookups run in declaration order and stop at the first missing id, which
 * the thrown message names. This binding uses LayoutTitleBarBinding where AboutBinding and
 * ActivityAccountBinding use TopBarBinding.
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
 * Holds the views of activity_binding_phone: phone, picture code and SMS code, with the send and bind
 * buttons.
 */
public final class ActivityBindingPhoneBinding implements ViewBinding {
    public final TextView btnBind;
    public final TextView btnSendCode;
    public final EditText etPhoneNumber;
    public final EditText etPictureCode;
    public final EditText etVerifyCode;
    /**
     * A nested binding, so the title bar's own views are reached through it rather than through
     * fields here.
     */
    public final LayoutTitleBarBinding includeTitleBar;
    public final ImageView ivCaptcha;
    public final LinearLayout rootView;

    public ActivityBindingPhoneBinding(LinearLayout rootView, TextView btnBind, TextView btnSendCode, EditText etPhoneNumber, EditText etPictureCode, EditText etVerifyCode, LayoutTitleBarBinding includeTitleBar, ImageView ivCaptcha) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.btnSendCode = btnSendCode;
        this.etPhoneNumber = etPhoneNumber;
        this.etPictureCode = etPictureCode;
        this.etVerifyCode = etVerifyCode;
        this.includeTitleBar = includeTitleBar;
        this.ivCaptcha = ivCaptcha;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBindingPhoneBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent, so the layout's root params apply only once it is added to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBindingPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent false keeps inflate from returning viewGroup, so bind always gets the
        // layout root.
        View root = layoutInflater.inflate(R.layout.activity_binding_phone, viewGroup, false);
        // Requires a non-null viewGroup whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityBindingPhoneBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // Each lookup assigns id first, so a break out of this block leaves id set to the missing
        // view for the message below.
        missingId:
        {
            id = R.id.btn_bind;
            TextView btnBind = ViewBindings.findChildViewById(view, id);
            if (btnBind == null) {
                break missingId;
            }
            id = R.id.btn_send_code;
            TextView btnSendCode = ViewBindings.findChildViewById(view, id);
            if (btnSendCode == null) {
                break missingId;
            }
            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(view, id);
            if (etPhoneNumber == null) {
                break missingId;
            }
            id = R.id.et_picture_code;
            EditText etPictureCode = ViewBindings.findChildViewById(view, id);
            if (etPictureCode == null) {
                break missingId;
            }
            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(view, id);
            if (etVerifyCode == null) {
                break missingId;
            }
            id = R.id.include_title_bar;
            View includeTitleBarView = ViewBindings.findChildViewById(view, id);
            if (includeTitleBarView == null) {
                break missingId;
            }
            // Built only after the include root was found, so LayoutTitleBarBinding.bind never
            // receives null.
            LayoutTitleBarBinding includeTitleBar = LayoutTitleBarBinding.bind(includeTitleBarView);
            id = R.id.iv_captcha;
            ImageView ivCaptcha = ViewBindings.findChildViewById(view, id);
            if (ivCaptcha == null) {
                break missingId;
            }
            // The root cast requires activity_binding_phone to have a LinearLayout root.
            return new ActivityBindingPhoneBinding((LinearLayout) view, btnBind, btnSendCode, etPhoneNumber, etPictureCode, etVerifyCode, includeTitleBar, ivCaptcha);
        }
        // Example: a layout without et_verify_code fails after four successful lookups, and the
        // message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
