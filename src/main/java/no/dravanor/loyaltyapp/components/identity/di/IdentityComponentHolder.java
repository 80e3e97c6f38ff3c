/*
 * Builds the identity component on first request from an IdentityModule wrapping the given
 * Application, then keeps it in a static field for the life of the process. Later calls return
 * that cached instance and ignore their Application argument, so the module keeps whichever
 * Application the first caller passed.
 */
package no.dravanor.loyaltyapp.components.identity.di;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.di.component.DaggerIdentityComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.IdentityModule;

public class IdentityComponentHolder {

    private static IdentityComponent identityComponent;

    public static IdentityComponent getIdentityComponent(Application application) {
        if (identityComponent == null) {
            identityComponent = DaggerIdentityComponent.builder().module(new IdentityModule(application)).build();
        }
        return identityComponent;
    }
}
