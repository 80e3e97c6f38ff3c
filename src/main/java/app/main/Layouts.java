/*
 * Holds three named int constants for layouts, fixed at compile time.
 */
package app.main;

public final class Layouts {
    public static final int dialogLayout = 2131427380;
    public static final int shopListLayout = 2131427494;
    public static final int shopItemLayout = 2131427495;
}
