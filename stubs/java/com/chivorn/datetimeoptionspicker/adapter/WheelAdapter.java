package com.chivorn.datetimeoptionspicker.adapter;

/**
 * Stand-in for WheelAdapter of the Chivorn datetimeoptionspicker library
 * (com.github.chivorns:datetimeoptionspicker), which no registry serves: the items of one wheel.
 */
public interface WheelAdapter {

    /**
     * The number of items on the wheel.
     */
    int getItemsCount();

    Object getItem(int index);

    /**
     * The position of the item, or -1 when the wheel does not hold it.
     */
    int indexOf(Object o);
}
