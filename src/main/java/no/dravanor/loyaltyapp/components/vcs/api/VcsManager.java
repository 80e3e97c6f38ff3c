/*
 * Builds the version-check request from VcsConfig and hands it to the networking base class, which
 * wraps it in its data-source availability check.
 */
package no.dravanor.loyaltyapp.components.vcs.api;

import no.dravanor.loyaltyapp.components.networking2.BaseDataSource;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.vcs.api.rro.VcsRRO;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;

import retrofit2.Response;

import rx.Observable;

public class VcsManager extends BaseDataSource {

    private VcsApi api;
    private VcsConfig config;

    public VcsManager(NetworkController controller, VcsApi vcsApi, VcsConfig config) {
        super(controller);
        this.api = vcsApi;
        this.config = config;
    }

    private Observable<Response<VcsRRO>> createUpdateCall() {
        // Key, language and version name are read from config on each call, so a changed locale
        // reaches the next check.
        return api.checkUpdate(config.getApiKey(), config.getAppLocaleProvider().getLanguage(), config.getVersionName());
    }

    public Observable<Response<VcsRRO>> checkUpdate() {
        // The call is passed as a supplier rather than built here, which leaves when to build it
        // to the base class.
        return withDataSourceAvailabilityCheck(() -> createUpdateCall());
    }
}
