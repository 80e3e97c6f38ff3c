package no.dravanor.loyaltyapp.components.shops.model;

import i.d.b.x.a;
import i.d.b.x.c;

public class OpeningHours {
    public String getHours() {
        return hours;
    }

    /**
     * Compares against the literal "closed" and throws when hours is null.
     */
    public boolean isClosed() {
        return hours.equals("closed");
    }

    @a
    @c("name")
    private String name;

    @a
    @c("hours")
    private String hours;
}
