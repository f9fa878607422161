package unnamed

import com.quadalio.accelerator.model.MessageContainerDto
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

open class NoticeCallback(private val continuation: CancellableContinuation<MessageContainerDto?>) :
    ResultCallback<MessageContainerDto?>() {
    override fun onSuccess(result: MessageContainerDto?, time: String?) {
        onNoticeReceived(result, time)
    }

    fun onNoticeReceived(result: MessageContainerDto?, time: String?) {
        if (continuation.isActive) continuation.resume(result)
    }

    /**
     * Resumes with null after the base handling, so getMessages returns instead of staying
     * suspended. A cancelled continuation is skipped.
     */
    override fun onError(throwable: ApiException?) {
        super.onError(throwable)
        if (continuation.isActive) continuation.resume(null)
    }
}
