/*
 * Maps activity_login onto typed fields: the tab layout, the account and password inputs with the
 * eye toggle, the agreement check box, and the login, register, forgotten-password, privacy and
 * agreement texts. inflate builds the tree and passes its root to bind. bind resolves eleven ids
 * in a fixed order and constructs the binding only when every one is found. There is no nested
 * title-bar binding in this layout.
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

    /**
     * Assignment only; bind guarantees every argument is non-null before calling this.
     */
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

    /**
     * The layout is inflated against viewGroup for layout params, then attached only on request. A
     * null viewGroup with attachToParent true fails at addView.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches view's descendants by id, and each found view is cast to its field type by the
     * generic lookup. The root itself must be a LinearLayout.
     */
    public static ActivityLoginBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            // Checks run in field order, so with both tv_login and user_agreement absent, the
            // exception names tv_login, which is checked tenth, before user_agreement last.
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(view, id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.et_account;
            EditText etAccount = ViewBindings.findChildViewById(view, id);
            if (etAccount == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(view, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.forget_pwd;
            TextView forgetPwd = ViewBindings.findChildViewById(view, id);
            if (forgetPwd == null) {
                break missingId;
            }
            id = R.id.iv_pwd_eye;
            ImageView ivPwdEye = ViewBindings.findChildViewById(view, id);
            if (ivPwdEye == null) {
                break missingId;
            }
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(view, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(view, id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.register;
            TextView register = ViewBindings.findChildViewById(view, id);
            if (register == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(view, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.user_agreement;
            TextView userAgreement = ViewBindings.findChildViewById(view, id);
            if (userAgreement == null) {
                break missingId;
            }
            // Eleven views in constructor order; several adjacent TextView parameters mean a
            // reordering would still compile.
            return new ActivityLoginBinding((LinearLayout) view, cbAgree, etAccount, etPassword, forgetPwd, ivPwdEye, llContainer, privacyPolicy, register, tabLayout, tvLogin, userAgreement);
        }
        // Reached only via break, with id holding the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
