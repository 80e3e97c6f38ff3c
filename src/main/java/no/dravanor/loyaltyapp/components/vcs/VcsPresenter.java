/*
 * Decides, from the server's version-check reply, whether the screen closes, offers an optional
 * update or demands a forced one. checkVersion shows progress, tracks the screen opening and
 * subscribes to VcsManager. The reply reaches handleResponse on the main thread, where it is
 * recorded in VersionCheckState and mapped to a view call. A failed request closes the screen with
 * an ok result. User actions return through openStore and the two cancel methods, each tracked
 * before the view acts.
 */
package no.dravanor.loyaltyapp.components.vcs;

import no.dravanor.loyaltyapp.components.vcs.api.VcsManager;
import no.dravanor.loyaltyapp.components.vcs.api.rro.VcsRRO;
import no.dravanor.loyaltyapp.components.vcs.api.rro.VersionDataRRO;

import retrofit2.Response;

import app.tracking.api.UpdateTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VcsPresenter extends no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter<VcsView> {

    private final VcsManager manager;
    private final VersionCheckState updateState;
    private final UpdateTracker analytics;

    public VcsPresenter(VcsManager manager, VersionCheckState updateState, UpdateTracker analytics) {
        this.manager = manager;
        this.updateState = updateState;
        this.analytics = analytics;
    }

    private void finishWithError() {

        if(isViewAttached()) getView().finishOk();
    }

    private void handleResponse(VcsRRO info) {

        // A reply arriving after the view detached is dropped before markChecked, so that check is
        // not recorded.
        if(!isViewAttached()) return;
        updateState.markChecked();
        // Because isUpToDate runs first, the branches below only ever see non-null versionData
        // with activeUpdate set and a status other than none.
        if(isUpToDate(info)) {
            updateState.setForcedUpdate(false);
            getView().finishOk();
        } else if(info.versionData.status.equals(VersionDataRRO.VERSION_STATUS_OPTIONAL) && info.versionData.activeUpdate) {
            updateState.setForcedUpdate(false);
            getView().showOptionalUpdate(info.versionData);
        } else if(info.versionData.status.equals(VersionDataRRO.VERSION_STATUS_FORCED) && info.versionData.activeUpdate) {
            updateState.setForcedUpdate(true);
            getView().showForcedUpdate(info.versionData);
        } else {
            getView().finishOk();
        }
    }

    private void onResponse(Response<VcsRRO> response) {
        // Only the body is passed on.
        handleResponse(response.body());
    }

    private void onFailure(Throwable error) {
        // The error is discarded. finishWithError ends in finishOk, so a failed check lets the
        // user continue.
        finishWithError();
    }

    // An update is only offered when it is flagged available, has version data with a status other than "none" and is active.
    private boolean isUpToDate(VcsRRO info) {

        // For example, isUpdateAvailable true with status optional but activeUpdate false counts
        // as up to date and finishes ok.
        return !info.isUpdateAvailable || info.versionData == null || info.versionData.status.equals(VersionDataRRO.VERSION_STATUS_NONE) || !info.versionData.activeUpdate;
    }

    public void onForcedCancel() {

        if(isViewAttached()) {

            // In this class, this is the only path that ends with a cancelled result.
            analytics.forcedUpdateDeclined();
            getView().finishCancelled();
        }
    }

    public void onOptionalCancel() {

        if(isViewAttached()) {

            // Postponing an optional update is tracked and still ends with an ok result.
            analytics.optionalUpdatePostponed();
            getView().finishOk();
        }
    }

    public void checkVersion() {

        // Progress is shown only when a view is attached, but tracking and the request run either
        // way.
        if(isViewAttached()) getView().showProgress();
        analytics.openUpdateScreen();
        // Work runs on the io scheduler and results are delivered on the main thread, and the
        // subscription is added so the base class can manage it.
        addSubscription(manager.checkUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onResponse(response), error -> onFailure(error)));
    }

    public void openStore(String url, boolean forced) {

        if(isViewAttached()) {

            if(forced) {
                analytics.forcedUpdateClicked();
            } else {
                analytics.optionalUpdateClicked();
            }
            // The screen stays open after the url opens. The next onResume runs the check again.
            getView().openUrl(url);
        }
    }

    public void onPause() {
        // Tracking is flushed here whether or not a view is attached.
        analytics.flush();
    }
}
