// Stands in for OpenVPN for Android's VpnStatus (the library is not served): the static hub
// through which the engine reports its state and byte counts to the listeners added here.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnStatus {

    public interface StateListener {
        void updateState(String state, String message, int resId, ConnectionStatus level, Intent intent);
    }

    public interface ByteCountListener {
        // Totals since the connection started, and the change since the previous report.
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static int lastResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static Intent lastIntent;
    private static long lastIn;
    private static long lastOut;

    private VpnStatus() {
    }

    // A new listener is told the current state at once.
    public static void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, lastResId, lastLevel, lastIntent);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            // A new byte-count listener hears nothing until the next report. Both addStateListener
            // here and the library's own method tell a new listener the current values at once.
            byteCountListeners.add(listener);
        }
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus level, Intent intent) {
        synchronized (VpnStatus.class) {
            lastState = state;
            lastMessage = message;
            lastResId = resId;
            lastLevel = level;
            lastIntent = intent;
        }
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level, intent);
        }
    }

    public static void updateByteCount(long in, long out) {
        long diffIn;
        long diffOut;
        synchronized (VpnStatus.class) {
            // Totals that went down belong to a new connection, which starts counting from zero.
            diffIn = in >= lastIn ? in - lastIn : in;
            diffOut = out >= lastOut ? out - lastOut : out;
            lastIn = in;
            lastOut = out;
        }
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    public static void logException(Throwable e) {
        // The error goes only to Android's log here. The library's VpnStatus also keeps it in its
        // own log list for its log listeners.
        Log.e("OpenVPN", "VPN error", e);
    }

    // True while a connection is up or being set up: anything but not connected or refused.
    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED && lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED;
    }
}
