/*
 * Runs the handler of the first registered path prefix that a URI's path starts with; an
 * ACTION_VIEW intent is matched by its data URI.
 */
package com.fenletix.android.interaction

import android.content.Intent
import android.net.Uri

object DeepLink {
    private val deepLinkActions: MutableMap<String, ((Uri) -> Unit)?> = mutableMapOf()

    fun register(prefix: String, action: ((Uri) -> Unit)) = deepLinkActions.put(prefix, action)

    /**
     * Prefixes are tried in registration order; returns the matched entry, or null.
     */
    fun resolve(uri: Uri) = deepLinkActions.entries
        .firstOrNull { uri.path?.startsWith(it.key) == true }?.also { it.value?.invoke(uri) }

    fun resolve(intent: Intent?): Uri? {
        intent?.let {
            if (it.action == Intent.ACTION_VIEW) {
                it.data?.also { resolve(it) }?.let { return it }
            }
        }
        return null
    }
}
