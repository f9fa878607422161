// Stands in for Umeng share's com.umeng.socialize.UMShareAPI (Umeng share is not served by any
// registry). Signing in needs the WeChat or QQ app, which this host does not have, so a sign-in
// answers onCancel, as when the user backs out; only a test's own setTestAccount call makes the
// next sign-in on that platform answer onComplete with the account data the test gave.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> testAccounts = new EnumMap<>(SHARE_MEDIA.class);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Test hook: the next getPlatformInfo on this platform completes once with this account data. */
    public static synchronized void setTestAccount(SHARE_MEDIA platform, Map<String, String> data) {
        testAccounts.put(platform, new HashMap<>(data));
    }

    /**
     * The config is only stored: getPlatformInfo never reads it, so it never asks to authorize
     * again as Umeng can.
     */
    public void setShareConfig(UMShareConfig config) {
        if (config != null) this.config = config;
    }

    /** Signs in on the platform and answers with the account's user info, on the main thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = testAccounts.remove(platform);
        }
        listener.onStart(platform);
        handler.post(() -> {
            if (data != null) {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            } else {
                listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            }
        });
    }

    /** Removes the platform's stored grant; no grant is kept here, so this always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null));
    }

    /** Sign-in results come back from the platform app's screen; none is started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
