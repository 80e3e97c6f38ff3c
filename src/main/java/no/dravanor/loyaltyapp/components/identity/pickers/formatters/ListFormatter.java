/*
 * Turns a list into one string by formatting each item and joining the results with ", ". It
 * reverses this by splitting on the same separator and parsing each piece with the same item
 * formatter.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ListFormatter<T> implements Formatter<List<T>>
{
    private final Formatter<T> itemFormatter;
    private final String separator;
    
    public ListFormatter(final Formatter<T> itemFormatter) {
        this.separator = ", ";
        this.itemFormatter = itemFormatter;
    }
    
    private String join(final Iterable<String> texts) {
        final StringBuilder joined = new StringBuilder();
        // first is 1 only before the first item, so the separator goes between items, never in front.
        int first = 1;
        // The update clause appends each item after the body has decided whether a separator goes
        // in front of it.
        for (Iterator<String> iterator = texts.iterator(); iterator.hasNext(); joined.append(iterator.next())) {
            if (first != 0) {
                first = 0;
            }
            else {
                joined.append(this.separator);
            }
        }
        return joined.toString();
    }
    
    @Override
    public String format(final List<T> list) {
        // Null and empty lists both format to null, not to "".
        if (list == null || list.isEmpty()) {
            return null;
        }
        final ArrayList<String> texts = new ArrayList<String>();
        final Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            texts.add(this.itemFormatter.format(iterator.next()));
        }
        return this.join(texts);
    }
    
    @Override
    public List<T> parse(final String text) {
        if (text == null || text.isEmpty()) {
            // Null or "" parses to an empty list; Collections.emptyList is immutable, so callers
            // cannot add to it.
            return Collections.emptyList();
        }
        // String.split takes a regular expression, and ", " has no special characters, so it
        // matches literally. For example, "a, b" gives ["a", "b"], and split drops trailing empty
        // pieces.
        final String[] items = text.split(this.separator);
        final ArrayList<T> list = new ArrayList<T>();
        final int length = items.length;
        int i = 0;
        while (i < length) {
            // Adding at index i is the same as appending, because i equals the list's current size
            // on each pass.
            list.add(i, this.itemFormatter.parse(items[i]));
            ++i;
        }
        return list;
    }
}
