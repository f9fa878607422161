/*
 * Offers one shared OpenVPN status controller for the whole app, whatever type setVpnType records.
 */
package unnamed

import com.norneria.basevpn.core.OpenVpnStatusManager

/**
 * Holds the connection's status controller and the protocol in use. Only the OpenVPN engine
 * reports states, so its controller serves every protocol.
 */
object VpnStateManager {
    private val controller: VpnStatusController = OpenVpnStatusManager()
    /**
     * Starts as OPENVPN; setVpnType replaces it without touching the controller.
     */
    private var vpnType: VpnType = VpnType.OPENVPN

    @JvmStatic
    fun setVpnType(type: VpnType) {
        vpnType = type
    }

    @JvmStatic
    fun getInstance(): VpnStatusController = controller
}
