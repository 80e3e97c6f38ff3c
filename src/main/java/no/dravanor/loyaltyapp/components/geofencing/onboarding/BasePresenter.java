package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import java.lang.ref.WeakReference;

import org.shared.core.base.mvp.MvpPresenter;
import org.shared.core.base.mvp.MvpView;

/**
 * Holds the view weakly so the presenter does not keep a destroyed screen alive; getView may
 * return null at any time.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void onAttach() {
    }

    @Override
    public void detachView() {
        // Clearing and nulling the reference makes isViewAttached false right away.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public final V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public final boolean isViewAttached() {
        return getView() != null;
    }
}
