@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the coroutine indefinitely; this function never completes normally.
 */
public suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine<Nothing> {}

/**
 * Delays the coroutine for at least the given time without blocking a thread.
 *
 * Returns at once for non-positive values; for [Long.MAX_VALUE] no resume is scheduled.
 *
 * @param timeMillis time in milliseconds.
 */
public suspend fun delay(timeMillis: Long) {
    // Zero or negative returns without suspending, so it is also not a cancellation point.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // The context's Delay resumes the continuation; cancellation still ends the wait
            // early.
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Returns the context's continuation interceptor if it is a [Delay], otherwise the default [Delay].
 */
public fun CoroutineContext.getDelay(): Delay {
    // Interceptors that do not implement Delay fall back to DefaultDelay.
    return (get(ContinuationInterceptor) as? Delay) ?: DefaultDelay
}
