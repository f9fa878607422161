/*
 * Static helpers for network checks. They read connectivity from ConnectivityManager, format a
 * byte rate as speed text, and parse round-trip time from the output of the system ping command.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network state, speed text and latency.
 */
public final class NetUtils {
    /**
     * Finds the reply time in a ping line: "time=23.6 ms" gives 23.6, and "time<1 ms" gives 1.
     */
    private static final Pattern PING_TIME = Pattern.compile("time[=<]([0-9.]+)");

    private NetUtils() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Bytes per second as text: "512B/s", "1.5KB/s", "2.3MB/s".
     */
    public static String formatSpeed(long bytesPerSecond) {
        // The thresholds use binary units: 1023 gives "1023B/s", 1536 gives "1.5KB/s" and 2411725
        // gives "2.3MB/s". Locale.US keeps the decimal point a dot. A negative rate stays under
        // the first threshold and prints as bytes.
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + "B/s";
        }
        if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
    }

    /**
     * One ICMP echo through the system ping; the round trip in whole milliseconds, or -1 when
     * the host does not answer or ping cannot run.
     */
    public static int ping(String host) {
        try {
            // Sends one packet and waits two seconds for the reply. Error output is merged, so
            // reading one stream cannot stall on the other.
            Process process = new ProcessBuilder("ping", "-c", "1", "-W", "2", host)
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // The first line with a time wins. If the output ends with none, the method falls
                // through to -1.
                while ((line = reader.readLine()) != null) {
                    Matcher m = PING_TIME.matcher(line);
                    if (m.find()) {
                        return Math.round(Float.parseFloat(m.group(1)));
                    }
                }
            } finally {
                // Kills the process if it is still running once a time is found or the output
                // ends.
                process.destroy();
            }
        } catch (Exception e) {
            AppLog.e("NetUtils", "ping " + host + ": " + e.getMessage());
        }
        return -1;
    }
}
