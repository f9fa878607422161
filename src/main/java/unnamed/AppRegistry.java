/*
 * A single shared instance that holds the Application passed to attach.
 */
package unnamed;

import android.app.Application;

/**
 * Holds the running Application for code without a context of its own.
 */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();

    /**
     * Null until attach runs; each attach replaces the stored value.
     */
    private Application application;

    private AppRegistry() {
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        this.application = application;
    }
}
