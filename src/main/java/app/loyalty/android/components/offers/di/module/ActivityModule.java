package app.loyalty.android.components.offers.di.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.loyalty.android.components.offers.OfferConfig;

import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkParam;
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkParser;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * What an offers screen gives its graph: itself, and the offer it was opened for.
 */
public final class ActivityModule {

    /**
     * Intent extra (int) with the id of the offer to show.
     */
    public static final String EXTRA_OFFER_ID = "offer_id";

    private final AppCompatActivity activity;

    public ActivityModule(Activity activity) {
        // Throws ClassCastException unless the screen is an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    public AppCompatActivity provideActivity() {
        return activity;
    }

    public NavigationDelegate provideNavigationDelegate(OfferConfig config) {
        return config.getNavigationDelegateFactory().create(activity);
    }

    /**
     * The login; afterwards the member comes back to this screen.
     */
    public Navigator provideNavigator(OfferConfig config) {
        Navigator navigator = config.getNavigatorFactory().create(activity);
        // A copy, so whatever the navigator adds to it never changes this screen's own intent; the
        // login comes back with the same extras and link.
        navigator.setIntent(new Intent(activity.getIntent()));
        return navigator;
    }

    /**
     * From the extra, else from an offer link (its numeric last path segment); 0 when neither
     * names one.
     */
    public int provideOfferId() {
        Intent intent = activity.getIntent();
        int offerId = intent.getIntExtra(EXTRA_OFFER_ID, 0);
        Uri data = intent.getData();
        // An extra of 0 counts as absent, so the link is read only then; when both are set, the
        // extra wins.
        if (offerId == 0 && data != null) {
            String linked = DeepLinkParser.INSTANCE.parse(data).get(DeepLinkParam.OfferId);
            offerId = linked == null ? 0 : Integer.parseInt(linked);
        }
        return offerId;
    }
}
