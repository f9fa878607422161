/*
 * Base class for screens built on view binding. onCreate requests an options panel on TV devices,
 * inflates the subclass's binding and sets it as content, applies the status bar style and
 * portrait lock, then calls initView and initData in that order. Last, it registers the activity
 * with ActivityStack and EventBus; onDestroy removes both registrations and drops the binding. It
 * also provides a lazily created loading dialog, locale handling, permission-result routing for
 * request code 1001, and an AutoDispose converter that ends Rx subscriptions at ON_DESTROY.
 */
package com.quadalio.accelerator.activities;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.AccelApplication;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import unnamed.LanguageUtils;
import unnamed.LoadingDialog;
import unnamed.ActivityStack;
import unnamed.DialogEvent;
import unnamed.ToastUtils;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {


    public Context activityContext;

    /**
     * Subclasses pass the result to the Rx as operator, so the subscription is disposed of when
     * this activity reaches ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public VB binding;

    /**
     * The same binding, for subclasses that read it as mBinding.
     */
    public VB getMBinding() {
        return binding;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Each screen's context is wrapped with the saved language before the activity attaches
        // it.
        super.attachBaseContext(LanguageUtils.wrapContext(base));
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化控件
     */
    public void initView() {

    }

    public boolean isTelevision() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // A null manager counts as not a television.
        if (uiModeManager == null) {
            return false;
        } else {
            return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String lang = LanguageUtils.getLanguage(this);
        Locale locale = LanguageUtils.toLocale(lang);
        LanguageUtils.applyLocale(this, locale);
    }


    public abstract VB inflateBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isTelevision()) {
            // Window features must be requested before content is set, so this runs ahead of
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        super.onCreate(savedInstanceState);
        activityContext = this;
        AccelApplication.setCurrentActivity2(this);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initImmersionBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initView runs before initData, so code in initData can use the views that initView
        // stored.
        initView();
        initData();
        ActivityStack.getInstance().add(this);
        // EventBus registration requires at least one @Subscribe method on the class, and
        // showDialog supplies it.
        EventBus.getDefault().register(this);
    }

    public LoadingDialog loadingDialog;

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        // binding is null after destroy, so callbacks that arrive later must not use it.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001: {
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial; request codes other than 1001 are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    onPermissionDenied();
                }
                return;
            }
        }
    }

    /**
     * 权限申请被拒的回调
     */
    public void onPermissionDenied() {
        ToastUtils.show(this, getString(R.string.toast_permission_denied));
    }

    /**
     * 权限申请成功的回调
     */
    public void onPermissionGranted() {
    }

    /**
     * 显示toast提示
     *
     * @param msg toast消息
     */
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 显示loading进度条
     */
    public void showLoading() {
        // The dialog is created on first use and reused while it exists; dismissLoading clears the
        // field, so the next call builds a fresh one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏loading进度条
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(DialogEvent sysDialog) {
        String topActivity = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName();
    }

}
