// Stand-in for anko-commons (org.jetbrains.anko, Intents.kt), which no registry serves: the
// intentFor helper that the app calls, written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * An explicit intent for [T]; each pair becomes an extra of the same key and type.
 */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
    return intent
}
