/*
 * Identity formatter for strings. format and parse return the text unchanged through normalize and
 * validate, both of which return their input as is, and parse ignores what validate returns.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

class StringFormatter implements Formatter<String>
{
    @Override
    public String format(final String text) {
        return this.normalize(text);
    }
    
    @Override
    public String parse(final String text) {
        this.validate(text);
        return text;
    }
    
    public String normalize(final String text) {
        return text;
    }
    
    public String validate(final String text) {
        return text;
    }
}
