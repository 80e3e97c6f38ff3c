package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import no.dravanor.loyaltyapp.components.shops.ContactIcons;
import no.dravanor.loyaltyapp.components.shops.ContactStrings;

public class WebsiteAction extends ContactAction {
    public WebsiteAction(Context context, String target) {
        super(context, target);
    }

    @Override
    protected int getIconRes() {
        return ContactIcons.website;
    }

    @Override
    protected String getLabel() {
        // Unlike phone and email, the label does not show the target, because URLs can be long.
        return context.getString(ContactStrings.websiteLabel);
    }

    @Override
    protected void perform() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is parsed as given; a value with no scheme such as "shop.no" gives a URI that a
        // browser may not resolve.
        browserIntent.setData(Uri.parse(target));
        context.startActivity(browserIntent);
    }
}
