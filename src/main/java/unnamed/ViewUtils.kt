/*
 * Toggles the enabled state across a whole view tree by recursion.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Enables or disables the view and everything inside it. */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // The parent is set first, then each child depth-first; a plain View ends the recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabledState(view.getChildAt(i), enabled)
            }
        }
    }
}
