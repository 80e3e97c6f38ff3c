/*
 * Supplies an ActivityNavigator for each activity, so every navigator it creates launches the
 * MSISDN verification screen and closes the activity it was given.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

public final class NavigatorFactoryImpl implements NavigatorFactory {

    @Override
    public Navigator create(AppCompatActivity activity) {
        return new ActivityNavigator(activity);
    }
}
