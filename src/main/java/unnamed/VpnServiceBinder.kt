/*
 * Narrows a bound engine service to stop and reconnect; both may throw RemoteException from the
 * binder call.
 */
package unnamed

import android.os.RemoteException

/**
 * Control of a running VPN engine service, got by binding it.
 */
interface VpnServiceBinder {
    /** Stops the connection; true if one was running. */
    @Throws(RemoteException::class)
    fun stopVPN(replaceConnection: Boolean): Boolean

    @Throws(RemoteException::class)
    fun reconnect()
}
