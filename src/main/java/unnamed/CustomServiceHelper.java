/*
 * Reads membership end times through Prefs and compares them with the device clock. When a key is
 * empty or zero, it falls back to the user JSON stored under user_bean. isVip checks SVIP first,
 * so an SVIP member needs no VIP date of its own. The remaining methods build intents: the login
 * screen is started by class name, and the service page as an ACTION_VIEW web link with NEW_TASK.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quadalio.accelerator.model.UserBean;

import java.text.ParseException;
import java.util.Date;

/**
 * The user's membership as stored on this device, the way to the login screen, and the customer
 * service chat.
 *
 * VIP and SVIP hold until the start of their end date ("yyyy-MM-dd" under END_TIME and
 * SVIP_END_TIME); an SVIP holder counts as VIP too. The free trial holds until FREE_END_TIME
 * (epoch ms). An end time not stored yet (right after login, before the token check) is taken
 * from the stored user ("user_bean").
 */
public final class CustomServiceHelper {
    /**
     * Named as text and set with setClassName, so this class needs no compile-time reference to
     * the login activity's type.
     */
    public static final String LOGIN_ACTIVITY = "com.quadalio.accelerator.activities.NewLoginActivity";

    private CustomServiceHelper() {
    }

    public static boolean isSvip() {
        String end = Prefs.getString("SVIP_END_TIME");
        // isEmpty covers both null and "", and only then is the stored user parsed.
        if (TextUtils.isEmpty(end)) {
            UserBean user = storedUser();
            end = user == null ? null : user.getSvipEndTime();
        }
        return before(end);
    }

    public static boolean isVip() {
        if (isSvip()) {
            return true;
        }
        String end = Prefs.getString("END_TIME");
        if (TextUtils.isEmpty(end)) {
            UserBean user = storedUser();
            end = user == null ? null : user.getEndTime();
        }
        return before(end);
    }

    public static boolean isFreeTrial() {
        // Strictly greater: the trial is over at exactly its end millisecond, and 0 (no trial
        // known) always counts as past.
        return freeEndTime() > System.currentTimeMillis();
    }

    /**
     * Trial time left as "HH:mm:ss"; "00:00:00" once it has run out.
     */
    public static String getTrialRemaining() {
        long left = freeEndTime() - System.currentTimeMillis();
        // Negative time left is clamped to 0, and the division truncates: 90,999 ms left gives 90
        // seconds.
        return DateUtils.formatSeconds((int) (Math.max(left, 0L) / 1000));
    }

    /**
     * Time since a link started ("yyyy-MM-dd HH:mm:ss") as "HH:mm:ss"; "-" when the text is not
     * such a time.
     */
    public static String formatDuration(String linkStart) {
        try {
            long elapsed = System.currentTimeMillis() - DateUtils.parse(linkStart).getTime();
            // elapsed is in milliseconds; 3,725,000 ms becomes 3725 seconds before formatting.
            return DateUtils.formatSeconds((int) (elapsed / 1000));
        } catch (ParseException e) {
            return "-";
        }
    }

    public static void startLogin(Context context) {
        // No extra flags; a caller whose context is not an activity needs NEW_TASK, which
        // startLoginWithFlags can supply.
        startLoginWithFlags(context, 0);
    }

    public static void startLoginWithFlags(Context context, int flags) {
        // setClassName takes the package from the context, so the activity must be part of this
        // app.
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Opens the customer service chat (the QQ service page) outside the app.
     */
    public static void openCustomerService(Context context) {
        // Opened as an ordinary https link, so whichever app handles web links shows the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + UrlConstants.serverDomain + "/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCustomService(Context context) {
        openCustomerService(context);
    }

    public static void open(Context context) {
        openCustomerService(context);
    }

    public static void start(Context context) {
        openCustomerService(context);
    }

    private static long freeEndTime() {
        long end = Prefs.getLong("FREE_END_TIME");
        // 0 means nothing stored; the stored user's free end time is used then, and 0 again when
        // there is no stored user.
        if (end == 0L) {
            UserBean user = storedUser();
            end = user == null ? 0L : user.getFreeEndTime();
        }
        return end;
    }

    /** True while now is before the start of the given date. */
    private static boolean before(String endDate) {
        if (TextUtils.isEmpty(endDate)) {
            return false;
        }
        try {
            // The bare date gets a midnight time so the same date-time parser that formatDuration
            // uses can read it.
            Date end = DateUtils.parse(endDate + " 00:00:00");
            return System.currentTimeMillis() < end.getTime();
        } catch (ParseException e) {
            // Text in any other form counts as not a member instead of failing.
            return false;
        }
    }

    private static UserBean storedUser() {
        String json = Prefs.getString("user_bean");
        // Missing or empty JSON gives null without parsing, and the callers then treat the end
        // time as absent.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, UserBean.class);
    }
}
