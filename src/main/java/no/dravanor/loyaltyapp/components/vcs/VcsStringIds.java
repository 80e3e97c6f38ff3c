/*
 * Holds the string resource id that VcsActivity shows when opening a url fails.
 */
package no.dravanor.loyaltyapp.components.vcs;

public final class VcsStringIds {

    public static final int errorMessage = 2131755235;
}
