/*
 * Starts the activity given by target, using context both as the launcher and as the package
 * context of the explicit Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen by its class.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }
}
