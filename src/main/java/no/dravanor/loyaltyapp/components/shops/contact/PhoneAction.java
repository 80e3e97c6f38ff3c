/*
 * Contact option that opens the dialer prefilled with the shop's formatted number. ACTION_DIAL
 * leaves placing the call to the user.
 */
package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import no.dravanor.loyaltyapp.components.shops.ShopsDrawables;
import no.dravanor.loyaltyapp.components.shops.ShopsStrings;

public class PhoneAction extends ContactAction {
    public PhoneAction(Context context, String target) {
        super(context, target);
    }

    @Override
    protected int getIconRes() {
        return ShopsDrawables.phone;
    }

    @Override
    protected String getLabel() {
        // The label resource is a format pattern that receives the formatted number.
        return String.format(context.getString(ShopsStrings.phoneLabel), target);
    }

    @Override
    protected void perform() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // fromParts encodes the number as the scheme-specific part, so characters such as spaces
        // from the formatter are escaped.
        dialIntent.setData(Uri.fromParts("tel", target, null));
        context.startActivity(dialIntent);
    }
}
