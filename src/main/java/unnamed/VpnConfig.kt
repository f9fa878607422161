/*
 * Wraps an OpenVPN profile and writes the app's values straight into its fields; the getters read
 * its identity and name back.
 */
package unnamed

import de.blinkt.openvpn.VpnProfile
import java.util.UUID

/**
 * A parsed VPN configuration, ready to be saved and launched: the engine's profile with the
 * settings the app fills in.
 */
class VpnConfig(val profile: VpnProfile) {
    fun setFileName(fileName: String) {
        profile.mName = fileName
    }

    fun setUserName(userName: String) {
        profile.mUsername = userName
    }

    /** Retries after a failed connect; "-1" keeps retrying. */
    fun setReconnectTimes(times: String?) {
        // Stored as text, not as a number, since the engine's field takes text.
        profile.mConnectRetryMax = times
    }

    fun getUuid(): UUID = profile.getUUID()

    fun getUuidString(): String = profile.getUUIDString()

    fun getDisplayName(): String? = profile.getName()
}
