/*
 * Sends offer events through the injected EventTracker, each tagged with a LoginEvent-style
 * OfferEvent name. The property keys are fixed strings set once in the constructor and shared by
 * all methods. Every event built with properties also stores version 2 under offer_version.
 * Offer-level events add offer id and utm, and list or collection events add the tag and shop
 * filter lists. The like-toggle calls send bare events, and flush forwards to the tracker.
 */
package app.tracking.impl;

import java.util.List;

import app.tracking.api.OfferTracker;
import app.tracking.impl.events.OfferEvent;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class OfferTrackerImpl implements OfferTracker {

    private final EventTracker tracker;

    /**
     * Key for the schema version; every method that builds properties stores the literal 2 under
     * it, while the bare like-toggle events carry none.
     */
    private final String versionKey;

    /**
     * The tag list is stored with putObject as the List object itself, not joined into a string.
     */
    private final String tagsFiltersKey;

    /**
     * The shop list is stored the same way as the tag list, as a List via putObject.
     */
    private final String shopsFiltersKey;

    private final String offerIdKey;

    private final String collectionIdKey;

    /**
     * The utm value is attached to every event that takes a utm argument; selectFilters and
     * openOffer have none to attach.
     */
    private final String utmKey;

    /**
     * The keys are fixed here rather than passed in, so every offer event uses the same key names.
     */
    public OfferTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
        this.versionKey = "offer_version";
        this.tagsFiltersKey = "offer_tags_filters";
        this.shopsFiltersKey = "offer_shops_filters";
        this.offerIdKey = "offer_id";
        this.collectionIdKey = "offer_collection_id";
        this.utmKey = "utm";
    }


    @Override
    public void flush() {
        tracker.flush();
    }

    @Override
    public void activateConfirm(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        String eventName = OfferEvent.ActivateConfirm.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putString(collectionIdKey, collectionId);
        // The version 2 is a literal written in every method rather than a field, so changing it
        // means editing each putInteger(versionKey, 2).
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void collectionView(String collectionId, List<String> tags, List<String> shops, String utm) {
        String eventName = OfferEvent.CollectionView.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(collectionIdKey, collectionId);
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void clickOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        String eventName = OfferEvent.Click.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putString(collectionIdKey, collectionId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void likeOffer(String offerId, String utm) {
        String eventName = OfferEvent.Like.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void activateOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        String eventName = OfferEvent.Activate.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putString(collectionIdKey, collectionId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void offerActivated(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        String eventName = OfferEvent.Activated.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putString(collectionIdKey, collectionId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void deselectLike() {
        tracker.track(OfferEvent.LikeDeselected.getEventName());
    }

    @Override
    public void selectLike() {
        tracker.track(OfferEvent.LikeSelected.getEventName());
    }


    @Override
    public void openOffer() {
        String eventName = OfferEvent.Open.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putInteger(versionKey, 2);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void shareOffer(String offerId, String utm) {
        String eventName = OfferEvent.Shared.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void selectFilters(List<String> tags, List<String> shops) {
        String eventName = OfferEvent.FiltersSelected.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putObject(tagsFiltersKey, tags);
        eventProperties.putObject(shopsFiltersKey, shops);
        eventProperties.putInteger(versionKey, 2);
        tracker.trackWithProperties(eventName, eventProperties);
    }

    @Override
    public void dislikeOffer(String offerId, String utm) {
        // Built exactly like likeOffer apart from the OfferEvent.Dislike name.
        String eventName = OfferEvent.Dislike.getEventName();
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString(offerIdKey, offerId);
        eventProperties.putInteger(versionKey, 2);
        eventProperties.putString(utmKey, utm);
        tracker.trackWithProperties(eventName, eventProperties);
    }
}
