/*
 * Shows short Android toasts and quietly skips them when no context is available.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A null context (a detached fragment's activity) shows nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Callers must be on a thread with a Looper, normally the main one, as Toast requires.
     */
    public static void show(Context context, CharSequence msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used for refusals (no line chosen, connected while switching); shown like any other toast.
     */
    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }
}
