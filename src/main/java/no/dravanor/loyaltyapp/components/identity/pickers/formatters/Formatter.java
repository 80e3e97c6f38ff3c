/*
 * Two-way conversion between a value of type T and its display text.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

public interface Formatter<T> {
    public String format(final T value);

    public T parse(final String text);
}
