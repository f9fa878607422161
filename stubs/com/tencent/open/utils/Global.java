// Stands in for the QQ open SDK's Global (the QQ open SDK is not served by any registry): the
// application context the SDK was started with. Nothing in this app starts the SDK, so there is none.
package com.tencent.open.utils;

import android.content.Context;

public final class Global {

    public static Context getContext() {
        return null;
    }
}
