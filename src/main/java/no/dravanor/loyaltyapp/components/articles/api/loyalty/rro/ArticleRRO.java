/*
 * Gson-mapped article record from the loyalty news payload, exposing its fields through the domain
 * article interface, with the "thumbnail" key as the list image. Start and end dates arrive as
 * strings shaped "yyyy-MM-dd HH:mm:ss". getStartDate and getEndDate turn them into the device
 * locale's short date-time text through localizedDateTime. The ...Formatted getters reformat them
 * with a pattern the caller supplies.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.articles.domain.Article;
import no.dravanor.loyaltyapp.components.networking2.model.RemoteImage;

public class ArticleRRO implements Article {

    /**
     * Both formatters are static, so every instance parses and formats through the same two
     * objects. The localized one is built once from the default locale when the class loads, so a
     * later locale change is not picked up here.
     */
    private static final SimpleDateFormat sourceDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final DateFormat localizedDateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());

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
    @SerializedName("thumbnail")
    private RemoteImage listImage;

    /**
     * Returns null for null input. A parsed value is formatted in the locale's SHORT date and
     * SHORT time styles and then lowercased, so a marker such as "PM" comes out as "pm".
     */
    private String localizedDateTime(String dateTimeInSourceFormat) {
        if (dateTimeInSourceFormat == null) return null;
        try {
            Date sourceDate = sourceDateTimeFormat.parse(dateTimeInSourceFormat);
            return sourceDate != null ? localizedDateTimeFormat.format(sourceDate).toLowerCase() : null;
        } catch (ParseException e) {
            // Trimming example: an unparseable "12:30:45" (8 characters) becomes its first 5
            // characters, "12:30". Any input under three characters becomes "".
            e.printStackTrace();
            // falls back to the source value without its seconds part (empty when shorter)
            return dateTimeInSourceFormat.substring(0, Math.max(0, dateTimeInSourceFormat.length() - 3));
        }
    }

    @Override
    public String getEndDate() {
        return localizedDateTime(eventEndDate);
    }

    /**
     * A new formatter is built from the caller's pattern on each call, before the null check, so
     * an invalid pattern throws even when there is no end date. Returns null when no end date was
     * received. Returns "" when parsing fails, because endDateFormatted keeps its initial value
     * after the exception is caught.
     */
    @Override
    public String getEndDateFormatted(String format) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        if (eventEndDate != null) {
            String endDateFormatted = "";
            final Date date;

            try {
                date = sourceDateTimeFormat.parse(eventEndDate);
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

    @Override
    public String getStartDate() {
        // Uses the same conversion as getEndDate, including the trimmed fallback on a parse
        // failure.
        return localizedDateTime(eventStartDate);
    }

    /**
     * Start-date counterpart of getEndDateFormatted: null when the start date is absent, "" when
     * it does not parse.
     */
    @Override
    public String getStartDateFormatted(String format) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        if (eventStartDate != null) {
            String startDateFormatted = "";
            final Date date;

            try {
                date = sourceDateTimeFormat.parse(eventStartDate);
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
