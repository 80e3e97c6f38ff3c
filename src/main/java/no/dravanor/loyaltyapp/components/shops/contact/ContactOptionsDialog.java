/*
 * Shows a bottom sheet listing ways to contact a shop. show first turns the shop's phone, email
 * and website into ContactAction objects, in that order: the phone number is formatted, and the
 * website is added only when web is enabled. It then builds the sheet with one row per action.
 * Because rows follow list order, the tapped row's index picks the action to perform. The
 * formatter and web flag are fixed at construction and shared by every call.
 */
package no.dravanor.loyaltyapp.components.shops.contact;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsDimenResourceIds;
import no.dravanor.loyaltyapp.components.shops.model.Shop;

import org.michaelbel.bottomsheet.BottomSheet;
import org.michaelbel.bottomsheet.BottomSheetCallback;

public class ContactOptionsDialog {

    private final Boolean webEnabled;
    private PhoneNumberFormatter phoneNumberFormatter;

    public ContactOptionsDialog(Boolean webEnabled, PhoneNumberFormatter phoneNumberFormatter) {
        this.webEnabled = webEnabled;
        this.phoneNumberFormatter = phoneNumberFormatter;
    }

    /**
     * Copies each action's icon and label into parallel arrays, so index i in both arrays
     * describes actions.get(i).
     */
    private BottomSheet.Builder buildDialog(Shop shop, Context context, List<ContactAction> actions) {
        int[] icons = new int[actions.size()];
        CharSequence[] labels = new CharSequence[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            icons[i] = actions.get(i).getIconRes();
            labels[i] = actions.get(i).getLabel();
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        // which is the tapped row's index, and it maps straight back to the action that supplied
        // that row's label and icon.
        builder.setItems(labels, icons, (dialog, which) -> actions.get(which).perform());
        builder.setWindowDimming(100);
        builder.setDividers(true);

        // The row height is read from a dimension resource and converted to pixels for the current
        // screen density.
        builder.setCellHeight(context.getResources().getDimensionPixelSize(ShopsDimenResourceIds.contactCellHeightId));
        builder.setTitle(shop.getName());

        builder.setCallback(new BottomSheetCallback() {
            @Override public void onDismissed() {}
            @Override public void onShown() {}
        });

        return builder;
    }

    private List<ContactAction> buildOptions(Context context, Shop shop) {
        // Throws only when all three fields are null. Empty strings pass this check, so the list
        // can still end up with no actions and the sheet with no rows.
        if (shop.getContactNumber() == null && shop.getUrl() == null && shop.getEmail() == null) {
            throw new IllegalArgumentException("Shop has no options available!");
        }

        List<ContactAction> actions = new ArrayList<>();

        String contactNumber = shop.getContactNumber();
        if (hasValue(contactNumber)) {
            actions.add(new PhoneAction(context, phoneNumberFormatter.formatPhoneNumber(contactNumber)));
        }

        if (hasValue(shop.getEmail())) {
            actions.add(new EmailAction(context, shop.getEmail()));
        }

        // hasValue is checked first, so webEnabled is unboxed only when a URL is present.
        if (hasValue(shop.getUrl()) && webEnabled) {
            actions.add(new WebsiteAction(context, shop.getUrl()));
        }

        return actions;
    }

    /**
     * True for any non-null, non-empty string. Whitespace such as " " counts as a value.
     */
    private boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Options are built before the builder, so a shop with no contact fields throws before any
     * sheet is created.
     */
    public void show(Shop shop, Context context) {
        List<ContactAction> actions = buildOptions(context, shop);

        buildDialog(shop, context, actions).show();
    }
}
