package testsupport;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;

/** A member logged in the way the login screen does it, through the stand-in back end. */
public final class Sessions {
    /** A member of the seed data (stubs/server/data/identity.json). */
    public static final String EMAIL = "anna.kowalska@example.com";
    public static final String PASSWORD = "haslo123";

    private Sessions() {
    }

    /**
     * Logs the seed member in and waits, idling the main looper, until the login call has emitted
     * a session.
     */
    public static Session logIn(Application app) {
        IdentityComponent identity = IdentityComponentHolder.getIdentityComponent(app);
        // A holder the subscriber can set; a plain local could not be assigned from the lambda.
        AtomicReference<Session> session = new AtomicReference<>();
        new LoginService(identity.getIdentityApi(), identity.getAppConfig())
                .login(EMAIL, "EMAIL", PASSWORD).subscribe(session::set);
        // The answer comes back on the main thread, which only the looper's idling lets run.
        Screens.idleUntil(() -> session.get() != null, 10000);
        return session.get();
    }
}
