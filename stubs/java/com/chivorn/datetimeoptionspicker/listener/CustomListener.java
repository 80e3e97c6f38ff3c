package com.chivorn.datetimeoptionspicker.listener;

import android.view.View;

/**
 * Stand-in for CustomListener of the Chivorn datetimeoptionspicker library
 * (com.github.chivorns:datetimeoptionspicker), which no registry serves.
 */
public interface CustomListener {

    /**
     * Called with the custom layout just inflated into the picker, so that its views can be wired.
     */
    void customLayout(View v);
}
