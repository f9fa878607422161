/*
 * Receives errors RxJava could not deliver and logs them under the AppHooks tag instead of
 * rethrowing them.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Logs an undeliverable RxJava error instead of crashing.
 */
public final class DefaultHook implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        AppLog.e("AppHooks", "undeliverable error: " + throwable);
    }
}
