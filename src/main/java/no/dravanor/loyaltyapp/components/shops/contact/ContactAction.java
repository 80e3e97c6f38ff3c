/*
 * Base for one contact option: a subclass supplies an icon, a label and the step run on selection,
 * using the stored context and target string.
 */
package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.Context;

public abstract class ContactAction {
    protected final Context context;
    protected final String target;

    public ContactAction(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    protected abstract int getIconRes();
    protected abstract String getLabel();
    protected abstract void perform();

}
