/*
 * Wraps one private SharedPreferences file behind static getters and setters. init stores the
 * instance in a static field that every other method reads, so calling anything before init fails
 * with NullPointerException. Writes use apply, so a value can be read from memory at once while
 * the disk write finishes in the background. Lists are stored as JSON text through Gson.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide key/value store over one SharedPreferences file. init must run first (the application
 * does it in attachBaseContext). Missing keys read as "", 0, 0L, false or an empty list.
 */
public final class Prefs {
    public static final String FILE = "app_prefs";
    private static SharedPreferences sp;

    private Prefs() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // Uses the application context when there is one, so the static field does not keep an
        // activity alive.
        sp = (app != null ? app : context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * The list is kept as a JSON array; each element is read back as the given class.
     */
    public static <T> List<T> getList(String key, Class<T> cls) {
        // For example, a stored JSON array of two objects yields a two-element list of cls, and a
        // missing key yields an empty list. A stored value that is not a JSON array makes parsing
        // throw.
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static void putList(String key, List<?> list) {
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, not only the ones this class writes.
     */
    public static void clear() {
        sp.edit().clear().apply();
    }
}
