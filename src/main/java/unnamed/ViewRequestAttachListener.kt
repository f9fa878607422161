/*
 * Holds one request delegate for a view and follows the view's window state: attaching restarts
 * the held delegate, detaching disposes it, and launchJob clears it from the main thread.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 生命周期管理
 */
class ViewRequestAttachListener(private val view: View) : View.OnAttachStateChangeListener {
    private var job: Job? = null
    private var delegate: ViewTargetRequestDelegate? = null
    private var attached = false

    @Synchronized
    fun launchJob() {
        job?.cancel()
        // Main.immediate runs the clearing at once when already on the main thread; the previous
        // job is cancelled first, so only the latest launch stays pending.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            setDelegate(null)
        }
    }

    fun setDelegate(newDelegate: ViewTargetRequestDelegate?) {
        // The outgoing delegate is disposed before it is replaced, including when newDelegate is
        // null.
        delegate?.dispose()
        delegate = newDelegate
    }

    override fun onViewAttachedToWindow(v: View) {
        val value = delegate ?: return
        attached = true
        value.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.dispose()
    }
}
