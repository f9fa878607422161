/*
 * Reads login and consent from local storage, with no server call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Login and consent state as stored on this device.
 */
public final class UserState {
    private UserState() {
    }

    /** No token is stored (never logged in, or logged out). */
    public static boolean isNotLoggedIn() {
        // TextUtils.isEmpty is true for null as well as for empty text, so either one counts as
        // not logged in.
        return TextUtils.isEmpty(Prefs.getString("token"));
    }

    public static boolean isPolicyAccepted(Context context) {
        return PrivacyState.isAccepted(context);
    }
}
