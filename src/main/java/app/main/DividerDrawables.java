package app.main;

/**
 * Literal drawable resource ids of the list dividers; DividerDecoration passes them to
 * Context.getDrawable.
 */
public final class DividerDrawables {

    /**
     * Fixed literals, not R references, so resource changes do not update them.
     */
    public static final int listDivider = 2131165470;
    public static final int listGroupDivider = 2131165612;
}
