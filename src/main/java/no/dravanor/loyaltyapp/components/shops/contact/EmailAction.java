/*
 * Contact option that opens an email composer addressed to the shop's address, letting the user
 * pick the mail app from a chooser.
 */
package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.Context;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.shops.ShopsDrawables;
import no.dravanor.loyaltyapp.components.shops.ShopsStrings;

public class EmailAction extends ContactAction {
    public EmailAction(Context context, String target) {
        super(context, target);
    }

    @Override
    protected int getIconRes() {
        return ShopsDrawables.email;
    }

    @Override
    protected String getLabel() {
        // The label resource is used as a format pattern, with the address filled into its
        // placeholder.
        return String.format(context.getString(ShopsStrings.emailLabel), target);
    }

    @Override
    protected void perform() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to apps that handle email messages. EXTRA_EMAIL
        // expects an array of recipients, so the single address is wrapped.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ target });

        context.startActivity(Intent.createChooser(emailIntent, context.getString(ShopsStrings.emailChooserTitle)));
    }
}
