/*
 * Contract: readFrom takes a reader, and getConfig returns a VpnConfig or throws
 * ConfigParseException.
 */
package unnamed;

import java.io.InputStreamReader;

public interface ConfigSource {
    VpnConfig getConfig() throws ConfigParseException;

    void readFrom(InputStreamReader inputStreamReader);
}
