/*
 * Lists the actions the presenter asks of the screen: show progress, show a forced or optional
 * update panel, open a store url, or finish with an ok or cancelled result.
 */
package no.dravanor.loyaltyapp.components.vcs;

import no.dravanor.loyaltyapp.components.vcs.api.rro.VersionDataRRO;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface VcsView extends MvpView {

    void openUrl(String url);

    void showForcedUpdate(VersionDataRRO versionData);

    void showOptionalUpdate(VersionDataRRO versionData);

    void finishCancelled();

    void showProgress();

    void finishOk();
}
