// Stands in for OpenVPN for Android's ProfileManager (the library is not served): keeps the
// imported profiles (unnamed.ue1), each in its own file under the app's files folder, their list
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

import unnamed.ue1;

public class ProfileManager {
    private static final String PREFS = "VPNList";
    private static final String KEY_LIST = "vpnlist";
    private static final String KEY_CONNECTED = "lastConnectedProfile";

    private static ProfileManager instance;

    private final Map<String, ue1> profiles = new LinkedHashMap<>();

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
                ue1 profile = (ue1) in.readObject();
                profiles.put(profile.D(), profile);
            } catch (IOException | ClassNotFoundException e) {
                VpnStatus.logException(e);
            }
        }
    }

    public synchronized Collection<ue1> getProfiles() {
        return new ArrayList<>(profiles.values());
    }

    // The first profile with this name, or null.
    public synchronized ue1 getProfileByName(String name) {
        for (ue1 profile : profiles.values()) {
            if (name != null && name.equals(profile.w())) {
                return profile;
            }
        }
        return null;
    }

    public synchronized ue1 getProfileByUuid(String uuid) {
        return uuid == null ? null : profiles.get(uuid);
    }

    public synchronized void addProfile(ue1 profile) {
        profiles.put(profile.D(), profile);
    }

    public static void saveProfile(Context context, ue1 profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(profileFile(context, profile.D())))) {
            out.writeObject(profile);
        } catch (IOException e) {
            VpnStatus.logException(e);
        }
    }

    public synchronized void saveProfileList(Context context) {
        prefs(context).edit().putStringSet(KEY_LIST, new HashSet<>(profiles.keySet())).apply();
    }

    public static void setConnectedVpnProfile(Context context, ue1 profile) {
        prefs(context).edit().putString(KEY_CONNECTED, profile.D()).apply();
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
