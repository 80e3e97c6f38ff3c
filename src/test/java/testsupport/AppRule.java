package testsupport;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * Runs the stand-in back end, freshly seeded, around each test, and afterwards forgets what a
 * real process keeps only once: Robolectric gives every test a new application in the same
 * process, while Picasso's singleton, the default event bus and the lazily made graphs are made once
 * per process.
 */
public final class AppRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        // A new server, seeded afresh, for each test, so data edits made by one test never reach
        // the next.
        server = BackendServer.start();
    }

    @Override
    protected void after() {
        server.close();
        // Clearing the static field makes the next use build a new instance for the new
        // application.
        forget(com.squareup.picasso.Picasso.class, "singleton");
        forget(no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder.class, "identityComponent");
        forget(app.openinghours.di.OpeningHoursComponentProvider.class, "component");
        forget(app.deeplink.component.DeepLinkComponentHolder.class, "component");
        forget(no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder.class, "component");
        forget(no.dravanor.loyaltyapp.components.shops.injection.ShopComponentFactory.class, "instance");
        forget(no.dravanor.loyaltyapp.components.pusher.di.PusherComponentFactory.class, "component");
        // Activities a test leaves open stay subscribed to the default event bus.
        forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
    }

    /**
     * A renamed or missing field throws, failing the test instead of letting state carry over.
     */
    private static void forget(Class<?> owner, String staticField) {
        try {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public BackendServer server() {
        return server;
    }
}
