// Stands in for Umeng link's com.umeng.umlink.MobclickLink (Umeng link is not served by any registry).
// Install parameters come from Umeng's service, which is not reached here, so getInstallParams
// answers onError; only a test's own setTestInstall call makes the next query report an install.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {

    private static HashMap<String, String> testQuery;
    private static Uri testUri;

    /** Test hook: the next getInstallParams reports this install once. */
    public static synchronized void setTestInstall(HashMap<String, String> query, Uri uri) {
        testQuery = query != null ? new HashMap<>(query) : new HashMap<>();
        testUri = uri;
    }

    /** Answers, on the main thread, with the parameters the app was installed with. */
    public static void getInstallParams(Context context, UMLinkListener listener) {
        HashMap<String, String> query;
        Uri uri;
        synchronized (MobclickLink.class) {
            query = testQuery;
            uri = testUri;
            testQuery = null;
            testUri = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (query != null) {
                listener.onInstall(query, uri);
            } else {
                listener.onError("no install params");
            }
        });
    }
}
