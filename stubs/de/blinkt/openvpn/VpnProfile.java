// Stands in for OpenVPN for Android's VpnProfile (the library is not served): one imported
// connection profile, kept by the profile manager de.blinkt.openvpn.core.ProfileManager and started
// by de.blinkt.openvpn.LaunchVPN.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    // Marks certificate or key text kept in the profile itself rather than a file path.
    public static final String INLINE_TAG = "[[INLINE]]";

    public static class Remote implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String host;
        public final int port;
        public final String proto;

        public Remote(String host, int port, String proto) {
            this.host = host;
            this.port = port;
            this.proto = proto;
        }
    }

    // The profile's name.
    public String mName;
    public String mUsername;
    // How many times a failed connect is retried; "-1" retries until stopped.
    public String mConnectRetryMax = "-1";
    /**
     * The library's VpnProfile keeps its servers as an array of Connection objects, not as this
     * list of Remote.
     */
    public final List<Remote> remotes = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();

    public String getName() {
        return mName;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getUUIDString() {
        return uuid.toString();
    }

    // Whether the value holds the data itself (inline) instead of naming a file.
    public static boolean isEmbedded(String data) {
        return data != null && data.startsWith(INLINE_TAG);
    }
}
