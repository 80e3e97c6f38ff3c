package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Joins items with ", " and splits on it again. A round trip holds only while no item text
 * contains ", ".
 */
class ListFormatter<T> implements Formatter<List<T>>
{
    private final Formatter<T> itemFormatter;
    private final String separator;
    
    public ListFormatter(final Formatter<T> itemFormatter) {
        this.separator = ", ";
        this.itemFormatter = itemFormatter;
    }
    
    private String join(final Iterable<String> iterable) {
        final StringBuilder sb = new StringBuilder();
        // n is 1 only before the first item, so the separator goes between items, never in front.
        int n = 1;
        for (Iterator<String> iterator = iterable.iterator(); iterator.hasNext(); sb.append(iterator.next())) {
            if (n != 0) {
                n = 0;
            }
            else {
                sb.append(this.separator);
            }
        }
        return sb.toString();
    }
    
    @Override
    public String format(final List<T> list) {
        // Null or empty lists format to null, not "".
        if (list == null || list.isEmpty()) {
            return null;
        }
        final ArrayList<String> list2 = new ArrayList<String>();
        final Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(this.itemFormatter.format(iterator.next()));
        }
        return this.join(list2);
    }
    
    @Override
    public List<T> parse(final String s) {
        // Null or empty text parses to an immutable empty list, while non-empty text gives a
        // mutable ArrayList.
        if (s == null || s.isEmpty()) {
            return Collections.emptyList();
        }
        // String.split takes a regex; ", " has no special characters, so it matches literally.
        // Example: "a, b" gives ["a", "b"].
        final String[] split = s.split(this.separator);
        final ArrayList<T> list = new ArrayList<T>();
        final int length = split.length;
        int i = 0;
        int n = 0;
        while (i < length) {
            list.add(n, this.itemFormatter.parse(split[i]));
            ++i;
            ++n;
        }
        return list;
    }
}
