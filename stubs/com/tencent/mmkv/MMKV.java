// Stand-in for Tencent MMKV (com.tencent:mmkv), whose served form is native Android code that does not
// load on the JVM. Only what the app calls: initialize, which prepares MMKV's storage folder.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    /**
     * Creates the storage folder (filesDir/mmkv, as MMKV does) and returns its path.
     */
    public static String initialize(Context context) {
        // Only makes the folder; the real initialize also loads MMKV's native library.
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
