/*
 * Looks up every view of the register layout once, by id, and keeps them in final fields so screen
 * code reads them without further lookups. inflate builds the layout and hands its root to bind.
 * bind checks the ids one by one and either constructs the binding or throws, naming the first
 * absent id. The root must be a LinearLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.accelerator.views.CountDownButton;
import com.quadalio.accelerator.views.IndicatorTabLayout;
import com.selnerel.qianfanjs.R;

/**
 * Holds the views of register: the email form and the phone form (picture code, SMS code) under one
 * pair of tabs, and the agreement check box.
 */
public final class RegisterBinding implements ViewBinding {
    public final TextView btnEmailRegister;
    public final TextView btnPhoneRegister;
    public final CheckBox cbAgree;
    public final EditText etEmail;
    public final EditText etEmailPassword;
    public final EditText etPhone;
    public final EditText etPhonePassword;
    public final EditText etPictureCode;
    public final EditText etSmsCode;
    public final ImageView ivBack;
    public final ImageView ivEmailPasswordEye;
    public final ImageView ivPhonePasswordEye;
    public final ImageView ivPictureCode;
    public final LinearLayout llEmail;
    public final LinearLayout llPhone;
    public final IndicatorTabLayout tabLayout;
    /**
     * Typed as CountDownButton despite the tv prefix; bind looks up tv_get_code with this type.
     */
    public final CountDownButton tvGetCode;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    /**
     * The view that bind received, cast to LinearLayout; it is not one of the looked-up children.
     */
    public final LinearLayout rootView;

    /**
     * Only stores what it is given, with no lookup or check. bind is the path that guarantees
     * every field is non-null.
     */
    public RegisterBinding(LinearLayout rootView, TextView btnEmailRegister, TextView btnPhoneRegister, CheckBox cbAgree, EditText etEmail, EditText etEmailPassword, EditText etPhone, EditText etPhonePassword, EditText etPictureCode, EditText etSmsCode, ImageView ivBack, ImageView ivEmailPasswordEye, ImageView ivPhonePasswordEye, ImageView ivPictureCode, LinearLayout llEmail, LinearLayout llPhone, IndicatorTabLayout tabLayout, CountDownButton tvGetCode, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
        this.rootView = rootView;
        this.btnEmailRegister = btnEmailRegister;
        this.btnPhoneRegister = btnPhoneRegister;
        this.cbAgree = cbAgree;
        this.etEmail = etEmail;
        this.etEmailPassword = etEmailPassword;
        this.etPhone = etPhone;
        this.etPhonePassword = etPhonePassword;
        this.etPictureCode = etPictureCode;
        this.etSmsCode = etSmsCode;
        this.ivBack = ivBack;
        this.ivEmailPasswordEye = ivEmailPasswordEye;
        this.ivPhonePasswordEye = ivPhonePasswordEye;
        this.ivPictureCode = ivPictureCode;
        this.llEmail = llEmail;
        this.llPhone = llPhone;
        this.tabLayout = tabLayout;
        this.tvGetCode = tvGetCode;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, the root type that bind casts to.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is attached nowhere.
     */
    public static RegisterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, since addView is called on it.
     */
    public static RegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // needs; the parent still supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.register, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind searches only inside root, so attaching first does not change which views are
        // found.
        return bind(root);
    }

    /**
     * Looks up the nineteen ids in the listed order inside a labelled block. The first lookup that
     * returns null breaks out of the block and skips the constructor, so the throw below runs only
     * for a missing view. For example, if et_sms_code is absent, the first eight checks pass, id
     * stays at R.id.et_sms_code and the message names that resource.
     */
    public static RegisterBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            id = R.id.btn_email_register;
            // The result is cast to the variable's type through generic inference. A view with
            // this id but another class therefore fails with ClassCastException, not with the
            // missing-view message.
            TextView btnEmailRegister = ViewBindings.findChildViewById(view, id);
            if (btnEmailRegister == null) {
                break missingId;
            }
            id = R.id.btn_phone_register;
            TextView btnPhoneRegister = ViewBindings.findChildViewById(view, id);
            if (btnPhoneRegister == null) {
                break missingId;
            }
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(view, id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(view, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_email_password;
            EditText etEmailPassword = ViewBindings.findChildViewById(view, id);
            if (etEmailPassword == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(view, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.et_phone_password;
            EditText etPhonePassword = ViewBindings.findChildViewById(view, id);
            if (etPhonePassword == null) {
                break missingId;
            }
            id = R.id.et_picture_code;
            EditText etPictureCode = ViewBindings.findChildViewById(view, id);
            if (etPictureCode == null) {
                break missingId;
            }
            id = R.id.et_sms_code;
            EditText etSmsCode = ViewBindings.findChildViewById(view, id);
            if (etSmsCode == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_email_password_eye;
            ImageView ivEmailPasswordEye = ViewBindings.findChildViewById(view, id);
            if (ivEmailPasswordEye == null) {
                break missingId;
            }
            id = R.id.iv_phone_password_eye;
            ImageView ivPhonePasswordEye = ViewBindings.findChildViewById(view, id);
            if (ivPhonePasswordEye == null) {
                break missingId;
            }
            id = R.id.iv_picture_code;
            ImageView ivPictureCode = ViewBindings.findChildViewById(view, id);
            if (ivPictureCode == null) {
                break missingId;
            }
            id = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(view, id);
            if (llEmail == null) {
                break missingId;
            }
            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(view, id);
            if (llPhone == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            // A tv_get_code that is only a plain TextView fails the cast to CountDownButton here.
            id = R.id.tv_get_code;
            CountDownButton tvGetCode = ViewBindings.findChildViewById(view, id);
            if (tvGetCode == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(view, id);
            if (tvUserAgreement == null) {
                break missingId;
            }
            // Reached only when every lookup found a view. The root cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new RegisterBinding((LinearLayout) view, btnEmailRegister, btnPhoneRegister, cbAgree, etEmail, etEmailPassword, etPhone, etPhonePassword, etPictureCode, etSmsCode, ivBack, ivEmailPasswordEye, ivPhonePasswordEye, ivPictureCode, llEmail, llPhone, tabLayout, tvGetCode, tvPrivacyPolicy, tvUserAgreement);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows the name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
