/*
 * Holds one fixed VpnService for OpenVPN, whose reporter is the provider's shared one.
 */
package unnamed

import android.content.Context
import de.blinkt.openvpn.core.ProfileManager

/**
 * Gives the status controller its VPN engine: OpenVPN.
 */
object VpnServiceLocator {
    private val service: VpnService = object : VpnService {
        // Loads the stored profiles.
        override fun initialize(context: Context) {
            // Called only for its effect; the returned manager is discarded.
            ProfileManager.getInstance(context)
        }

        // The action OpenVPN for Android broadcasts its status under.
        override fun getAction(): String = "de.blinkt.openvpn.VPN_STATUS"

        // The same reporter instance on every call, through the factory's single provider.
        override fun getStatusReporter(): VpnStatusReporter = VpnProviderFactory.instance.getProvider().getStatusReporter()
    }

    fun getService(): VpnService = service
}
