/*
 * Describes what the status controller needs from an engine: set-up, broadcast action and status
 * reporter.
 */
package unnamed

import android.content.Context

/**
 * The VPN engine as the status controller sees it: its start-up, the broadcast action of its
 * status, and its status hub.
 */
interface VpnService {
    fun initialize(context: Context)

    fun getAction(): String

    fun getStatusReporter(): VpnStatusReporter
}
