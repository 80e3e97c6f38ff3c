package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

/**
 * Identity formatter; normalize and validate are hooks that return their input unchanged.
 */
class StringFormatter implements Formatter<String>
{
    @Override
    public String format(final String s) {
        final String normalize = this.normalize(s);
        return normalize;
    }
    
    @Override
    public String parse(final String s) {
        final String validate = this.validate(s);
        // Returns the original input, so any value from an overriding validate is not used.
        return s;
    }
    
    public String normalize(final String s) {
        return s;
    }
    
    public String validate(final String s) {
        return s;
    }
}
