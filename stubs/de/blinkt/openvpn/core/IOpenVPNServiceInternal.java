// Stands in for OpenVPN for Android's IOpenVPNServiceInternal (the library is not served): the
// control interface a client gets by binding OpenVPNService with its START_SERVICE action.
// The service runs in the app's process, so the binder is always the local object.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {
    String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceInternal";

    // Stops the running connection; true if one was running.
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    // Connects the current profile again.
    void reconnect() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // The control interface behind a binder, or null when the binder is null or not one.
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here. An AIDL-generated asInterface would
            // wrap it in a proxy.
            return local instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
