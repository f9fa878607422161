/*
 * Sets up the process-wide application object. attachBaseContext records the singleton,
 * initialises preferences and wraps the context for the saved language. onCreate then creates
 * notification channels on API 26+, starts registries and startup tasks, seeds a default reconnect
 * count and pre-initialises Umeng. Full Umeng setup in initUmeng runs only when the privacy state
 * reports acceptance; it requests the OAID, and the callback reportOaid sends an activation once
 * per version code and fetches install parameters for linkListener. Static fields hold state
 * shared with the rest of the app: the OAID, the current user and an activity set by BaseActivity.
 */
package com.quadalio.accelerator;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.norneria.base.BaseApplication;
import com.google.gson.JsonObject;
import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.UserBean;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.RetrofitManager;
import unnamed.AppUtils;
import unnamed.SdkOptions;
import unnamed.UrlConstants;
import unnamed.PrivacyState;
import unnamed.DefaultHook;
import unnamed.LanguageUtils;
import unnamed.ServiceLocator;
import unnamed.AppLog;
import unnamed.ActivityMonitor;
import unnamed.StartupTasks;
import unnamed.ResultCallback;
import unnamed.RxSchedulers;
import unnamed.AppHooks;
import unnamed.AppRegistry;
import unnamed.Prefs;

public class AccelApplication extends BaseApplication {
    /**
     * Set to the running application in attachBaseContext; getInstance constructs an object itself
     * only while this is still null.
     */
    public static AccelApplication instance2;
    /**
     * Stays empty until the OAID callback reportOaid stores a value.
     */
    public static String oaid = "";
    public static UserBean currentUser;
    //当前的activity
    public static Activity currentActivity2;

    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    public static boolean initialized;

    public static void setInitialized(boolean initialized) {
        AccelApplication.initialized = initialized;
    }

    public static AccelApplication getInstance() {
        if (instance2 == null) {
            instance2 = new AccelApplication();
        }
        return instance2;

    }

    public static Activity getCurrentActivity2() {
        return currentActivity2;
    }

    public static void setCurrentActivity2(Activity currentActivity2) {
        AccelApplication.currentActivity2 = currentActivity2;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Assigned first, so getInstance returns this object from here on, including for code run
        // during the steps below.
        instance2 = this;
        // Preferences are initialised with the unwrapped base context, while super attaches the
        // context wrapped by LanguageUtils, so the application's resources follow the saved
        // language.
        Prefs.init(base);
        base = LanguageUtils.wrapContext(base);
        super.attachBaseContext(base);

    }

    /**
     * Registers three channels of rising importance: a minimum-importance one with lights off, a
     * low-importance one with a blue light, and a high-importance one with vibration.
     */
    public final void createNotificationChannels() {
        // Create the NotificationChannels, only on API 26+
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("openvpn_bg",
                getString(R.string.channel_name_background),
                NotificationManager.IMPORTANCE_MIN);
        channel.setDescription(getString(R.string.channel_description_background));
        channel.enableLights(false);
        channel.setLightColor(Color.DKGRAY);
        mNotificationManager.createNotificationChannel(channel);

        channel = new NotificationChannel("openvpn_newstat",
                getString(R.string.channel_name_status),
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.channel_description_status));
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        mNotificationManager.createNotificationChannel(channel);

        channel = new NotificationChannel("openvpn_userreq",
                getString(R.string.channel_name_userreq),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(getString(R.string.channel_description_userreq));
        channel.enableVibration(true);
        channel.setLightColor(Color.CYAN);
        mNotificationManager.createNotificationChannel(channel);
    }

