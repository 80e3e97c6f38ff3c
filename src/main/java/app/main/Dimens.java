package app.main;

/**
 * Literal resource ids; DividerDecoration passes them to Context.getDrawable.
 */
public final class Dimens {

    public static final int listPadding = 2131165470;
    public static final int listItemHeight = 2131165612;
}
