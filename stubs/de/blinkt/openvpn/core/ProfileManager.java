// Stands in for OpenVPN for Android's ProfileManager (the library is not served): keeps the
// imported profiles (VpnProfile), each in its own file under the app's files folder, their list
// in shared preferences, and which profile is connected.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String PREFS = "VPNList";
    private static final String KEY_LIST = "vpnlist";
    private static final String KEY_CONNECTED = "lastConnectedProfile";

    private static ProfileManager instance;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager() {
    }

    // The shared instance, loaded from storage on first use.
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    private void load(Context context) {
        Set<String> uuids = prefs(context).getStringSet(KEY_LIST, new HashSet<>());
        for (String uuid : uuids) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(profileFile(context, uuid)))) {
                VpnProfile profile = (VpnProfile) in.readObject();
                profiles.put(profile.getUUIDString(), profile);
            } catch (IOException | ClassNotFoundException e) {
                VpnStatus.logException(e);
            }
        }
    }

    public synchronized Collection<VpnProfile> getProfiles() {
        return new ArrayList<>(profiles.values());
    }

    // The first profile with this name, or null.
    public synchronized VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (name != null && name.equals(profile.getName())) {
                return profile;
            }
        }
        return null;
    }

    public synchronized VpnProfile getProfileByUuid(String uuid) {
        return uuid == null ? null : profiles.get(uuid);
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public static void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(profileFile(context, profile.getUUIDString())))) {
            out.writeObject(profile);
        } catch (IOException e) {
            VpnStatus.logException(e);
        }
    }

    public synchronized void saveProfileList(Context context) {
        prefs(context).edit().putStringSet(KEY_LIST, new HashSet<>(profiles.keySet())).apply();
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        prefs(context).edit().putString(KEY_CONNECTED, profile.getUUIDString()).apply();
    }

    public static void setConnectedVpnProfileDisconnected(Context context) {
        prefs(context).edit().remove(KEY_CONNECTED).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static File profileFile(Context context, String uuid) {
        return new File(context.getFilesDir(), uuid + ".vp");
    }
}
