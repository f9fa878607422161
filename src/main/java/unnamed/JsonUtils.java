/*
 * Serializes and parses objects with one shared Gson; Gson is thread-safe, so callers on any
 * thread can use the same instance.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * One shared Gson for logging and storing objects as JSON.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
