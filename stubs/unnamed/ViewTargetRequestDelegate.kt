// Stands in for coil's ViewTargetRequestDelegate (internal to coil-base 1.4.0): an image request
// into a view, run again when the view comes back and dropped when it goes.
package unnamed

import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

class ViewTargetRequestDelegate(
    private val imageLoader: ImageLoader,
    private val request: ImageRequest,
    private var disposable: Disposable
) {
    /** Runs the request again. */
    fun restart() {
        disposable = imageLoader.enqueue(request)
    }

    /** Cancels the running request. */
    fun dispose() {
        disposable.dispose()
    }
}
