/*
 * Turns a mall's opening-hours response into titled groups of name/hours rows for display.
 * buildSections builds a regular-hours group and an exceptional-days group, then adds either
 * today's exceptional shops or all exceptional shops depending on displayMode, and drops any group
 * whose isEmpty is true. Weekly hours pass through buildHourRows, which collapses days into one
 * all-days row or one weekdays row when DailyHoursValidator reports matching hours. Each
 * DailyHours becomes text through formatHours, which reparses "H:mm-H:mm" ranges into the default
 * locale's short time format, and each exceptional shop's weekly rows are flattened into one
 * multi-line string.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall

import android.content.Context
import no.dravanor.loyaltyapp.components.opening_hours.R
import app.main.Scrapper
import no.dravanor.loyaltyapp.components.opening_hours.api.model.DailyHours
import no.dravanor.loyaltyapp.components.opening_hours.api.model.OpeningHoursResponse
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Locale

class MallOpeningHoursBuilder(
    private val context: Context,
    private val displayMode: Scrapper.DisplayMode,
) {

    /**
     * listOfNotNull drops the null that openingHoursSection returns when there are no regular
     * hours, and filterNot then removes groups that exist but have nothing in them, such as a mall
     * with no exceptional days.
     */
    fun buildSections(mall: OpeningHoursResponse): List<OpeningHoursGroup> {
        return listOfNotNull(
            mall.openingHoursSection(),
            mall.exceptionalDaysSection(),
            when (displayMode) {
                Scrapper.DisplayMode.TODAY -> mall.todayExceptionalSection()
                Scrapper.DisplayMode.SCHEDULE -> mall.exceptionalShopsSection()
            },
        ).filterNot { it.isEmpty() }
    }


    private fun OpeningHoursResponse.openingHoursSection(): OpeningHoursGroup? {
        if (openingHours.isEmpty()) return null
        return OpeningHoursGroup(
            context.getString(R.string.opening_hours),
            openingHours.buildHourRows(),
        )
    }

    private fun OpeningHoursResponse.exceptionalDaysSection(): OpeningHoursGroup =
        OpeningHoursGroup(
            context.getString(R.string.exceptional_days),
            exceptionalDays.map { OpeningHoursGroup.Row(it.name, it.formatHours()) }
        )

    private fun OpeningHoursResponse.todayExceptionalSection(): OpeningHoursGroup =
        OpeningHoursGroup(
            context.getString(R.string.today_exceptional_shops),
            todayExceptionalShops.map { OpeningHoursGroup.Row(it.name, it.formatHours()) }
        )

    private fun OpeningHoursResponse.exceptionalShopsSection(): OpeningHoursGroup =
        OpeningHoursGroup(
            context.getString(R.string.exceptional_shops),
            exceptionalShops.map { shop ->
                OpeningHoursGroup.Row(shop.name, shop.hours.buildHourRows().joinRows())
            }
        )

    /**
     * Uniform hours give a single row and stop. Otherwise Monday to Friday become one weekdays row
     * or up to five day rows, followed by Saturday and Sunday rows. Days with no entry are skipped
     * by mapNotNull.
     */
    private fun List<DailyHours>.buildHourRows(): List<OpeningHoursGroup.Row> {
        val rows = mutableListOf<OpeningHoursGroup.Row>()
        val hours = DailyHoursValidator(this)

        if (hours.hasUniformDays()) { // the shop has same hours every day
            hours.singleDayRows().let { rows.addAll(it) }
            return rows
        }

        if (hours.hasSameMidweekHours()) {
            hours.buildMergedWeekdayRow()?.let { row -> rows.add(row) }
        } else {
            // MONDAY..FRIDAY works because the Calendar constants 2 to 6 are consecutive, while
            // SUNDAY is 1 and SATURDAY is 7, which is why the weekend days are added separately
            // afterwards.
            rows.addAll((MONDAY..FRIDAY).mapNotNull { hours.buildDayRow(it) })
        }

        rows += listOf(SATURDAY, SUNDAY).mapNotNull { hours.buildDayRow(it) }
        return rows
    }

    private fun DailyHoursValidator.singleDayRows(): List<OpeningHoursGroup.Row> {
        // Monday's entry stands for every day, so if Monday is missing no row is produced even
        // when other days have entries.
        val firstDay = findByDay(MONDAY) ?: return emptyList()
        return context.getString(R.string.opening_hours_all_days)
            .let { listOf(OpeningHoursGroup.Row(it, firstDay.formatHours())) }
    }

    private fun DailyHoursValidator.buildMergedWeekdayRow(): OpeningHoursGroup.Row? {
        val mondayHours = findByDay(MONDAY) ?: return null
        return OpeningHoursGroup.Row(
            context.getString(R.string.weekdays),
            mondayHours.formatHours()
        )
    }

    private fun DailyHoursValidator.buildDayRow(dayOfWeek: Int): OpeningHoursGroup.Row? {
        val hours = findByDay(dayOfWeek) ?: return null
        return OpeningHoursGroup.Row(
            dayName(dayOfWeek).capitalize(),
            hours.formatHours()
        )
    }

    /**
     * A closed flag wins over any hours text, and null or empty hours give an empty string rather
     * than the closed label.
     */
    private fun DailyHours.formatHours(): String = when {
        isClosed -> context.getString(R.string.opening_hours_closed)
        hours.isNullOrEmpty() -> ""
        else -> hours.formatTimeRange()
    }

    /**
     * Example: "9:00-17:30" splits into "9:00" and "17:30". Under a US default locale this gives
     * something like "9:00 am - 5:30 pm" after lowercasing. Text that does not split into exactly
     * two parts, or fails to parse, is returned unchanged, and parse errors are only printed.
     */
    private fun String.formatTimeRange(): String {
        val parts = this.split("-").toTypedArray()
        if (parts.size == 2) {
            try {
                val start = localeTimeFormat.format(timeFormat.parse(parts[0]))
                val end = localeTimeFormat.format(timeFormat.parse(parts[1]))
                return "%s - %s".format(start, end).lowercase()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return this
    }

    /**
     * Builds one "name hours" line per row. Example: rows (Weekdays, 9:00 - 17:00) and (Saturday,
     * 10:00 - 16:00) give "Weekdays 9:00 - 17:00\nSaturday 10:00 - 16:00". An empty list gives "".
     */
    private fun List<OpeningHoursGroup.Row>.joinRows(): String {
        val builder = StringBuilder()
        for (element in this) {
            builder.appendLine("${element.name} ${element.hours}")
        }

        if (builder.isNotEmpty()) {
            // Removes the trailing line break left by the last appendLine, so the joined string
            // does not end in an empty line.
            builder.delete(builder.lastIndexOf("\n"), builder.length)
        }
        return builder.toString()
    }

    /**
     * Takes Calendar day constants. Any other value maps to "", which buildDayRow then shows as an
     * empty name.
     */
    private fun dayName(dayOfWeekIndex: Int) =
        when (dayOfWeekIndex) {
            SUNDAY -> context.getString(R.string.day_sunday)
            MONDAY -> context.getString(R.string.day_monday)
            TUESDAY -> context.getString(R.string.day_tuesday)
            WEDNESDAY -> context.getString(R.string.day_wednesday)
            THURSDAY -> context.getString(R.string.day_thursday)
            FRIDAY -> context.getString(R.string.day_friday)
            SATURDAY -> context.getString(R.string.day_saturday)
            else -> ""
        }

    companion object {
        /**
         * timeFormat reads 24-hour input such as "9:00" or "17:30". localeTimeFormat captures the
         * default locale once, when the companion is first initialised, so later locale changes do
         * not affect it.
         */
        private val timeFormat = SimpleDateFormat("H:mm")
        private val localeTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    }
}
