package no.dravanor.loyaltyapp.components.identity.parking.licenseplate;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.fetch.ObservableBase;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter for the License plate management screen, fetches the user from the server
 * and constructs the view model on this data
 */
public class LicensePlatePresenter
        extends ObservableBase<ProfileFormSchemaInteractor.ProfileResult> implements
        LicensePlatesView {

    private IdentityApi identityApi;

    private Authenticator authenticator;

    private OperationHost refreshTokenDelegate;

    private LicensePlatesCallback callback;

    /**
     * Creates a license plate presenter.
     *
     * @param authenticator        The member's stored session, for the authorization header
     * @param refreshTokenDelegate The host in which an error will be forwarded to if error recovery
     *                             is needed
     * @param identityApi          The identity back end, which provides the user's profile details
     */
    public LicensePlatePresenter(Authenticator authenticator, OperationHost refreshTokenDelegate,
                                 IdentityApi identityApi) {
        // The requests run on the io scheduler and their results arrive on the main thread.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.authenticator = authenticator;
        this.identityApi = identityApi;
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    /**
     * Populates the view model from API responses
     *
     * @param userResponse   The API response with the user's details used for populating the view
     *                       model
     * @param schemaResponse unused member schema response
     */
    private void showPlatesFromResponse(Response<UserRRO> userResponse,
                                        Response<MemberSchemaRRO> schemaResponse) {
        // Assumes a successful response always carries a body with a profile; a missing body or
        // profile fails here.
        final UserProfileRRO profile = userResponse.body().getProfile();
        List<String> plates = new ArrayList<>();
        // A profile without a "license_plate" property yields an empty list, so the view still
        // gets showPlates rather than an error.
        if (profile.getProperties().get("license_plate") != null) {
            // The property is cast unchecked; a value that is not a list of strings fails at this
            // cast or later in the view.
            plates.addAll((List<String>) profile.getProperties().get("license_plate"));
        }
        callback.showPlates(plates);
    }

    /**
     * Subscribes a listener to the API responses
     *
     * @param observable The API calls used to provide the profile details
     */
    private void subscribe(Observable<ProfileFormSchemaInteractor.ProfileResult> observable) {
        observable.subscribe(this::onResult, this::onLoadFailed);
    }

    @Override
    protected Observable<ProfileFormSchemaInteractor.ProfileResult> createSource() {
        // The user request and the member schema request are combined into one ProfileResult, so
        // onResult always sees both responses together.
        return Observable.zip(identityApi.getUser(authenticator.getAuthorizationHeader()), identityApi.getMemberSchema(),
                (userResponse, schemaResponse)
                        -> new ProfileFormSchemaInteractor.ProfileResult(schemaResponse, userResponse));
    }

    /**
     * Notifies callback on error
     *
     * @param throwable An unexpected error occurred in a request
     */
    private void onLoadFailed(Throwable throwable) {
        callback.showError();
    }

    /**
     * Hands the recovery over to the token refresh and reacts to its outcome
     */
    private void recover() {
        // Recovery only installs a listener on the token refresh; the outcome arrives later through one
        // of the three callbacks below.
        refreshTokenDelegate.setListener(new OperationHost.Listener() {

            @Override
            public void onError(Throwable throwable) {
                LicensePlatePresenter.this.onLoadFailed(throwable);
            }

            @Override
            public void onSuccess() {
                // The session is renewed: observe() is subscribed to again, which calls onResult
                // or onLoadFailed a second time.
                callback.onLoading();
                subscribe(observe());
            }

            @Override
            public void onCancel() {
                callback.showError();
            }
        });
    }

    /**
     * Constructs the view model from the response of the API requests
     *
     * @param result The combined API responses
     */
    private void onResult(ProfileFormSchemaInteractor.ProfileResult result) {
        final Response<UserRRO> userResponse = result.userResponse;
        final Response<MemberSchemaRRO> schemaResponse = result.schemaResponse;

        // Plates are shown only when both requests succeed, even though the schema response is not
        // used for the plates.
        if (userResponse.isSuccessful() && schemaResponse.isSuccessful()) {
            showPlatesFromResponse(userResponse, schemaResponse);
        } else if (userResponse.code() == 460 || schemaResponse.code() == 460) {
            // Status 460 starts the recovery flow
            recover();
        } else {
            callback.showError();
        }
    }

    @Override
    public void start(LicensePlatesCallback callback) {
        // The callback must be set before subscribing, because the result handlers call it.
        this.callback = callback;
        subscribe(observe());
    }
}
