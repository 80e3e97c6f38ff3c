package com.chivorn.datetimeoptionspicker.lib;

/**
 * Stand-in for WheelView of the Chivorn datetimeoptionspicker library
 * (com.github.chivorns:datetimeoptionspicker), which no registry serves. Its callers use only the
 * divider type.
 */
public class WheelView {

    /**
     * How the divider lines around the selected item are drawn. No caller names a type yet, so a
     * picker passes none (null).
     */
    public enum DividerType {
    }
}
