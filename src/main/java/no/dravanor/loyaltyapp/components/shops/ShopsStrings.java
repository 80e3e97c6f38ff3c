/*
 * Named constants for string resource ids. Most use the shops_ prefix, while the last three point
 * to the opening-hours and weekday strings.
 */
package no.dravanor.loyaltyapp.components.shops;

/**
 * String resources of the shop list, its contact options and the shops' opening hours.
 */
public final class ShopsStrings {

    public final static int genericErrorId = R.string.shops_generic_error;

    public final static int listPhoneNumberId = R.string.shops_list_phone_number;

    public final static int emailLabel = R.string.shops_email_label;

    public final static int emailChooserTitle = R.string.shops_email_chooser_title;

    public final static int phoneLabel = R.string.shops_phone_label;

    public final static int websiteLabel = R.string.shops_website_label;

    public final static int closed = R.string.opening_hours_closed;

    public final static int weekdays = R.string.weekdays;

    public final static int opening_hours = R.string.opening_hours;

    /**
     * Private, so the class cannot be instantiated.
     */
    private ShopsStrings() {
    }
}
