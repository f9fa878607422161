/*
 * Shows the about screen: the version name, agreement and policy pages opened in a web view, and a
 * manual update check. The check posts the app code and compares the returned version code with
 * the installed one. It then shows either an update dialog, whose confirm starts a download into
 * the app's internal files directory, or a tip saying the app is current. A download that
 * completes or is already present is handed to the installer.
 */
package com.quadalio.accelerator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.UpdateDto;

import unnamed.AboutBinding;
import unnamed.RetrofitManager;
import unnamed.UrlConstants;
import unnamed.DownloadDialog;
import unnamed.AppConfig;
import unnamed.ToastUtils;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.UpdateDialog;
import unnamed.TipDialog;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity<AboutBinding> {
    /**
     * Set in initData to the absolute path of getFilesDir; BaseActivity.onCreate calls initData
     * before any click can reach downloadApk.
     */
    public String downloadDir;

    public TextView versionText;
    public TextView titleText;

    public TipDialog latestDialog;
    public DownloadDialog downloadDialog;
    public UpdateDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // binding is usable here because BaseActivity.onCreate inflates it before calling
        // initView.
        versionText = binding.versionText;
        titleText = binding.topBar.titleText;

        bindClickListeners();

        titleText.setText(getString(R.string.about_us));
        // The version name comes from the unnamed.AppUtils helper, while installApk uses the
        // com.blankj AppUtils imported under the short name.
        versionText.setText(unnamed.AppUtils.getVersionName(this));
    }

    @Override
    public void initData() {
        super.initData();
        downloadDir = getFilesDir().getAbsolutePath();
    }


    /**
     * 检查是否需要升级
     */
    public final void requestVersionCheck() {
        JsonObject data = new JsonObject();
        data.addProperty("appCode", AppConfig.INSTANCE.getAppCode());
        // bindUntilDestroy ties the subscription to ON_DESTROY, so a response that arrives after
        // the screen is destroyed is disposed of rather than delivered.
        RetrofitManager.getInstance()
                .create(ApiStore.class)
                .checkVersion(data)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ResultCallback<UpdateDto>() {
                    @Override
                    public void onSuccess(UpdateDto updateDto, String msg) {
                        if (updateDto != null) {
                            // Only a strictly newer server version offers an update. Example:
                            // vcode 15 against installed 14 shows the update dialog, while 14 or
                            // lower, or a null response, shows the latest-version tip.
                            if (updateDto.getVcode() > unnamed.AppUtils.getVersionCode(AboutActivity.this)) {
                                showUpdateDialog(updateDto);

                            } else {
                                showLatestDialog();
                            }

                        } else {
                            showLatestDialog();
                        }
                    }

                });
    }

    public final void showUpdateDialog(UpdateDto updateDto) {
        // The dialog gets the update text, version name and force flag from the response;
        // cancelling does nothing here.
        updateDialog = new UpdateDialog(this,
                updateDto.getUpdateContent(),
                updateDto.getVname(),
                updateDto.isForceUpdate(),
                new UpdateDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        //开始下载
                        downloadApk(updateDto.getDownloadAddr());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        updateDialog.show();
    }

    private void showLatestDialog() {
        latestDialog = new TipDialog(this, getString(R.string.update_latest),
                getString(R.string.common_confirm), new TipDialog.Listener() {
            @Override
            public void onConfirm() {
            }
        });
        latestDialog.show();
    }

    /**
     * The dialog is kept in a field so the failure callback can dismiss it. Complete and exists
     * both pass the file path to installApk.
     */
    public void downloadApk(String downlodAddr) {
        // The target folder is downloadDir, the app's internal files directory set in initData.
        downloadDialog = new DownloadDialog(AboutActivity.this, downloadDir, downlodAddr, new DownloadDialog.OnDownloadListener() {
            @Override
            public void onFailure() {
                //下载失败
                downloadDialog.dismiss();
                ToastUtils.show(
                        AboutActivity.this,
                        getString(R.string.about_download_failed)
                );
            }

            @Override
            public void onComplete(String path) {
                //下载完成
                ToastUtils.show(
                        AboutActivity.this,
                        getString(R.string.about_download_complete)
                );
                installApk(path);
            }

            @Override
            public void onExisting(String path) {
                //下载已存在
                installApk(path);
            }
        });
        downloadDialog.show();
    }

    public final void bindClickListeners() {
        binding.topBar.backButton.setOnClickListener(this::back);
        // userAgreement opens xieyi and privacyPolicy opens zhengce; each passes a localized title
        // and a URL from UrlConstants to BaseWebViewActivity.
        binding.userAgreement.setOnClickListener(this::xieyi);
        binding.privacyPolicy.setOnClickListener(this::zhengce);
        binding.checkUpdate.setOnClickListener(this::checkUpdate);
        binding.thirdPartySdk.setOnClickListener(this::showThirdPartInfoShare);
        binding.personalInfo.setOnClickListener(this::showPersonalInfoShare);
    }

    public void back(View view) {
        finish();
    }

    public void zhengce(View view) {
        BaseWebViewActivity.start(this, getString(R.string.about_privacy_policy), UrlConstants.getPrivacyAgreementUrl());
    }

    public void xieyi(View view) {
        BaseWebViewActivity.start(this, getString(R.string.about_user_agreement), UrlConstants.getUserAgreementUrl());
    }

    public void checkUpdate(View view) {
        requestVersionCheck();
    }

    public void installApk(String path) {
        AppUtils.installApp(path);
    }




    public void showThirdPartInfoShare(View view) {
        BaseWebViewActivity.start(this, getString(R.string.about_third_party_sdk), UrlConstants.getShareSdkUrl());
    }
    public void showPersonalInfoShare(View view) {
        BaseWebViewActivity.start(this, getString(R.string.about_personal_info), UrlConstants.getInformationUrl());
    }

    @Override
    public AboutBinding inflateBinding() {
        return AboutBinding.inflate(getLayoutInflater());
    }
}
