/*
 * Abstracts a VPN engine so callers can bind its service, start a stored profile, watch its status
 * and read configs without naming the engine's classes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection

/**
 * One VPN engine as VpnManager drives it: its service, launch screen, status hub, stored profiles
 * and configuration reader.
 */
interface VpnProvider {
    /** A connection for binding the engine's service; onConnected gets its control, or null. */
    fun createConnection(context: Context, onConnected: (VpnServiceBinder?) -> Unit): ServiceConnection

    fun getServiceIntent(context: Context): Intent

    /** Starts the stored profile with this UUID. */
    fun getLaunchIntent(context: Context, uuid: String, name: String?): Intent

    /**
     * A given provider returns the same reporter object on every call.
     */
    fun getStatusReporter(): VpnStatusReporter

    fun getProfileManager(context: Context): ProfileManager

    /**
     * Each call gives a fresh reader; its readFrom must come before getConfig.
     */
    fun createConfigReader(): ConfigSource

    interface ProfileManager {
        fun addProfile(config: VpnConfig)

        fun saveProfile(context: Context, config: VpnConfig)

        fun saveProfileList(context: Context)

        /** Forgets which profile is connected. */
        fun markDisconnected(context: Context)
    }
}
