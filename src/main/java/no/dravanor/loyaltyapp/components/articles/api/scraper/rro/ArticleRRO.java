/*
 * Gson-mapped scraper article exposing its fields through the domain article interface, with the
 * image taken from the "list_image" key. Unlike the loyalty variant, getStartDate and getEndDate
 * return the raw date string trimmed by three characters rather than reformatted for the locale.
 * The ...Formatted getters parse the stored date with a per-instance source format and reformat it
 * with a pattern the caller supplies.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import no.dravanor.loyaltyapp.components.articles.domain.Article;
import no.dravanor.loyaltyapp.components.networking2.model.RemoteImage;

public class ArticleRRO implements Article {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("place")
    private String place;
    @Expose
    @SerializedName("lead")
    private String lead;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("eventEndDate")
    private String eventEndDate;
    @Expose
    @SerializedName("eventStartDate")
    private String eventStartDate;
    @Expose
    @SerializedName("list_image")
    private RemoteImage listImage;

    private final SimpleDateFormat dateFromAPI = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The trim removes the last three characters whatever they hold. For example, a value ending
     * "18:30:45" ends "18:30" instead. A value shorter than three characters becomes "".
     */
    @Override
    public String getEndDate() {
        // drops the seconds part
        return eventEndDate != null ? eventEndDate.substring(0, Math.max(0, eventEndDate.length() - 3)) : null;
    }

    /**
     * The pattern goes to a new SimpleDateFormat on each call, before the null check, so an
     * invalid pattern throws even when there is no end date. Returns null when the end date is
     * absent. Returns "" when the stored value does not parse, because the exception is caught and
     * only printed.
     */
    @Override
    public String getEndDateFormatted(String format) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        if (eventEndDate != null) {
            String endDateFormatted = "";
            final Date date;

            try {
                date = dateFromAPI.parse(eventEndDate);
                endDateFormatted = dateFormatter.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return endDateFormatted;
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLead() {
        return lead;
    }

    @Override
    public RemoteImage getListImage() {
        return listImage;
    }

    @Override
    public String getPlace() {
        return place;
    }

    /**
     * Same three-character trim as getEndDate, applied to the start date.
     */
    @Override
    public String getStartDate() {
        // drops the seconds part
        return eventStartDate != null ? eventStartDate.substring(0, Math.max(0, eventStartDate.length() - 3)) : null;
    }

    /**
     * Start-date counterpart of getEndDateFormatted, with the same null and "" results.
     */
    @Override
    public String getStartDateFormatted(String format) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        if (eventStartDate != null) {
            String startDateFormatted = "";
            final Date date;

            try {
                date = dateFromAPI.parse(eventStartDate);
                startDateFormatted = dateFormatter.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return startDateFormatted;
        }
        return null;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
