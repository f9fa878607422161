// Stands in for the QQ open SDK's Global (the QQ open SDK is not served by any registry): the
// application context the SDK was started with.
package com.tencent.open.utils;

import android.content.Context;

public final class Global {

    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
