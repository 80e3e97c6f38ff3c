/*
 * Holds three named int constants for icons, fixed at compile time.
 */
package app.main;

public final class Drawables {
    public static final int dividerIcon = 2131230939;
    public static final int shopIcon = 2131231053;
    public static final int placeholderIcon = 2131231458;
}
