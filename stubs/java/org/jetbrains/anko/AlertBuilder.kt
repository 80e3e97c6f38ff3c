// Stand-in for anko-commons (org.jetbrains.anko, AlertBuilder.kt), which no registry serves: the
// members of the alert builder that the app calls, written from its callers.
package org.jetbrains.anko

import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}
