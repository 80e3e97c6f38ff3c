/*
 * Reads the member first, through SessionRequest with the authenticator and refresh delegate taken
 * from the app config. Only after that read succeeds does it ask for the member schema, on the io
 * scheduler, handling the answer on the main thread. Outcomes go to the default EventBus rather
 * than to a listener, so subscribers must be registered there. Before the success event is posted,
 * missing consents on the member are filled with empty containers, so subscribers can read
 * user.consents.consents without null checks.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import java.util.HashMap;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the member form's schema together with the member, and reports on the event bus:
 * ProfileConsentsLoadedEvent with both, ProfileFormSchemaFailedEvent when the server refused a
 * read, ProfileFormSchemaErrorEvent when it could not be reached.
 */
public class ProfileFormSchemaInteractor {
    /** Both answers of one read of the schema and the member. */
    public static final class ProfileResult {
        /**
         * ProfileStore also uses this holder. Here it is built only after the member read
         * succeeded with a body.
         */
        public final Response<MemberSchemaRRO> schemaResponse;
        public final Response<UserRRO> userResponse;

        public ProfileResult(Response<MemberSchemaRRO> schemaResponse, Response<UserRRO> userResponse) {
            this.schemaResponse = schemaResponse;
            this.userResponse = userResponse;
        }
    }

    /** The schema's consents and the member with the member's answers. */
    public static final class ProfileConsentsLoadedEvent {
        public final MemberSchemaRRO schema;
        public final UserRRO user;

        public ProfileConsentsLoadedEvent(MemberSchemaRRO schema, UserRRO user) {
            this.schema = schema;
            this.user = user;
        }
    }

    /**
     * Carries nothing: it is posted both for a refused read and for a logout, and subscribers
     * cannot tell the two apart.
     */
    public static final class ProfileFormSchemaFailedEvent {
    }

    public static final class ProfileFormSchemaErrorEvent {
        public final Throwable error;

        public ProfileFormSchemaErrorEvent(Throwable error) {
            this.error = error;
        }
    }

    private final IdentityApi identityApi;
    private final Authenticator authenticator;
    private final OperationHost refreshTokenDelegate;
    /**
     * The process-wide default bus, shared with every other user of EventBus.getDefault().
     */
    private final EventBus eventBus = EventBus.getDefault();

    public ProfileFormSchemaInteractor(IdentityApi identityApi, AppConfig config) {
        this.identityApi = identityApi;
        // The authenticator and refresh delegate are read from the config once, at construction.
        this.authenticator = config.getAuthenticator();
        this.refreshTokenDelegate = config.getRefreshTokenDelegate();
    }

    public void fetchSchema() {
        // The two reads run one after the other, since the schema read starts only inside
        // onResponse; ProfileStore instead runs them side by side with zip.
        new SessionRequest<UserRRO>(authenticator, refreshTokenDelegate, identityApi::getUser)
                .run(new SessionRequest.Outcome<UserRRO>() {
                    @Override
                    public void onResponse(Response<UserRRO> userResponse) {
                        // A refused or empty member answer stops here, before the schema is
                        // requested.
                        if (!userResponse.isSuccessful() || userResponse.body() == null) {
                            eventBus.post(new ProfileFormSchemaFailedEvent());
                            return;
                        }
                        // this::onError refers to the Outcome's onError, so an error from the
                        // schema read is posted the same way as one from the member read.
                        identityApi.getMemberSchema()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(schemaResponse -> onResult(new ProfileResult(schemaResponse, userResponse)),
                                        this::onError);
                    }

                    @Override
                    public void onLogout() {
                        eventBus.post(new ProfileFormSchemaFailedEvent());
                    }

                    @Override
                    public void onError(Throwable error) {
                        eventBus.post(new ProfileFormSchemaErrorEvent(error));
                    }
                });
    }

    private void onResult(ProfileResult result) {
        MemberSchemaRRO schema = result.schemaResponse.body();
        // A refused schema answer and a successful one without a body both end in the failed
        // event.
        if (!result.schemaResponse.isSuccessful() || schema == null) {
            eventBus.post(new ProfileFormSchemaFailedEvent());
            return;
        }
        UserRRO user = result.userResponse.body();
        // The member body is not null here, because onResponse checked it first. Missing consents
        // are created in place, so the event carries this same, completed UserRRO.
        if (user.consents == null) {
            user.consents = new UserConsentsRRO();
        }
        if (user.consents.consents == null) {
            user.consents.consents = new HashMap<>();
        }
        eventBus.post(new ProfileConsentsLoadedEvent(schema, user));
    }
}
