package unnamed

import java.util.UUID

/**
 * A parsed VPN configuration, ready to be saved and launched: the engine's profile with the
 * settings the app fills in.
 */
class VpnConfig(val profile: ue1) {
    fun setFileName(fileName: String) {
        profile.c_3 = fileName
    }

    fun setUserName(userName: String) {
        profile.userName = userName
    }

    /** Retries after a failed connect; "-1" keeps retrying. */
    fun setReconnectTimes(times: String?) {
        profile.connectRetryMax = times
    }

    fun getUuid(): UUID = profile.C()

    fun getUuidString(): String = profile.D()

    fun getDisplayName(): String? = profile.w()
}
