/*
 * Declares a status controller's set-up and tear-down, its listener slots and its connection-level
 * queries.
 */
package unnamed

import android.content.Context

/**
 * Tracks the connection level of one VPN engine and passes its state and traffic on to the
 * listeners given to register.
 */
interface VpnStatusController {
    fun initialize(context: Context)

    fun release(context: Context)

    /**
     * register sets both listeners in one call; each may be null, as may those given to the two
     * setters.
     */
    fun register(stateListener: StateListener?, trafficListener: TrafficListener?)

    fun setStatusListener(statusListener: StateListener?)

    fun setTrafficListener(trafficListener: TrafficListener?)

    /** Sets the level from a status code: 2 or 44 not connected, 3 starting, 33 connected. */
    fun setStateFromCode(code: Int)

    fun isConnected(): Boolean

    fun isConnecting(): Boolean

    fun isDisconnected(): Boolean

    fun isPaused(): Boolean

    fun isBusy(): Boolean
}
