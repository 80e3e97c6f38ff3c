package no.dravanor.loyaltyapp.components.offers.tools.ui;

import java.util.Date;

import r.e.a.g_2;
import r.e.a.k_2;
import r.e.a.q_2;
import r.e.a.v.j_2;

public final class DateUtilsKt {

    // The receiver is not used; the current time is formatted.
    public static final String getFormatNow(Date date) {
        g_2 currentTime = g_2.M(k_2.s().C(), q_2.t());
        return currentTime.toString();
    }

    public static final String formatShortDate(String date) {
        // The SHORT style output is lowercased before returning, and the input goes through the
        // same parse as active_until.
        g_2 localTime = g_2.M(k_2.w(date).C(), q_2.t());
        return localTime
                .p(r.e.a.v.c.h(j_2.SHORT))
                .toLowerCase();
    }
}
