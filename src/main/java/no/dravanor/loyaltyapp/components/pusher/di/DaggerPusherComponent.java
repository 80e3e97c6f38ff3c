/*
 * Wires the push objects over one PushConfig and Context. Each DoubleCheck provider builds its
 * object on the first get and returns that same instance afterwards. Asking for the controller
 * therefore first builds the session, tracker and API client, and the injectors hand those same
 * instances to the messaging service. A fresh FirebaseTokenManager and FirebaseTokenUpdater are
 * made only once, inside the controller's single creation.
 */
package no.dravanor.loyaltyapp.components.pusher.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import no.dravanor.loyaltyapp.components.pusher.NotificationService;
import no.dravanor.loyaltyapp.components.pusher.NotificationService_MembersInjector;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.pusher.PushHandlingActivity;
import no.dravanor.loyaltyapp.components.pusher.PushHandlingActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.pusher.PusherController;
import no.dravanor.loyaltyapp.components.pusher.PusherSession;
import no.dravanor.loyaltyapp.components.pusher.api.ApiManager;
import no.dravanor.loyaltyapp.components.pusher.firebase.FirebaseTokenManager;
import no.dravanor.loyaltyapp.components.pusher.remote.FirebaseTokenUpdater;
import no.dravanor.loyaltyapp.components.pusher.tracking.PushTracker;

/**
 * Object graph over one PushConfig. The session, tracker, API and controller are created once per
 * component and shared.
 */
final class DaggerPusherComponent implements PusherComponent {
    /**
     * Name of the private SharedPreferences file that PusherSession reads and writes. Changing it
     * would lose any stored push state.
     */
    private static final String PREFERENCES = "no.dravanor.loyaltyapp.components.pusher";

    private final Provider<PusherSession> sessionProvider;
    private final Provider<PusherController> controllerProvider;
    private final MembersInjector<NotificationService> notificationServiceMembersInjector;
    private final MembersInjector<PushHandlingActivity> pushHandlingActivityMembersInjector;

    DaggerPusherComponent(Context context, PushConfig config) {
        Provider<PushConfig> configProvider = InstanceFactory.create(config);
        // Opens the preferences only when the session is first requested, and never again for this
        // component.
        this.sessionProvider = DoubleCheck.provider(() -> new PusherSession(
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE), config.getFirebaseProjectSlug()));
        Provider<PushTracker> trackerProvider = DoubleCheck.provider(() -> new PushTracker(config.getTracker()));
        Provider<ApiManager> apiManagerProvider = DoubleCheck.provider(() -> ApiManager.create(config));
        // The session and tracker passed here are the same shared instances that getSession and
        // the activity injector hand out.
        this.controllerProvider = DoubleCheck.provider(() -> new PusherController(sessionProvider.get(),
                trackerProvider.get(), new FirebaseTokenManager(),
                new FirebaseTokenUpdater(apiManagerProvider.get(), config.getRefreshTokenDelegate())));
        // The service gets the config, session and controller. Its controller is the same instance
        // that getController returns.
        this.notificationServiceMembersInjector =
                NotificationService_MembersInjector.create(configProvider, sessionProvider, controllerProvider);
        // The locale provider and link processor are read from the config on each injection
        // through method references. Only the tracker is a shared instance.
        this.pushHandlingActivityMembersInjector = PushHandlingActivity_MembersInjector.create(
                config::getLocaleProvider, config::getLinkProcessor, trackerProvider);
    }

    @Override
    public PusherController getController() {
        return controllerProvider.get();
    }

    @Override
    public PusherSession getSession() {
        return sessionProvider.get();
    }

    @Override
    public void injectNotificationService(NotificationService service) {
        notificationServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void injectPushHandlingActivity(PushHandlingActivity activity) {
        pushHandlingActivityMembersInjector.injectMembers(activity);
    }
}
