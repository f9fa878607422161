/*
 * Adapts the OpenVPN engine to the app's VpnProvider interfaces. The singleton factory lazily
 * builds one OpenVpnProvider, which hands out intents for the engine's service and launch
 * activity, wraps its profile store and config parser, and owns one status reporter. Binding the
 * service yields an OpenVpnBinder over the engine's AIDL control. The reporter maps each app
 * listener to the engine listener it registered, so the same object can later be removed.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the VPN engine. OpenVPN is the only engine with a provider.
 */
class VpnProviderFactory private constructor() {
    /**
     * lazy is synchronized by default, so concurrent first calls still build a single provider.
     */
    private val openVpn: VpnProvider by lazy { OpenVpnProvider() }

    fun getProvider(): VpnProvider = openVpn

    companion object {
        @JvmStatic
        val instance = VpnProviderFactory()
    }
}

/**
 * OpenVPN for Android (de.blinkt.openvpn) behind VpnProvider.
 */
private class OpenVpnProvider : VpnProvider {
    /**
     * Created with the provider, so every getStatusReporter caller, VpnServiceLocator included,
     * shares one pair of listener maps.
     */
    private val reporter = OpenVpnStatusReporter()

    override fun createConnection(context: Context, onConnected: (VpnServiceBinder?) -> Unit): ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A null binder gives null from asInterface, so onConnected then receives null
                // rather than a binder.
                onConnected(IOpenVPNServiceInternal.Stub.asInterface(service)?.let { OpenVpnBinder(it) })
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }

    override fun getServiceIntent(context: Context): Intent =
        Intent(context, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)

    /**
     * The UUID travels in LaunchVPN's key extra and the name in its name extra; a null name is put
     * as it is.
     */
    override fun getLaunchIntent(context: Context, uuid: String, name: String?): Intent =
        Intent(context, LaunchVPN::class.java)
            .setAction(Intent.ACTION_MAIN)
            .putExtra(LaunchVPN.EXTRA_KEY, uuid)
            .putExtra(LaunchVPN.EXTRA_NAME, name)

    override fun getStatusReporter(): VpnStatusReporter = reporter

    override fun getProfileManager(context: Context): VpnProvider.ProfileManager =
        object : VpnProvider.ProfileManager {
            private val profiles = ProfileManager.getInstance(context)

            override fun addProfile(config: VpnConfig) = profiles.addProfile(config.profile)

            // Uses the context given to this call, not the one the manager was made with.
            override fun saveProfile(context: Context, config: VpnConfig) = ProfileManager.saveProfile(context, config.profile)

            override fun saveProfileList(context: Context) = profiles.saveProfileList(context)

            override fun markDisconnected(context: Context) = ProfileManager.setConnectedVpnProfileDisconnected(context)
        }

    override fun createConfigReader(): ConfigSource = object : ConfigSource {
        private val parser = ConfigParser()

        // Must run before getConfig, which converts what this parse collected.
        override fun readFrom(inputStreamReader: InputStreamReader) = parser.parseConfig(inputStreamReader)

        override fun getConfig(): VpnConfig = try {
            VpnConfig(parser.convertProfile())
        } catch (e: ConfigParser.ConfigParseError) {
            // The engine's parse error is rethrown as the app's ConfigParseException with the same
            // message, so callers need no engine types.
            throw ConfigParseException(e.message)
        }
    }
}

private class OpenVpnBinder(private val control: IOpenVPNServiceInternal) : VpnServiceBinder {
    override fun stopVPN(replaceConnection: Boolean): Boolean = control.stopVPN(replaceConnection)

    override fun reconnect() = control.reconnect()
}

/**
 * OpenVPN's status hub (VpnStatus) in the app's terms: levels map by name, and traffic listeners get the
 * bytes of the last report interval.
 */
private class OpenVpnStatusReporter : VpnStatusReporter {
    private val stateListeners = ConcurrentHashMap<StateListener, VpnStatus.StateListener>()
    private val trafficListeners = ConcurrentHashMap<TrafficListener, VpnStatus.ByteCountListener>()

    /**
     * Levels are converted by enum constant name in both directions, so both enums must share
     * names; valueOf throws IllegalArgumentException otherwise.
     */
    override fun updateState(state: String, message: String, resId: Int, level: ConnectionLevel, intent: Intent?) =
        VpnStatus.updateStateString(state, message, resId, ConnectionStatus.valueOf(level.name), intent)

    override fun logException(e: Exception) = VpnStatus.logException(e)

    override fun addStateListener(listener: StateListener) {
        val forward = VpnStatus.StateListener { state, _, _, level, _ ->
            listener.onStateChanged(state, ConnectionLevel.valueOf(level.name))
        }
        // Adding a listener that is already present registers nothing new; the fresh forwarder is
        // dropped.
        if (stateListeners.putIfAbsent(listener, forward) == null) VpnStatus.addStateListener(forward)
    }

    override fun removeStateListener(listener: StateListener) {
        // Keyed by the app listener, so removal needs the object that was added; an unknown
        // listener is ignored.
        stateListeners.remove(listener)?.let { VpnStatus.removeStateListener(it) }
    }

    override fun addTrafficListener(listener: TrafficListener) {
        // Only the per-interval differences are passed on; the running totals are ignored.
        val forward = VpnStatus.ByteCountListener { _, _, diffIn, diffOut -> listener.onTraffic(diffIn, diffOut) }
        if (trafficListeners.putIfAbsent(listener, forward) == null) VpnStatus.addByteCountListener(forward)
    }

    override fun removeTrafficListener(listener: TrafficListener) {
        trafficListeners.remove(listener)?.let { VpnStatus.removeByteCountListener(it) }
    }
}
