/*
 * Lets Java and Kotlin callers skip fragment work after detachment, through a static call.
 */
package unnamed

import androidx.fragment.app.Fragment

object FragmentUtils {
    /** True when the fragment is no longer attached to an activity. */
    @JvmStatic
    fun isUnavailable(fragment: Fragment): Boolean = !fragment.isAdded || fragment.activity == null
}
