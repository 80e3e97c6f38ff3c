/*
 * Feeds hand-written JSON through Gson into OpeningHoursResponse and checks the groups
 * MallOpeningHoursBuilder builds from it for a given display mode. build joins the regular week
 * and three irregular lists into one response, with the shops list defaulting to empty. week
 * writes seven named days in which Tuesday to Friday share one value, so a test can vary Monday,
 * the middle days, Saturday and Sunday on their own. The first test shows how regular hours
 * collapse into rows; the second shows which irregular lists become groups in each mode.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.main.Scrapper;
import no.dravanor.loyaltyapp.components.opening_hours.R;
import no.dravanor.loyaltyapp.components.opening_hours.api.model.OpeningHoursResponse;
import testsupport.AppRule;

@RunWith(RobolectricTestRunner.class)
public class MallOpeningHoursBuilderTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void regularHoursAreOneRowForAllDaysOrMergedWeekdaysOrOneRowPerDay() {
        // Seven equal days must give a single row named with the all-days label.
        List<OpeningHoursGroup> same = build(Scrapper.DisplayMode.TODAY, week("9:00-21:00", "9:00-21:00", "9:00-21:00", "9:00-21:00"), "[]", "[]");
        assertEquals(1, same.size());
        assertEquals(Arrays.asList(app.getString(R.string.opening_hours_all_days)), names(same.get(0)));

        // Monday matches Tuesday to Friday while the weekend differs, so the five days merge into
        // one weekdays row, followed by Saturday and Sunday; Sunday's "closed" becomes the
        // opening_hours_closed text in the third row.
        List<OpeningHoursGroup> weekdays = build(Scrapper.DisplayMode.TODAY, week("9:00-21:00", "9:00-21:00", "10:00-16:00", "closed"), "[]", "[]");
        assertEquals(Arrays.asList(app.getString(R.string.weekdays), "Sobota", "Niedziela"), names(weekdays.get(0)));
        assertEquals(app.getString(R.string.opening_hours_closed), weekdays.get(0).rows.get(2).hours);

        // Monday alone differs, so nothing merges and all seven days get their own row, in order,
        // under their Polish names.
        List<OpeningHoursGroup> perDay = build(Scrapper.DisplayMode.TODAY, week("10:00-18:00", "9:00-21:00", "9:00-21:00", "9:00-21:00"), "[]", "[]");
        assertEquals(Arrays.asList("Poniedziałek", "Wtorek", "Środa", "Czwartek", "Piątek", "Sobota", "Niedziela"),
                names(perDay.get(0)));
    }

    @Test
    public void displayModeChoosesTodaysShopsOrTheirWholeSchedule() {
        String days = "[{\"name\":\"24.12\",\"hours\":\"9:00-14:00\"}]";
        String today = "[{\"name\":\"Cinema\",\"hours\":\"12:00-23:30\"}]";
        String schedule = "[{\"name\":\"Cinema\",\"hours\":" + week("12:00-23:30", "12:00-23:30", "12:00-23:30", "12:00-23:30") + "}]";

        // In TODAY mode the groups are regular hours, exceptional days and today's exceptional
        // shops; the whole-schedule list is passed but gives no group.
        List<OpeningHoursGroup> todayMode = build(Scrapper.DisplayMode.TODAY, week("9:00-21:00", "9:00-21:00", "9:00-21:00", "9:00-21:00"), days, today, schedule);
        assertEquals(Arrays.asList(app.getString(R.string.opening_hours), app.getString(R.string.exceptional_days),
                app.getString(R.string.today_exceptional_shops)), titles(todayMode));

        // In SCHEDULE mode with no irregular days, the second group is exceptional_shops built
        // from the schedule list; today's list gives no group.
        List<OpeningHoursGroup> scheduleMode = build(Scrapper.DisplayMode.SCHEDULE, week("9:00-21:00", "9:00-21:00", "9:00-21:00", "9:00-21:00"), "[]", today, schedule);
        assertEquals(Arrays.asList(app.getString(R.string.opening_hours), app.getString(R.string.exceptional_shops)), titles(scheduleMode));
        OpeningHoursGroup.Row cinema = scheduleMode.get(1).rows.get(0);
        assertEquals("Cinema", cinema.name);
        // The cinema's seven equal days are summed up as the all-days label, a space, and then the
        // hours.
        assertTrue(cinema.hours, cinema.hours.startsWith(app.getString(R.string.opening_hours_all_days) + " "));
    }

    private List<OpeningHoursGroup> build(Scrapper.DisplayMode mode, String regular, String days, String today) {
        return build(mode, regular, days, today, "[]");
    }

    private List<OpeningHoursGroup> build(Scrapper.DisplayMode mode, String regular, String days, String today, String shops) {
        // The keys are the response fields the builder reads; an empty "[]" array leaves that list
        // with no entries.
        String json = "{\"regular_opening_hours\":" + regular + ",\"irregular_days\":" + days
                + ",\"today_irregular_shops\":" + today + ",\"irregular_shops\":" + shops + "}";
        return new MallOpeningHoursBuilder(app, mode).buildSections(new Gson().fromJson(json, OpeningHoursResponse.class));
    }

    /** A week's hours as the mall endpoint sends them. */
    private static String week(String monday, String tuesdayToFriday, String saturday, String sunday) {
        String[] names = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        String[] hours = {monday, tuesdayToFriday, tuesdayToFriday, tuesdayToFriday, tuesdayToFriday, saturday, sunday};
        List<String> days = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            days.add("{\"name\":\"" + names[i] + "\",\"hours\":\"" + hours[i] + "\"}");
        }
        return "[" + String.join(",", days) + "]";
    }

    private static List<String> names(OpeningHoursGroup group) {
        List<String> names = new ArrayList<>();
        for (OpeningHoursGroup.Row row : group.rows) {
            names.add(row.name);
        }
        return names;
    }

    private static List<String> titles(List<OpeningHoursGroup> groups) {
        List<String> titles = new ArrayList<>();
        for (OpeningHoursGroup group : groups) {
            titles.add(group.name);
        }
        return titles;
    }
}
