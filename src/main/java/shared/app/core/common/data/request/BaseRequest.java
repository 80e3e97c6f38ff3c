package shared.app.core.common.data.request;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import retrofit2.HttpException;

/**
 * Base of the requests that need the member's token: the call runs on the io scheduler, and when
 * the server answers 401 the token is refreshed once through the operation host and the call is
 * made again.
 */
public abstract class BaseRequest<T> {
    private static final int UNAUTHORIZED = 401;
    private final OperationHost operationHost;

    protected BaseRequest(OperationHost operationHost) {
        this.operationHost = operationHost;
    }

    protected SingleTransformer<T, T> commonTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .retryWhen(errors -> errors.zipWith(Flowable.range(1, 2), (error, attempt) ->
                        attempt > 1 || !(error instanceof HttpException) || ((HttpException) error).code() != UNAUTHORIZED
                                ? Flowable.<Boolean>error(error)
                                : refresh((HttpException) error).toFlowable())
                        .flatMap(retry -> retry));
    }

    private Single<Boolean> refresh(HttpException unauthorized) {
        // The host's listener decides: success repeats the call, an error is passed on, and a
        // cancel ends with the original 401.
        return Single.create(emitter -> operationHost.setListener(new OperationHost.Listener() {
            @Override
            public void onError(Throwable ex) {
                emitter.tryOnError(ex);
            }

            @Override
            public void onSuccess() {
                emitter.onSuccess(true);
            }

            @Override
            public void onCancel() {
                emitter.tryOnError(unauthorized);
            }
        }));
    }
}
