/*
 * Installs one process-wide RxJava error handler.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * App-wide hook for RxJava errors that no subscriber can take any more (a request failing after
 * its screen was closed). Without one, RxJava hands them to the thread and the app crashes.
 */
object AppHooks {
    fun register(hook: Consumer<Throwable>) {
        // Replaces any handler set before, so only the last registered hook is in effect.
        RxJavaPlugins.setErrorHandler(hook)
    }
}
