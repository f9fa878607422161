/*
 * Static checks over precompiled patterns. Each check returns false for null before it matches the
 * whole input.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Format checks for mainland mobile numbers and e-mail addresses. Null never matches.
 */
public final class RegexUtils {
    /** 11 digits starting with 1 and a second digit 3-9. */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    public static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private RegexUtils() {
    }

    public static boolean isPhone(CharSequence input) {
        return input != null && PHONE.matcher(input).matches();
    }

    /**
     * Checks the phone format only.
     */
    public static boolean isValid(CharSequence input) {
        return isPhone(input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
