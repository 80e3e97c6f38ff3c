/*
 * Holds one layout resource id, assigned once in the static initializer.
 */
package no.dravanor.loyaltyapp.components.shops;

public final class ShopsLayoutResourceIds {

    static {
        shopsLayoutId = 2131492867;
    }

    public final static int shopsLayoutId;

}
