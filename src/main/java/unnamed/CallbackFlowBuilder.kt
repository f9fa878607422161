/*
 * Runs the producer block through the parent channel-flow collection, then fails the collection if
 * the block returned while its channel was still open for sending.
 */
package unnamed

internal class CallbackFlowBuilder<T>(
    private val block: suspend kotlinx.coroutines.channels.ProducerScope<T>.() -> Unit,
    context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
    capacity: Int = kotlinx.coroutines.channels.Channel.BUFFERED,
    onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: kotlinx.coroutines.channels.ProducerScope<T>) {
        // The check runs only after super returns, so after the block has finished; error() throws
        // IllegalStateException into the collector.
        super.collectTo(scope)

        // The producer block has to close the channel before it returns.
        if (!scope.isClosedForSend) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }
}
