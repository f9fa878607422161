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

import com.quadalio.accelerator.views.IndicatorTabLayout;
import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_login: the email / phone tabs, account and password inputs, the agreement
 * check box and the links. btn_weixin and btn_qq are looked up by NewLoginActivity itself.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final CheckBox cbAgree;
    public final EditText etAccount;
    public final EditText etPassword;
    public final TextView forgetPwd;
    public final ImageView ivPwdEye;
    public final LinearLayout llContainer;
    public final TextView privacyPolicy;
    public final TextView register;
    public final IndicatorTabLayout tabLayout;
    public final TextView tvLogin;
    public final TextView userAgreement;
    public final LinearLayout rootView;

    public ActivityLoginBinding(LinearLayout rootView, CheckBox cbAgree, EditText etAccount, EditText etPassword, TextView forgetPwd, ImageView ivPwdEye, LinearLayout llContainer, TextView privacyPolicy, TextView register, IndicatorTabLayout tabLayout, TextView tvLogin, TextView userAgreement) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.forgetPwd = forgetPwd;
        this.ivPwdEye = ivPwdEye;
        this.llContainer = llContainer;
        this.privacyPolicy = privacyPolicy;
        this.register = register;
        this.tabLayout = tabLayout;
        this.tvLogin = tvLogin;
        this.userAgreement = userAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginBinding bind(View view) {
        // i holds the id being looked up, so the exception names the first missing view.
        int i;
        missingId:
        {
            i = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(view, i);
            if (cbAgree == null) {
                break missingId;
            }
            i = R.id.et_account;
            EditText etAccount = ViewBindings.findChildViewById(view, i);
            if (etAccount == null) {
                break missingId;
            }
            i = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(view, i);
            if (etPassword == null) {
                break missingId;
            }
            i = R.id.forget_pwd;
            TextView forgetPwd = ViewBindings.findChildViewById(view, i);
            if (forgetPwd == null) {
                break missingId;
            }
            i = R.id.iv_pwd_eye;
            ImageView ivPwdEye = ViewBindings.findChildViewById(view, i);
            if (ivPwdEye == null) {
                break missingId;
            }
            i = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(view, i);
            if (llContainer == null) {
                break missingId;
            }
            i = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(view, i);
            if (privacyPolicy == null) {
                break missingId;
            }
            i = R.id.register;
            TextView register = ViewBindings.findChildViewById(view, i);
            if (register == null) {
                break missingId;
            }
            i = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(view, i);
            if (tabLayout == null) {
                break missingId;
            }
            i = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(view, i);
            if (tvLogin == null) {
                break missingId;
            }
            i = R.id.user_agreement;
            TextView userAgreement = ViewBindings.findChildViewById(view, i);
            if (userAgreement == null) {
                break missingId;
            }
            return new ActivityLoginBinding((LinearLayout) view, cbAgree, etAccount, etPassword, forgetPwd, ivPwdEye, llContainer, privacyPolicy, register, tabLayout, tvLogin, userAgreement);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