    /***
     * 友盟OAID回调
     ***/
    public final void reportOaid(String oaid) {
        AccelApplication.oaid = oaid;
        AppLog.info("oaid = " + AccelApplication.oaid);
        // The block runs whenever the stored version differs from the installed version code.
        // Example: stored 12, installed 13 sends the activation and stores 13; the next call finds
        // 13 equal to 13 and skips it.
        int lastVersion = Prefs.getInt(UrlConstants.lastVersionKey);
        int currentVersionCode = AppUtils.getVersionCode(AccelApplication.getInstance());
        if (lastVersion != currentVersionCode) {
            //上传激活
            try {
                MobclickLink.getInstallParams(this, linkListener);
            } catch (Exception e) {
            }
            // The new version is stored before the activation request is sent, so a failed request
            // is not repeated on a later launch of the same version.
            Prefs.putInt(UrlConstants.lastVersionKey, currentVersionCode);
            JsonObject obj = new JsonObject();
            obj.addProperty("oaid", oaid);
            // The activation body holds only the oaid; the request runs on the IO scheduler and
            // delivers results on the main thread.
            RetrofitManager.getInstance().create(ApiStore.class)
                    .activition(obj)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(new ActivationCallback());
        }
    }

    public void initUmeng() {
        String channel = AppUtils.getMetaData(this, "UMENG_CHANNEL_VALUE");
        UMConfigure.setProcessEvent(true);//支持多进程打点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.init(getApplicationContext()
                , "YOUR_UMENG_APPKEY"
                , channel
                , UMConfigure.DEVICE_TYPE_PHONE
                , "");
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        //配置第三方Appkey
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
        //QQ的
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        SdkOptions.setEnabled(true);
        // The OAID arrives asynchronously in reportOaid, which drives the activation flow.
        UMConfigure.getOaid(getApplicationContext(), this::reportOaid);
        // MMKV is initialised only inside this method, so in onCreate it also depends on the
        // privacy check.
        MMKV.initialize(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String lang = LanguageUtils.getLanguage(this);
        Locale locale = LanguageUtils.toLocale(lang);
        LanguageUtils.applyLocale(this, locale);

    }

    @Override
    public void onCreate() {
        AppLog.debug("启动耗时", "0");
        // The hook is registered before the robolectric check, so it is in place even when the
        // rest of startup is skipped.
        AppHooks.INSTANCE.register(new DefaultHook());
        if ("robolectric".equals(Build.FINGERPRINT)) {
            //Do NOT initialize libs if we are in roboelectic mode
            return;
        }
        // Under the robolectric fingerprint, the early return also skips super.onCreate.
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels();

        }

        AppRegistry.getInstance().attach(this);
        ActivityMonitor.get(this).register(this);

        StartupTasks.init(this);

        AppLog.debug("启动耗时", "1");

        ServiceLocator.getInstance().init(this);
        AppLog.debug("启动耗时", "2");
        // Seeds reconnect_times with "2" when it is missing or empty; any existing non-empty value
        // is kept.
        String retry_time = Prefs.getString("reconnect_times");
        if (retry_time == null || retry_time.equals("")) {
            Prefs.putString("reconnect_times", "2");
        }
        String channel = AppUtils.getMetaData(this, "UMENG_CHANNEL_VALUE");
        // preInit runs on every start; the full UMConfigure.init in initUmeng waits for the
        // privacy check below.
        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APPKEY"
                , channel);
        UMConfigure.setLogEnabled(true);
        if (PrivacyState.isAccepted(this)) {
            initUmeng();
        }

        AppLog.debug("启动耗时", "3");

    }

    public UMLinkListener linkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query) {
        }

        @Override
        public void onInstall(HashMap<String, String> query, Uri referrer) {
            // The invite code comes from the uuuId query parameter of the install referrer and is
            // stored only when non-empty, so a referrer without it leaves an earlier code
            // untouched.
            String code = referrer.getQueryParameter("uuuId");
            if(code != null && !code.isEmpty()){
                Prefs.putString(UrlConstants.inviteCodeKey, code);
            }

        }

        @Override
        public void onError(String error) {

        }
    };


    /**
     * The success payload and message are discarded; any failure handling comes from
     * ResultCallback.
     */
    public class ActivationCallback extends ResultCallback<Object> {
        @Override
        public void onSuccess(Object s, String msg) {
        }
    }
}
