/*
 * Builds a Navigator bound to a given activity.
 */
package no.dravanor.loyaltyapp.components.identity.flow;

import androidx.appcompat.app.AppCompatActivity;

public interface NavigatorFactory {
    Navigator create(AppCompatActivity activity);
}
