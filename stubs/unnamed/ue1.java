// Stands in for OpenVPN for Android's VpnProfile (the library is not served; the app names it by its
// obfuscated name unnamed.ue1): one imported connection profile, kept by the profile manager
// de.blinkt.openvpn.core.ProfileManager and started by de.blinkt.openvpn.LaunchVPN.
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ue1 implements Serializable {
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
    public String c_3;
    public String userName;
    // How many times a failed connect is retried; "-1" retries until stopped.
    public String connectRetryMax = "-1";
    public final List<Remote> remotes = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();

    public String w() {
        return c_3;
    }

    public UUID C() {
        return uuid;
    }

    public String D() {
        return uuid.toString();
    }

    // Whether the value holds the data itself (inline) instead of naming a file.
    public static boolean G(String data) {
        return data != null && data.startsWith(INLINE_TAG);
    }
}
