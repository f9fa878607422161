package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 下游消费者，在原流发射元素以Result状态分发后，接受分发后的元素，如果是成功，
 * 则将元素的数据拆出分发，若是异常则将异常分发。
 */
public final class ResultFlowable extends Observable {

    public final Observable source;

    public ResultFlowable(Observable source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer observer) {
        source.subscribe(new ResultSubscriber(observer));
    }

    public static class ResultSubscriber implements Observer {
        public final Observer downstream;

        public boolean terminated;

        public ResultSubscriber(Observer downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable subscription) {
            downstream.onSubscribe(subscription);
        }

        @Override
        public void onNext(Object response) {
            emitResult((Response) response);
        }

        @Override
        public void onError(Throwable throwable) {
            // A second error after a failed result goes to RxJavaPlugins.onError as an AssertionError, never
            // downstream.
            if (terminated) {
                Throwable e = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                e.initCause(throwable);
                RxJavaPlugins.onError(e);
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
         * A successful result is unwrapped and passed on. A failed one is wrapped in HttpException and sent
         * as an error. terminated is set first so that later terminal signals from the source are
         * not forwarded again.
         */
        public void emitResult(Response result) {
            if (result.isSuccessful()) {
                downstream.onNext(result.body());
            } else {
                terminated = true;
                Throwable t = new HttpException(result);
                // If the downstream error handler throws, both throwables go to RxJavaPlugins.onError
                // together in a CompositeException.
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
