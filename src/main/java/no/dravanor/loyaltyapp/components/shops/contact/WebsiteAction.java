/*
 * Contact option that opens the shop's URL in a browser and shows a short error toast when no app
 * can handle it.
 */
package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.shops.ShopsDrawables;
import no.dravanor.loyaltyapp.components.shops.ShopsStrings;

public class WebsiteAction extends ContactAction {
    public WebsiteAction(Context context, String target) {
        super(context, target);
    }

    @Override
    protected int getIconRes() {
        return ShopsDrawables.website;
    }

    @Override
    protected String getLabel() {
        // Unlike the email and phone labels, this label is a fixed string and does not include the
        // target.
        return context.getString(ShopsStrings.websiteLabel);
    }

    @Override
    protected void perform() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // A value with no scheme such as "shop.no" gets "http://", so that a browser resolves it.
        Uri uri = Uri.parse(target);
        browserIntent.setData(uri.getScheme() != null ? uri : Uri.parse("http://" + target));
        try {
            // Neither this start nor the toast below is conditional on the URL's form; any scheme
            // the parse finds is passed through unchanged.
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity accepts the VIEW intent. The toast takes the
            // place of the exception startActivity would otherwise throw.
            Toast.makeText(context, ShopsStrings.genericErrorId, Toast.LENGTH_SHORT).show();
        }
    }
}
