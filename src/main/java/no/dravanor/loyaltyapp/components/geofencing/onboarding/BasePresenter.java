/*
 * Base MVP presenter that holds its view only weakly and collects RxJava subscriptions tied to the
 * attached view. detachView cancels those subscriptions and drops the view, while destroy only
 * drops the view. getView returns null once detached or once the view has been collected, so
 * callers check it before use. onAttach is an empty hook for subclasses.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import java.lang.ref.WeakReference;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    /**
     * Being weak, this reference does not keep the view reachable on its own.
     */
    private WeakReference<V> viewRef;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void onAttach() {
    }

    /**
     * The screen's onPause and onStop, for presenters that act when their screen is hidden.
     */
    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Work started for the attached view; it is unsubscribed when the view detaches.
     */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Both detach forms behave the same, and retainInstance is ignored.
        detachView();
    }

    @Override
    public void detachView() {
        // clear unsubscribes and empties the composite but leaves it open, so subscriptions added
        // after a later attach still run.
        subscriptions.clear();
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
