/*
 * Runs one-time library set-up at application start; FileDownloader.setup has to happen before any
 * download is started.
 */
package unnamed;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Libraries set up once at start: FileDownloader, which fetches the line configs and the update.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void init(Application application) {
        FileDownloader.setup(application);
    }
}
