/*
 * Works out the app language from the saved prefs, falling back to the device language. It applies
 * the language either by wrapping a context in a new configuration or by updating a context's
 * resources in place.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language: a tag stored under "language" in the prefs file, or the system language
 * when none is stored. Contexts are wrapped so their resources use it.
 */
public final class LanguageUtils {
    public static final String KEY = "language";

    private LanguageUtils() {
    }

    /**
     * Read straight from the prefs file through the given context, so it also works inside
     * attachBaseContext.
     */
    public static String getLanguage(Context context) {
        String lang = context.getSharedPreferences(Prefs.FILE, Context.MODE_PRIVATE).getString(KEY, "");
        if (TextUtils.isEmpty(lang)) {
            // wrapContext and applyLocale change Locale.getDefault, so when nothing is stored this
            // returns the language last applied, which may not be the device's.
            lang = Locale.getDefault().getLanguage();
        }
        return lang;
    }

    public static Locale toLocale(String lang) {
        // forLanguageTag does not throw on a malformed tag; a well-formed tag such as zh-CN gives
        // Chinese (China).
        return Locale.forLanguageTag(lang);
    }

    /**
     * A context whose configuration carries the stored language.
     */
    public static Context wrapContext(Context context) {
        Locale locale = toLocale(getLanguage(context));
        Locale.setDefault(locale);
        // A copy is made, so the context's own configuration stays untouched; applyLocale edits
        // the live configuration instead.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Applies the locale to the context's own resources (after a configuration change).
     */
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
