/*
 * Turns a ResultCallback for a link token into a coroutine result. A non-empty token is saved to
 * Prefs and resumes with (true, token). An empty token resumes with (false, ""), and an error
 * resumes with (false, null).
 */
package unnamed

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

open class LinkTokenCallback(private val continuation: CancellableContinuation<Pair<Boolean, String?>>) :
    ResultCallback<String?>() {
    override fun onSuccess(result: String?, time: String?) {
        onLinkTokenReceived(result, time)
    }

    fun onLinkTokenReceived(result: String?, time: String?) {
        // TextUtils.isEmpty is true for both null and "", so neither value is saved to Prefs.
        if (TextUtils.isEmpty(result)) {
            continuation.resume(Pair(false, ""))
            return
        }
        Prefs.putString(UrlConstants.tokenConnectServerKey, result)
        continuation.resume(Pair(true, result))
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        throwable.printStackTrace()
        // The isActive check skips resuming a caller that was already cancelled.
        if (continuation.isActive) continuation.resume(Pair(false, null))
    }
}
