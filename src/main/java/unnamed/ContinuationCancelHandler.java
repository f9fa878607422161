package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationCancelHandler extends JobCancellingNode {
    public final CancellableContinuation<?> continuation;

    public ContinuationCancelHandler(CancellableContinuation<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(Throwable cause) {
        // The cause argument is ignored; the value passed on is the job's own cancellation exception.
        continuation.cancel(getJob().getCancellationException());
    }
}
