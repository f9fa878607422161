/*
 * Binds an invite code. submit trims the input, rejects an empty value with a toast, and posts the
 * code while a loading dialog is shown. On success the code is saved locally under band_code, the
 * keyboard is hidden, the input layout is swapped for the success layout and an analytics event is
 * logged. On opening, a saved code pre-fills the input and the server is queried, though the
 * query's result is not used.
 */
package com.quadalio.accelerator.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadalio.accelerator.http.api.ApiStore;
import com.umeng.analytics.MobclickAgent;

import unnamed.RetrofitManager;
import unnamed.ApiException;
import unnamed.ActivityLauncher;
import unnamed.BandCodeBinding;
import unnamed.ToastUtils;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.Prefs;

/**
 * 绑定邀请码界面
 */
public class BandCodeActivity extends BaseActivity<BandCodeBinding> {

    public TextView titleText;
    public EditText codeInput;
    public LinearLayout inputLayout;
    public LinearLayout successLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = binding.topBar.titleText;
        codeInput = binding.bandCodeInput;
        inputLayout = binding.inputLayout;
        successLayout = binding.successLayout;

        titleText.setText("绑邀请码");

        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.topBar.backButton.setOnClickListener(this::back);
        binding.submitButton.setOnClickListener(this::submit);
        binding.successBackButton.setOnClickListener(this::successBack);
    }

    public void back(View view) {
        finish();
    }

    public void submit(View view) {
        // Because of the trim, input made only of spaces counts as empty.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入邀请码");
        } else {
            showLoading();
            JsonObject data = new JsonObject();
            data.addProperty("code", codeInput.getText().toString().trim());
            // The same trimmed text is sent here and saved in onSuccess, so the request body and
            // the stored band_code match unless the field changes in between.
            RetrofitManager.getInstance().create(ApiStore.class)
                    .userBindInviteCode(data)
                    .compose(RxSchedulers.ioMain())
                    .as(bindUntilDestroy())
                    .subscribe(new ResultCallback<String>() {
                        @Override
                        public void onFailure(ApiException error) {
                            super.onFailure(error);
                            // dismissLoading is called from both onFailure and onComplete; it acts
                            // only while the dialog is showing and then clears it, so a second
                            // call does nothing.
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(String useBandCodeResponse, String errorMsg) {
                            hideKeyboard();
                            // The code is read from the field again at success time, so an edit
                            // made while the request was in flight is the value saved.
                            Prefs.putString("band_code", codeInput.getText().toString().trim());
                            inputLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            MobclickAgent.onEvent(getApplicationContext(), "bind_code_success");
                        }

                        @Override
                        public void onComplete() {
                            dismissLoading();
                        }
                    });

        }
    }

    public void hideKeyboard() {
        // Both the focused view and its window token are checked before the input method manager
        // is asked to hide the keyboard.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void successBack(View view) {
        // Starts the home screen through ActivityLauncher; this activity is not finished here.
        ActivityLauncher.start(this, HomeActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        // initData runs after initView in BaseActivity.onCreate, so codeInput is already assigned
        // when the saved code is restored.
        String code = Prefs.getString("band_code");
        if (code != null && !code.equals("")) {
            codeInput.setText(code);
        }
        queryBindCode();
    }

    public final void queryBindCode() {
        showLoading();
        RetrofitManager.getInstance().create(ApiStore.class)
                .queryUserBindCode()
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ResultCallback<String>() {
                    @Override
                    public void onFailure(ApiException error) {
                        super.onFailure(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String useBandCodeResponse, String errMsg) {
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public BandCodeBinding inflateBinding() {
        return BandCodeBinding.inflate(getLayoutInflater());
    }
}
