/*
 * Records thread-context elements with the values they gave when applied, so that restore can undo
 * them from the last index down.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ContextStack(val context: CoroutineContext, count: Int) {
    var size = 0
        private set
    /**
     * values[i] always pairs with elements[i], since push writes both at the same size index
     * before incrementing.
     */
    private val values = arrayOfNulls<Any>(count)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)

    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[size] = value
        @Suppress("UNCHECKED_CAST")
        elements[size] = element as ThreadContextElement<Any?>
        size++
    }

    fun restore(newContext: CoroutineContext) {
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(newContext, values[i])
        }
    }
}
