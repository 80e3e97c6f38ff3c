/*
 * Gson model of the full opening-hours payload: the mall's regular weekly hours, days with
 * irregular hours, shops with irregular hours today, and shops with their own weekly hours. The
 * JSON keys say irregular where the Java names say exceptional.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpeningHoursResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("regular_opening_hours")
    @Expose
    private List<DailyHours> openingHours;
    @SerializedName("irregular_days")
    @Expose
    private List<DailyHours> exceptionalDays;
    /**
     * Flat name and hours pairs, unlike irregular_shops, which nests a list of days under each
     * shop.
     */
    @SerializedName("today_irregular_shops")
    @Expose
    private List<DailyHours> todayExceptionalShops;
    @SerializedName("irregular_shops")
    @Expose
    private List<ExceptionalShop> exceptionalShops;


    public List<DailyHours> getExceptionalDays() {
        return exceptionalDays;
    }

    public List<ExceptionalShop> getExceptionalShops() {
        return exceptionalShops;
    }

    public List<DailyHours> getOpeningHours() {
        return openingHours;
    }

    public List<DailyHours> getTodayExceptionalShops() {
        return todayExceptionalShops;
    }

}
