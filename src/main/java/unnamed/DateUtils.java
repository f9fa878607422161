/*
 * Formats and parses the server's date-time text, and turns durations into day counts and clock
 * strings. Every formatter uses Locale.US so that digits stay ASCII in any device language.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's "yyyy-MM-dd HH:mm:ss" form and second counts as "HH:mm:ss".
 */
public final class DateUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    public static String now() {
        // A new SimpleDateFormat is made on each call because it keeps parsing state and must not
        // be shared between threads. It uses the device time zone.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    public static Date parse(String text) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
    }

    /**
     * Whole days from start to end, rounded toward zero: under a day gives 0, a past end a
     * negative count.
     */
    public static int daysBetween(Date start, Date end) {
        // For example, 36 hours is 129,600,000 ms, and dividing by 86,400,000 gives 1.
        return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
    }

    /**
     * Seconds as "HH:mm:ss"; hours keep counting past 24 (90061 gives "25:01:01"). A negative
     * count shows as "00:00:00".
     */
    public static String formatSeconds(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static String format(int seconds) {
        return formatSeconds(seconds);
    }
}
