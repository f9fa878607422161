/*
 * Reports whether privacy consent was given for the running app version.
 */
package unnamed;

import android.content.Context;

/**
 * Privacy consent: agreeing stores the app's version code under "version_code" (and logouts keep
 * it), so consent holds for this version and is asked again after an update.
 */
public final class PrivacyState {
    private PrivacyState() {
    }

    public static boolean isAccepted(Context context) {
        // A missing key reads as 0. For example, a stored 12 against version code 13 gives false.
        return Prefs.getInt("version_code") == AppUtils.getVersionCode(context);
    }
}
