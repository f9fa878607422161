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
    public final CountDownButton tvGetCode;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final LinearLayout rootView;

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

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RegisterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.register, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RegisterBinding bind(View view) {
        // i holds the id being looked up, so the exception names the first missing view.
        int i;
        missingId:
        {
            i = R.id.btn_email_register;
            TextView btnEmailRegister = ViewBindings.findChildViewById(view, i);
            if (btnEmailRegister == null) {
                break missingId;
            }
            i = R.id.btn_phone_register;
            TextView btnPhoneRegister = ViewBindings.findChildViewById(view, i);
            if (btnPhoneRegister == null) {
                break missingId;
            }
            i = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(view, i);
            if (cbAgree == null) {
                break missingId;
            }
            i = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(view, i);
            if (etEmail == null) {
                break missingId;
            }
            i = R.id.et_email_password;
            EditText etEmailPassword = ViewBindings.findChildViewById(view, i);
            if (etEmailPassword == null) {
                break missingId;
            }
            i = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(view, i);
            if (etPhone == null) {
                break missingId;
            }
            i = R.id.et_phone_password;
            EditText etPhonePassword = ViewBindings.findChildViewById(view, i);
            if (etPhonePassword == null) {
                break missingId;
            }
            i = R.id.et_picture_code;
            EditText etPictureCode = ViewBindings.findChildViewById(view, i);
            if (etPictureCode == null) {
                break missingId;
            }
            i = R.id.et_sms_code;
            EditText etSmsCode = ViewBindings.findChildViewById(view, i);
            if (etSmsCode == null) {
                break missingId;
            }
            i = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, i);
            if (ivBack == null) {
                break missingId;
            }
            i = R.id.iv_email_password_eye;
            ImageView ivEmailPasswordEye = ViewBindings.findChildViewById(view, i);
            if (ivEmailPasswordEye == null) {
                break missingId;
            }
            i = R.id.iv_phone_password_eye;
            ImageView ivPhonePasswordEye = ViewBindings.findChildViewById(view, i);
            if (ivPhonePasswordEye == null) {
                break missingId;
            }
            i = R.id.iv_picture_code;
            ImageView ivPictureCode = ViewBindings.findChildViewById(view, i);
            if (ivPictureCode == null) {
                break missingId;
            }
            i = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(view, i);
            if (llEmail == null) {
                break missingId;
            }
            i = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(view, i);
            if (llPhone == null) {
                break missingId;
            }
            i = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(view, i);
            if (tabLayout == null) {
                break missingId;
            }
            i = R.id.tv_get_code;
            CountDownButton tvGetCode = ViewBindings.findChildViewById(view, i);
            if (tvGetCode == null) {
                break missingId;
            }
            i = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, i);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            i = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(view, i);
            if (tvUserAgreement == null) {
                break missingId;
            }
            return new RegisterBinding((LinearLayout) view, btnEmailRegister, btnPhoneRegister, cbAgree, etEmail, etEmailPassword, etPhone, etPhonePassword, etPictureCode, etSmsCode, ivBack, ivEmailPasswordEye, ivPhonePasswordEye, ivPictureCode, llEmail, llPhone, tabLayout, tvGetCode, tvPrivacyPolicy, tvUserAgreement);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
