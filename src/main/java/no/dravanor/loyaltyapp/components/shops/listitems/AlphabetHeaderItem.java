/*
 * A list row that shows one capital letter above a run of shops in the grouped list; its nested
 * holder writes that letter into the row's text view when bound.
 */
package no.dravanor.loyaltyapp.components.shops.listitems;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ViewIds;

public final class AlphabetHeaderItem extends ListItem {
    /**
     * ShopItemFactory sets this to the upper-cased first character of a shop name, and it serves
     * as both the label and the displayed text.
     */
    private final String headerLetter;

    public AlphabetHeaderItem(String headerLetter) {
        super();
        this.headerLetter = headerLetter;
    }

    @Override
    public ItemType getType() {
        return ItemType.ALPHABET_HEADER;
    }

    @Override
    public String getLabel() {
        return headerLetter;
    }

    /**
     * Returns the headerLetter property of this object
     *
     * @return the headerLetter property
     */
    public final String getHeaderLetter() {
        return headerLetter;
    }

    public static final class ViewHolder extends ListItem.ViewHolder {

        private TextView letterView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.letterView = itemView.findViewById(ViewIds.alphabet_letter);
        }

        @Override
        public void bind(ListItem item, ShopsConfig config) {
            // The item must be an AlphabetHeaderItem, since any other ListItem fails this cast, so
            // this holder may only be bound to ALPHABET_HEADER rows.
            AlphabetHeaderItem alphabetHeaderItem = (AlphabetHeaderItem) item;
            this.letterView.setText(alphabetHeaderItem.getHeaderLetter());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof AlphabetHeaderItem)) {
            return false;
        }

        AlphabetHeaderItem other = (AlphabetHeaderItem) o;
        if (!Objects.equals(headerLetter, other.headerLetter)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the letter alone, which keeps it consistent with equals.
        return headerLetter.hashCode();
    }

    @Override
    public String toString() {
        return "AlphabetHeaderItem(headerLetter=" + headerLetter + ")";
    }
}
