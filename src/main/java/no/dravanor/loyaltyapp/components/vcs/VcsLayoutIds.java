/*
 * Holds the layout resource id that VcsActivity passes to setContentView.
 */
package no.dravanor.loyaltyapp.components.vcs;

public final class VcsLayoutIds {

    public static final int contentLayout = 2131427383;
}
