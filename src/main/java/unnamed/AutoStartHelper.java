/*
 * Tries each known auto-start screen in list order and starts the first one that the installed
 * system can resolve and that other apps may open; the loop stops there. When none qualifies, it
 * falls back to this app's details page in system settings. So every call starts exactly one
 * activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the phone maker's auto-start (start on boot / background start) screen where the phone has
 * one; otherwise the app's own page in the system settings.
 */
public final class AutoStartHelper {

    /** Known auto-start screens, by maker: package and activity. */
    private static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
            {"com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"},
    };

    private AutoStartHelper() {
    }

    public static void open(Context context) {
        // Order matters: where one package offers two screens, the earlier entry wins when both
        // resolve.
        for (String[] screen : SCREENS) {
            Intent intent = new Intent();
            // An explicit component resolves only when that package with that activity is
            // installed.
            intent.setComponent(new ComponentName(screen[0], screen[1]));
            // NEW_TASK lets a context that is not an activity, such as the Application, start the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivityInfo returns null when nothing matches, so entries for absent
            // packages are skipped without an exception.
            ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
            // Only a screen other apps may start: some makers keep theirs private.
            if (info != null && info.exported) {
                context.startActivity(intent);
                return;
            }
        }
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Reached only when no listed screen is both installed and exported.
        context.startActivity(settings);
    }
}
