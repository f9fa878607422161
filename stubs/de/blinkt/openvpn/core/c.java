// Stands in for OpenVPN for Android's IOpenVPNServiceInternal (obfuscated in the app as
// de.blinkt.openvpn.core.c, its Stub as c.a and asInterface as c.a.f; the library is not served):
// the control interface a client gets by binding OpenVPNService with its START_SERVICE action.
// The service runs in the app's process, so the binder is always the local object.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface c extends IInterface {
    String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceInternal";

    // Stops the running connection; true if one was running.
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    // Connects the current profile again.
    void reconnect() throws RemoteException;

    abstract class a extends Binder implements c {
        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        // The control interface behind a binder, or null when the binder is null or not one.
        public static c f(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof c ? (c) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
