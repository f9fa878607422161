/*
 * Change-password screen. The submit button checks the old, new and confirmation fields in order,
 * then sends the old and new passwords, each trimmed and encrypted, to ApiStore.reSetPassword. On
 * success a ConfirmDialog announces the change, and confirming it closes the screen; on failure
 * only the loading state is cleared. Each field has its own eye icon and visibility flag, and all
 * three icons share one handler that branches on view id.
 */
package com.quadalio.accelerator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.http.api.ApiStore;

import java.util.regex.Pattern;

import unnamed.ActivityResetPassBinding;
import unnamed.ApiResult;
import unnamed.ConfirmDialog;
import unnamed.EncryptUtils;
import unnamed.NetUtils;
import unnamed.ResultCallback;
import unnamed.RetrofitManager;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class ReSetPassActivity extends BaseActivity<ActivityResetPassBinding> {


    public TextView titleView;
    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public ImageView oldPwdEye;
    public ImageView newPwdEye;
    public ImageView confirmPwdEye;
    public ConfirmDialog successDialog;

    /**
     * One flag per password field, each starting false; eyePwd flips the flag for the icon that
     * was tapped.
     */
    public boolean oldPwdVisible = false;
    public boolean newPwdVisible = false;
    public boolean confirmPwdVisible = false;

    @Override
    public ActivityResetPassBinding inflateBinding() {
        return ActivityResetPassBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        titleView = binding.titleBar.tvTitle;
        newPwdEdit = binding.etNewPwd1;
        confirmPwdEdit = binding.etNewPwd2;
        oldPwdEdit = binding.etOldPwd;

        oldPwdEye = binding.ivOldPwdEye;
        newPwdEye = binding.ivNewPwdEye1;
        confirmPwdEye = binding.ivNewPwdEye2;
        titleView.setText(R.string.password_change_title);

        bindClickListeners();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindClickListeners() {
        binding.titleBar.ivBack.setOnClickListener(this::back);
        binding.btnSubmit.setOnClickListener(this::submit);
        binding.ivOldPwdEye.setOnClickListener(this::eyePwd);
        binding.ivNewPwdEye1.setOnClickListener(this::eyePwd);
        binding.ivNewPwdEye2.setOnClickListener(this::eyePwd);
    }

    public void back(View view) {
        finish();
    }

    public void submit(View view) {
        validateAndSubmit();
    }

    public void eyePwd(View view) {
        // Each branch toggles its own field between masked text (PasswordTransformationMethod) and
        // plain text (HideReturnsTransformationMethod) and swaps that field's icon. A view id
        // other than the three eye icons does nothing.
        switch (view.getId()) {
            case R.id.iv_old_pwd_eye:
                if (oldPwdVisible) {
                    oldPwdVisible = false;
                    oldPwdEye.setImageResource(R.mipmap.icon_eye_off);
                    oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    oldPwdVisible = true;
                    oldPwdEye.setImageResource(R.mipmap.icon_eye_on);
                    oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_new_pwd_eye1:
                if (newPwdVisible) {
                    newPwdVisible = false;
                    newPwdEye.setImageResource(R.mipmap.icon_eye_off);
                    newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPwdVisible = true;
                    newPwdEye.setImageResource(R.mipmap.icon_eye_on);
                    newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_new_pwd_eye2:
                if (confirmPwdVisible) {
                    confirmPwdVisible = false;
                    confirmPwdEye.setImageResource(R.mipmap.icon_eye_off);
                    confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    confirmPwdVisible = true;
                    confirmPwdEye.setImageResource(R.mipmap.icon_eye_on);
                    confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    public boolean isPasswordValid(String password) {
        // Accepts 8 to 16 ASCII letters or digits, provided they are not all digits and not all
        // letters. For example, abc12345 passes, 12345678 and abcdefgh fail, and abc1234 fails
        // because it is 7 characters long.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
        return pattern.matcher(password).matches();
    }

    /**
     * The first failing check shows its toast and returns, in this order: old empty, new empty,
     * new format, confirm empty, confirm format, mismatch, then connectivity. Emptiness is tested
     * on the raw text and format on the trimmed text.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(oldPwdEdit.getText().toString())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_old_empty));
            return;
        }

        if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_new_empty));
            return;
        }

        if (!isPasswordValid(newPwdEdit.getText().toString().trim())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_format));
            return;
        }

        if (TextUtils.isEmpty(confirmPwdEdit.getText().toString())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_confirm_empty));
            return;
        }

        if (!isPasswordValid(confirmPwdEdit.getText().toString().trim())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_confirm_format));
            return;
        }

        // The equality test uses the untrimmed text, so the two fields must match exactly, spaces
        // included, while the request below sends trimmed values.
        if (!TextUtils.equals(newPwdEdit.getText().toString(), confirmPwdEdit.getText().toString())) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.password_error_mismatch));
            return;
        }

        if (!NetUtils.isConnected(ReSetPassActivity.this)) {
            ToastUtils.show(ReSetPassActivity.this, getString(R.string.error_network_poor));
            return;
        }

        // Loading appears only after every check passes; onFailure and onComplete both dismiss it.
        showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("password", EncryptUtils.encrypt(oldPwdEdit.getText().toString().trim()));
        params.addProperty("newPassword", EncryptUtils.encrypt(newPwdEdit.getText().toString().trim()));
        RetrofitManager.getInstance().create(ApiStore.class).reSetPassword(params)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy()).subscribe(new ResultCallback() {
            @Override
            public void onFailure(ApiResult rsp) {
                super.onFailure(rsp);
                dismissLoading();
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The payload is cast to String, and success then goes through onPasswordChanged
                // to showSuccessDialog.
                onResetSuccess((String) data, msg);
            }

            public void onResetSuccess(String data, String msg) {
                onPasswordChanged(ReSetPassActivity.this, msg);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    public static void onPasswordChanged(ReSetPassActivity activity, String message) {
        activity.showSuccessDialog(message);
    }

    /**
     * Builds and shows a dialog with the fixed success string and a confirm button, keeping it in
     * successDialog; confirming finishes this activity.
     */
    public final void showSuccessDialog(final String message) {
        successDialog = new ConfirmDialog(this, getString(R.string.password_change_success), getString(R.string.common_confirm), new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        successDialog.show();
    }
}
