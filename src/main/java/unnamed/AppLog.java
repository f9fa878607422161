/*
 * Forwards every call to android.util.Log; the many names are aliases that end in the same few
 * calls, so changing a level means changing d, e, i or verbose.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat wrapper. A name takes a message (logged under the app tag), a tag and a message, or
 * both, as its callers use it. d/debug log at DEBUG, e/error at ERROR, verbose at VERBOSE, the
 * rest at INFO.
 */
public final class AppLog {
    /**
     * Tag used by the one-argument forms.
     */
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void d(String msg) {
        // String.valueOf makes a null message log as the text "null" instead of reaching Log as
        // null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Only a two-argument error alias exists; one-argument errors go through e(msg).
     */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String msg) {
        i(msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void print(String msg) {
        i(msg);
    }

    /**
     * detail and tagged are INFO aliases that take a tag and have no one-argument form.
     */
    public static void detail(String tag, String msg) {
        i(tag, msg);
    }

    public static void tagged(String tag, String msg) {
        i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        // The only VERBOSE entry point; it takes a tag and has no one-argument form.
        Log.v(tag, String.valueOf(msg));
    }

}
