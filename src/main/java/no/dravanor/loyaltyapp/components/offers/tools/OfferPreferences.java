package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;

/**
 * Wrapper for offer related shared preferences
 */
public final class OfferPreferences
{
    private final SharedPreferences preferences;

    public OfferPreferences(final Context context)
    {
        preferences = context.getSharedPreferences("no.dravanor.loyaltyapp.offers", Context.MODE_PRIVATE);
    }

    /**
     * A key with no stored value yields an immutable empty list.
     */
    private List<OfferEventRRO> loadEvents(final String key)
    {
        List<OfferEventRRO> offerEvents = Collections.emptyList();

        final String json = preferences.getString(key, null);
        if (json != null)
        {
            final Type type = new OfferEventListType().getType();
            // The list is decoded into the element type carried by OfferEventListType.
            offerEvents = new Gson().fromJson(json, type);
        }
        return offerEvents;
    }

    private void saveEvents(final List<OfferEventRRO> offerEvents, final String key)
    {
        preferences.edit().putString(key, new Gson().toJson(offerEvents)).apply();
    }

    /**
     * Store data on which offers was clicked
     *
     * @param clickedOfferEventRRO the event to append to the stored list
     */
    public final void addClickedOffer(final OfferEventRRO clickedOfferEventRRO)
    {
        // The stored list is copied into an ArrayList because loadEvents can return an immutable
        // empty list.
        final List<OfferEventRRO> list = new ArrayList<>(getClickedOffers());
        list.add(clickedOfferEventRRO);

        // The whole list is rewritten on each add, so storage grows with every click until
        // clearClickedOffers runs.
        saveEvents(list, "clicked_offers");
    }

    /**
     * Clear the list of previously clicked offers
     */
    public final void clearClickedOffers()
    {
        preferences.edit().remove("clicked_offers").apply();
    }

    /**
     * Get a list of previously clicked offers
     */
    public final List<OfferEventRRO> getClickedOffers()
    {
        return loadEvents("clicked_offers");
    }

    /**
     * Get the grid dimension from preferences
     */
    public final int getGridSize()
    {
        // A grid of 2 is used when no size has been stored.
        return preferences.getInt("grid_size", 2);
    }

    /**
     * Get the liked filter from preferences
     */
    public final boolean getLikedFilter()
    {
        return preferences.getBoolean("liked_filter", false);
    }

    /**
     * Set the grid dimension size
     */
    public final void setGridSize(final int size)
    {
        preferences.edit().putInt("grid_size", size).apply();
    }

    /**
     * Set the liked filter state
     *
     * @param filter the filter state to store
     */
    public final void setLikedFilter(final boolean filter)
    {
        preferences.edit().putBoolean("liked_filter", filter).apply();
    }
}
