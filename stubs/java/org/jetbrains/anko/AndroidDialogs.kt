// Stand-in for anko-commons (org.jetbrains.anko, AndroidDialogs.kt), which no registry serves: the
// alert helper that the app calls, written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

/**
 * A dialog builder with the given message and, when not null, title; [init] adds the buttons.
 * Nothing is shown until show() is called.
 */
fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> {
    return AndroidAlertBuilder(this).apply {
        if (title != null) {
            this.title = title
        }
        this.message = message
        if (init != null) init()
    }
}
