/*
 * Decides whether a geofence transition should produce a notification. resolve runs a fixed chain
 * of checks: group present, dwell transition, daily, total and weekly limits, the hour interval,
 * campaign start and end, and the sending window. The first check that fails gives an IGNORE
 * result with its reason. A group that passes all of them gives a NOTIFY result with its localized
 * title, body and deep link. The limit checks read the notification history that the event handler
 * appends to after each shown notification.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.GeofencingGroupRRO;
import no.dravanor.loyaltyapp.components.geofencing.api.rro.RunTimeRRO;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.FiredNotifications;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

public final class GeofencingTransitionActionResolver {
    /**
     * These reason strings become the error of ignored results, which the event handler reports to
     * analytics.
     */
    private static final String campaignNotStartedReason = "CAMPAIGN_NOT_STARTED";

    private static final String campaignEndedReason = "CAMPAIGN_ENDED";

    private static final String notInSendingWindowReason = "NOT_IN_SENDING_WINDOW";

    private static final String intervalFailedReason = "INTERVAL_FAILED";

    private static final String totalLimitExceededReason = "TOTAL_LIMIT_EXCEEDED";

    private static final String dailyLimitExceededReason = "DAILY_LIMIT_EXCEEDED";

    private static final String weeklyLimitExceededReason = "WEEKLY_LIMIT_EXCEEDED";

    private static final String invalidTransitionTypeReason = "INVALID_TRANSITION_TYPE";

    /**
     * Used when the event handler found no cached group for the triggering id.
     */
    private static final String triggeredGroupNotInCacheReason = "TRIGGERED_GROUP_NO_LONGER_IN_CACHE";
    private final NotificationStore notificationStore;
    public GeofencingTransitionActionResolver(NotificationStore notificationStore) {
        this.notificationStore = notificationStore;
    }
    public final TransitionResult resolve(GeofencingGroupRRO group, int transitionType, String lang) {
        FiredNotifications firedNotifications;

        // The history and the clock are read once, so every check in this call sees the same
        // snapshot and the same instant.
        firedNotifications = this.notificationStore.load();
        long now = System.currentTimeMillis();

        // No group means no identifier, so an empty string is reported with the reason.
        if(group == null)
            return TransitionResult.factory.createIgnored(triggeredGroupNotInCacheReason, "");
        String identifier = group.getIdentifier();
        // Only dwell transitions can notify; enter and exit are ignored.
        if(transitionType != com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL)
            return TransitionResult.factory.createIgnored(invalidTransitionTypeReason, identifier);
        // A limit or interval of 0 means it is not enforced
        if(group.getMsgDailyLimit() != 0 && firedNotifications.countToday(identifier, now)
                >= group.getMsgDailyLimit())
            return TransitionResult.factory.createIgnored(dailyLimitExceededReason, identifier);
        // Counts every notification ever stored for this identifier, not just recent ones.
        if(group.getMsgLimit() != 0 && firedNotifications.countFor(identifier) >= group.getMsgLimit())
            return TransitionResult.factory.createIgnored(totalLimitExceededReason, identifier);
        if(group.getMsgWeeklyLimit() != 0 && firedNotifications.countInLastWeek(identifier, now)
                >= group.getMsgWeeklyLimit())
            return TransitionResult.factory.createIgnored(weeklyLimitExceededReason, identifier);
        // Example: with an interval of 2 hours, the event is ignored while fewer than 120 minutes
        // have passed since the last notification; at exactly 120 it passes.
        if(group.getMsgHourInterval() != 0 &&
                firedNotifications.minutesSinceLast(identifier, now) <
                        group.getMsgHourInterval() * 60)
            return TransitionResult.factory.createIgnored(intervalFailedReason, identifier);
        // Campaign start and end dates are compared in seconds
        long dateNow = now / 1000;
        // Both bounds are inclusive: a dateNow equal to the start or the end date passes these two
        // checks.
        if(dateNow < group.getStartDate())
            return TransitionResult.factory.createIgnored(campaignNotStartedReason, identifier);
        if(dateNow > group.getEndDate())
            return TransitionResult.factory.createIgnored(campaignEndedReason, identifier);
        // The window check gets the full millisecond time, not the seconds value.
        if(!isWithinSendingWindow(group, now))
            return TransitionResult.factory.createIgnored(notInSendingWindowReason, identifier);
        String title = group.getTitle(lang);
        String body = group.getBody(lang);
        return TransitionResult.factory.createNotify(title, body, identifier, group.getDeepLinkUrl());
    }
    // One run time of today ("HH:mm" from/to) has to contain the current time
    private boolean isWithinSendingWindow(GeofencingGroupRRO group, long now) {
        // A run is kept only when its day equals the day name GeofencingUtils gives for now.
        ArrayList<RunTimeRRO> todaysAllowedRunTimes = new ArrayList<RunTimeRRO>();
        for (RunTimeRRO runTimeRRO : group.getRunTimes()) {
            if (Intrinsics.areEqual(runTimeRRO.getDay(), GeofencingUtils.getDayName(now))) {
                todaysAllowedRunTimes.add(runTimeRRO);
            }
        }

        // No run for today means no window today, so nothing is sent.
        if (todaysAllowedRunTimes.isEmpty()) {
            return false;
        }

        int hoursNow = GeofencingUtils.getHourOfDay(now);
        int minutesNow = GeofencingUtils.getMinuteOfHour(now);
        for (RunTimeRRO rt : todaysAllowedRunTimes) {
            String from = rt.getFrom();
            // "HH:mm" is read by position: characters 0 to 1 are the hour, 3 to 4 the minutes.
            String hourFrom = from == null ? null : from.substring(0, 2);
            int hoursRunFrom = Integer.parseInt(hourFrom);

            String to = rt.getTo();
            String hourTo = to == null ? null : to.substring(0, 2);
            int hoursRunTo = Integer.parseInt(hourTo);

            String fromAgain = rt.getFrom();
            String minuteFromText = fromAgain == null ? null : fromAgain.substring(3, 5);
            int minuteFrom = Integer.parseInt(minuteFromText);

            String toAgain = rt.getTo();
            String minuteToText = toAgain == null ? null : toAgain.substring(3, 5);
            int minuteRunTo = Integer.parseInt(minuteToText);

            // Both ends are inclusive to the minute. Example: for a run from "08:30" to "17:00",
            // 12:15 passes, 08:30 and 17:00 pass, 08:29 fails on the start, and 17:01 fails on the
            // end.
            if (!(hoursNow < hoursRunFrom || (hoursNow == hoursRunFrom && minutesNow < minuteFrom)
                    || hoursNow > hoursRunTo || (hoursNow == hoursRunTo && minutesNow > minuteRunTo))) {
                return true;
            }
        }

        return false;
    }
}
