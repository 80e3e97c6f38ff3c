package no.dravanor.loyaltyapp.components.articles.domain;

import no.dravanor.loyaltyapp.components.networking2.model.RemoteImage;

/**
 * One article (news item or event) of a category.
 */
public interface Article {

    String getId();

    String getTitle();

    String getTime();

    String getPlace();

    String getLead();

    String getUrl();

    String getStartDate();

    String getEndDate();

    /**
     * The start date in the given SimpleDateFormat pattern; null without one.
     */
    String getStartDateFormatted(String format);

    /**
     * Same as getStartDateFormatted, but for the end date.
     */
    String getEndDateFormatted(String format);

    /**
     * May be null. The list then shows its placeholder image.
     */
    RemoteImage getListImage();
}
