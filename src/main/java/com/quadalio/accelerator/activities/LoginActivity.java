/*
 * Login screen with an email tab and a phone tab. Switching tabs retunes the account field and the
 * InputWatcher. The login button checks the input in a fixed order, and a phone login that passes
 * sends encrypted credentials plus device details to ApiStore.login. A successful response goes to
 * the static saveUserAndEnter, which stores the user in AccelApplication and Prefs, posts a
 * TokenNotice on the EventBus and replaces this screen with HomeActivity. Tab index 0 means email
 * and any other index means phone, in both onTabChanged and login.
 */
package com.quadalio.accelerator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.AccelApplication;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.TokenNotice;
import com.quadalio.accelerator.model.UserBean;
import com.quadalio.accelerator.views.IndicatorTabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import unnamed.ActivityLoginBinding;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.EncryptUtils;
import unnamed.InputWatcher;
import unnamed.JsonUtils;
import unnamed.NetUtils;
import unnamed.Prefs;
import unnamed.ResultCallback;
import unnamed.RetrofitManager;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;
import unnamed.UrlConstants;

/**
 * 登录页面
 * 可切换邮箱和手机号两个标签
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView loginButton;

    public ImageView passwordEyeIcon;
    public IndicatorTabLayout tabLayout;
    public LinearLayout extraLayout;
    public CheckBox agreeCheckBox;

    /**
     * Tracks whether the password is shown as plain text and starts false; eyePwd flips it
     * together with the icon and the transformation method.
     */
    public boolean passwordVisible = false;
    /**
     * Order matters: index 0 is the email title and index 1 the phone title, matching the position
     * branches in onTabChanged and login.
     */
    public String[] tabTitles;
    public InputWatcher inputWatcher;
    public boolean loginFlag = false;


    @Override
    public ActivityLoginBinding inflateBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        super.initView();
        agreeCheckBox = binding.cbAgree;
        accountEdit = binding.etAccount;
        passwordEdit = binding.etPassword;
        loginButton = binding.tvLogin;

        passwordEyeIcon = binding.ivPwdEye;
        tabLayout = binding.tabLayout;
        extraLayout = binding.llContainer;

        bindClickListeners();
        tabTitles = new String[]{getString(R.string.login_tab_email), getString(R.string.login_tab_phone)};
        tabLayout.setTabs(Arrays.asList(tabTitles));
        tabLayout.setOnTabSelectedListener(this::onTabChanged);
        // The watcher tracks both fields to drive the login button. Phone mode changes how the
        // account text is judged; it starts off, as the screen opens on the email tab.
        inputWatcher = new InputWatcher(loginButton)
                .addInput(accountEdit)
                .addInput(passwordEdit)
                .setPhoneMode(false);
        inputWatcher.refresh();
    }

    /**
     * Reconfigures the account field for the selected tab. Position 0 asks for an email with an
     * email keyboard, and any other position switches to a numeric keyboard and phone mode. Text
     * already typed is kept, so refresh re-runs the watcher after the mode change.
     */
    public final void onTabChanged(int position) {
        if (position == 0) {
            binding.etAccount.setHint(getString(R.string.login_hint_email));
            binding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            inputWatcher.setPhoneMode(false);
        } else {
            binding.etAccount.setHint(getString(R.string.login_hint_phone));
            binding.etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputWatcher.setPhoneMode(true);
        }
        inputWatcher.refresh();
    }

    /**
     * The eye icon and the forgot-password link both go to eyePwd, which tells them apart by view
     * id.
     */
    private void bindClickListeners() {
        passwordEyeIcon.setOnClickListener(this::eyePwd);
        binding.forgetPwd.setOnClickListener(this::eyePwd);
        binding.userAgreement.setOnClickListener(this::xieyi);
        binding.privacyPolicy.setOnClickListener(this::zhengce);
        loginButton.setOnClickListener(this::login);
        binding.register.setOnClickListener(this::openRegister);
    }

    public void xieyi(View view) {
        BaseWebViewActivity.start(this, getString(R.string.title_user_agreement), UrlConstants.getUserAgreementUrl());
    }

    public final void openRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void zhengce(View view) {
        BaseWebViewActivity.start(this, getString(R.string.title_privacy_policy), UrlConstants.getPrivacyAgreementUrl());
    }

    /**
     * Checks run in order, and the first failure shows one toast and returns: empty account,
     * format for the current tab, empty password, agreement box, then connectivity. For example,
     * on the phone tab an account of abc passes the empty check but fails AppUtils.isPhone, so the
     * password is never looked at. The account is trimmed once, before every check and before it
     * is sent.
     */
    public void login(View view) {
        int tabIndex = tabLayout.getCurrentPosition();
        String account = accountEdit.getText().toString().trim();

        // An empty account reuses the current tab's hint string as the error text.
        if (TextUtils.isEmpty(account)) {
            if (tabIndex == 0) {
                ToastUtils.show(this, getString(R.string.login_hint_email));
            } else {
                ToastUtils.show(this, getString(R.string.login_hint_phone));
            }
            return;
        }

        if (tabIndex == 1 && !AppUtils.isPhone(account)) {
            ToastUtils.show(this, getString(R.string.login_error_phone_format));
            return;
        }

        if (tabIndex == 0 && !AppUtils.isEmail(account)) {
            ToastUtils.show(this, getString(R.string.login_error_email_format));
            return;
        }

        // The password is only checked for being empty after trimming; this screen applies no
        // format rule to it.
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.login_hint_password));
            return;
        }

        if (!agreeCheckBox.isChecked()) {
            ToastUtils.show(this, getString(R.string.login_error_agree_policy));
            return;
        }

        if (!NetUtils.isConnected(this)) {
            ToastUtils.show(this, getString(R.string.error_network_poor));
            return;
        }

        // The request goes to the tab that was current when the button was pressed, since tabIndex
        // was read at the start.
        if (tabIndex == 0) {
            loginWithEmail(account);
        } else {
            loginWithPhone(account);
        }
    }

    /**
     * For the eye icon, toggles between PasswordTransformationMethod, which masks the characters,
     * and HideReturnsTransformationMethod, which shows them, and swaps the icon to match. For the
     * forgot-password link it opens ForgetPasswordActivity. Any other view id does nothing.
     */
    public void eyePwd(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_pwd_eye) {
            if (passwordVisible) {
                passwordVisible = false;
                passwordEyeIcon.setImageResource(R.mipmap.icon_eye_off);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordVisible = true;
                passwordEyeIcon.setImageResource(R.mipmap.icon_eye_on);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (viewId == R.id.forget_pwd) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        }
    }

    /**
     * Shows the loading state, then builds the request body. The trimmed password is passed
     * through EncryptUtils.encrypt, and device fields go with it: model, brand, version code,
     * channel meta-data and AccelApplication.oaid sent as imei. The phone argument arrives already
     * trimmed and validated by login.
     */
    public final void loginWithPhone(String phone) {
        showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("password", EncryptUtils.encrypt(passwordEdit.getText().toString().trim()));
        params.addProperty("appCode", AppConfig.INSTANCE.getAppCode());
        params.addProperty("os", "android");
        params.addProperty("model", Build.MODEL);
        params.addProperty("brand", Build.BRAND);
        params.addProperty("versionCode", AppUtils.getVersionCode(AccelApplication.getInstance()));
        params.addProperty("channelName", AppUtils.getMetaData(AccelApplication.getInstance(), "UMENG_CHANNEL_VALUE"));
        params.addProperty("imei", AccelApplication.oaid);

        // The subscription is tied to this activity through bindUntilDestroy. Loading is dismissed
        // on failure and on completion, and on success saveUserAndEnter finishes the activity.
        RetrofitManager.getInstance().create(ApiStore.class).login(params)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ResultCallback() {
                    @Override
                    public void onFailure(ApiResult rsp) {
                        super.onFailure(rsp);
                        // The failure toast shows the server's message and uses the application's
                        // current activity rather than this one.
                        ToastUtils.show(AccelApplication.getCurrentActivity2(), rsp.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object result, String message) {
                        onLoginSuccess((UserBean) result, message);
                    }

                    public void onLoginSuccess(UserBean user, String msg) {
                        saveUserAndEnter(LoginActivity.this, user, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    public void loginWithEmail(String email) {
        // 邮箱登录为空实现
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, and takes the activity to act on as a parameter. The steps run in this order: set
     * the user in memory, write each field to Prefs, toast the server message, post a TokenNotice,
     * then start HomeActivity and finish the given activity so that back does not return to the
     * login screen.
     */
    public static void saveUserAndEnter(Activity activity, UserBean user, String message) {
        AccelApplication.currentUser = user;
        // The whole bean is stored as JSON, and token, id, phone, device id, link type and free
        // hours are also stored under their own keys.
        Prefs.putString("user_bean", JsonUtils.toJson(user));
        Prefs.putString("token", user.getToken());
        Prefs.putString("user_id", String.valueOf(user.getId()));
        Prefs.putString("mobile", user.getPhone());
        // device_id is stored as an int, obtained by parsing the string form of getDeviceId.
        Prefs.putInt("device_id", Integer.parseInt(String.valueOf(user.getDeviceId())));
        Prefs.putString("link_type", user.getLinkType());
        Prefs.putString("free_hours", user.getFreeHours());
        // 提示登录成功
        ToastUtils.show(activity, message);

        TokenNotice token = new TokenNotice();
        EventBus.getDefault().post(token);


        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();

    }
}
