/*
 * Static helpers that ask the PackageManager about this app's own package and read Build fields.
 * Lookups that fail return a neutral value (0, empty text or null) instead of throwing. Several
 * methods are aliases that delegate to one implementation. The phone and email checks pass the
 * input unchanged to RegexUtils.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Facts about the installed app and the device: version, manifest meta-data (the channel),
 * OS version and model, and the account format checks the login forms use.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for an unknown version when packageInfo returns null.
        return info == null ? 0 : info.versionCode;
    }

    public static int versionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty text only when the lookup fails; a package without a versionName still gives null.
        return info == null ? "" : info.versionName;
    }

    /**
     * A value from the application's manifest meta-data; null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed here; without it ApplicationInfo.metaData stays null.
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta == null) {
                return null;
            }
            Object value = meta.get(key);
            // Any stored type comes back as text: an integer meta-data value 5 is returned as "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The own package not being found is treated like absent meta-data.
            return null;
        }
    }

    public static String metaData(Context context, String key) {
        return getMetaData(context, key);
    }

    /**
     * The channel is the meta-data value under the given key (UMENG_CHANNEL_VALUE).
     */
    public static String getChannel(Context context, String key) {
        return getMetaData(context, key);
    }

    public static int getOsVersion(Context context) {
        // The context is not used; the value comes from Build alone.
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static boolean isPhone(String input) {
        return RegexUtils.isPhone(input);
    }

    /**
     * Same check as isPhone.
     */
    public static boolean isPhoneNumber(String input) {
        return RegexUtils.isPhone(input);
    }

    public static boolean isEmail(String input) {
        return RegexUtils.isEmail(input);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask only for the basic package fields, which include versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
