/*
 * onNext is the branch point. A successful model goes straight to onSuccess. Any other model first
 * posts an event on the default EventBus when its user code or result code is -1, and then enters
 * the failure chain. Request errors enter at onError(Throwable), which wraps them into
 * ApiException, so both paths end in onError(ApiException) and onApiError, which only logs.
 * Overriding a step without calling super stops the steps after it.
 */
package unnamed;

import com.quadalio.accelerator.model.ResultModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one API answer. A success answer goes to onSuccess(data, msg); a failed answer goes
 * to onFailure(ApiResult), then onFailure(ApiException), then onError(Throwable) like a failed
 * request, which goes to onError(ApiException), then onApiError. Subclasses override the step they
 * need and call super to keep the rest.
 */
public abstract class ResultCallback<T> implements Observer<ResultModel<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResultModel<T> model) {
        if (model.isSuccess()) {
            onSuccess(model.getData(), model.getMsg());
            return;
        }
        // The login gone (user code -1) or the account restricted (result code -1) is told to the
        // home screen, which logs out.
        if ("-1".equals(model.getUserCode())) {
            EventBus.getDefault().post(new UserCodeInvalidEvent());
        } else if ("-1".equals(model.getResultCode())) {
            EventBus.getDefault().post(new ResultCodeInvalidEvent());
        }
        // The ApiResult carries the model's code, not its user or result code. Any event above is
        // posted before the failure callbacks run.
        onFailure(new ApiResult(model.getCode(), model.getMsg()));
    }

    public abstract void onSuccess(T data, String msg);

    public void onFailure(ApiResult rsp) {
        onFailure(new ApiException(rsp.getCode(), rsp.getMessage()));
    }

    public void onFailure(ApiException e) {
        onError((Throwable) e);
    }

    public void onApiError(ApiException e) {
        AppLog.e("ResultCallback", e.getCode() + " " + e.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof HttpException) {
            // An HTTP error keeps its status: a 500 reply becomes an ApiException with code 500
            // and the original exception as cause.
            onError(new ApiException(((HttpException) e).code(), e.getMessage(), e));
        } else {
            // Any other throwable gets code -1, with itself kept as cause.
            onError(new ApiException(-1, e.getMessage(), e));
        }
    }

    public void onError(ApiException e) {
        onApiError(e);
    }

    @Override
    public void onComplete() {
    }
}
