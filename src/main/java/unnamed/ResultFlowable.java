package unnamed;

/**
 * 下游消费者，在原流发射元素以Result状态分发后，接受分发后的元素，如果是成功，
 * 则将元素的数据拆出分发，若是异常则将异常分发。
 */
public final class ResultFlowable extends em0 {

    public final em0 source;

    public ResultFlowable(em0 source) {
        this.source = source;
    }

    @Override
    public void o(rm0 observer) {
        source.a(new ResultSubscriber(observer));
    }

    public static class ResultSubscriber implements rm0 {
        public final rm0 downstream;

        public boolean terminated;

        public ResultSubscriber(rm0 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void b(lr subscription) {
            downstream.b(subscription);
        }

        @Override
        public void c(Object tResult) {
            emitResult((xw0) tResult);
        }

        @Override
        public void onError(Throwable throwable) {
            // A second error after a failed result goes to rx0.n as an AssertionError, never
            // downstream.
            if (terminated) {
                Throwable e = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                e.initCause(throwable);
                rx0.n(e);
                return;
            }
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (terminated) {
                return;
            }
            downstream.onComplete();
        }

        /**
         * A successful result is unwrapped and passed on. A failed one is wrapped in y30 and sent
         * as an error. terminated is set first so that later terminal signals from the source are
         * not forwarded again.
         */
        public void emitResult(xw0 result) {
            if (result.d()) {
                downstream.c(result.a());
            } else {
                terminated = true;
                Throwable t = new y30(result);
                // If the downstream error handler throws, both throwables go to rx0.n together in
                // tl.
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    ev.b(inner);
                    rx0.n(new tl(t, inner));
                }
            }
        }
    }
}
