package unnamed

import com.quadalio.accelerator.model.CheckVpnResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Capture the VPN running state.
 */
open class VpnCheckCallback(private val continuation: CancellableContinuation<CheckVpnResponse?>) :
    ResultCallback<CheckVpnResponse?>() {
    override fun onSuccess(result: CheckVpnResponse?, time: String?) {
        onVpnChecked(result, time)
    }

    fun onVpnChecked(result: CheckVpnResponse?, time: String?) {
        if (continuation.isActive) continuation.resume(result)
    }

    /**
     * Resumes with null after the base error handling, so the suspended checkVpn caller always
     * continues, unless it was already cancelled.
     */
    override fun onError(throwable: ApiException?) {
        super.onError(throwable)
        if (continuation.isActive) continuation.resume(null)
    }
}
