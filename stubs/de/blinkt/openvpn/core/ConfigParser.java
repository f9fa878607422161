// Stands in for OpenVPN for Android's ConfigParser (the library is not served): reads an .ovpn
// configuration and turns it into a profile (VpnProfile). Only what this stand-in engine uses is
// taken from the file: the remote servers and the protocol.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final List<String[]> options = new ArrayList<>();

    // Keeps each directive as its words; comments and inline blocks such as <ca>...</ca> are skipped.
    public void parseConfig(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        String inlineEnd = null;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (inlineEnd != null) {
                if (line.equals(inlineEnd)) {
                    inlineEnd = null;
                }
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                // The block's lines are dropped until its closing tag. The library's parser keeps
                // such contents in the profile, marked with INLINE_TAG.
                inlineEnd = "</" + line.substring(1);
                continue;
            }
            options.add(line.split("\\s+"));
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        String defaultProto = "udp";
        int defaultPort = 1194;
        for (String[] option : options) {
            if (option[0].equals("proto") && option.length > 1) {
                defaultProto = option[1];
            } else if (option[0].equals("port") && option.length > 1) {
                defaultPort = parsePort(option[1]);
            }
        }
        VpnProfile profile = new VpnProfile();
        for (String[] option : options) {
            if (!option[0].equals("remote")) {
                continue;
            }
            if (option.length < 2) {
                throw new ConfigParseError("remote without a server");
            }
            int port = option.length > 2 ? parsePort(option[2]) : defaultPort;
            String proto = option.length > 3 ? option[3] : defaultProto;
            profile.remotes.add(new VpnProfile.Remote(option[1], port, proto));
        }
        if (profile.remotes.isEmpty()) {
            throw new ConfigParseError("No remote server in the configuration");
        }
        return profile;
    }

    private static int parsePort(String value) throws ConfigParseError {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ConfigParseError("Bad port: " + value);
        }
    }
}
