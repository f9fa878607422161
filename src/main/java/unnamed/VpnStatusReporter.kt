/*
 * Reports engine states and traffic and fans them out to the added listeners; updateState takes
 * the app's ConnectionLevel rather than an engine type.
 */
package unnamed

import android.content.Intent

/**
 * The VPN engine's status hub: states and traffic are reported here and reach the listeners added
 * here.
 */
interface VpnStatusReporter {
    fun updateState(state: String, message: String, resId: Int, level: ConnectionLevel, intent: Intent?)

    fun logException(e: Exception)

    fun addStateListener(listener: StateListener)

    fun removeStateListener(listener: StateListener)

    fun addTrafficListener(listener: TrafficListener)

    fun removeTrafficListener(listener: TrafficListener)
}
