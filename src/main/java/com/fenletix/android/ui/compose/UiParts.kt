/*
 * Collects composables under a tag when they are registered, and later draws every entry for a tag
 * with the lowest priority number first.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composable

object UiParts {
    private val parts = mutableMapOf<String, MutableList<Pair<Int, @Composable () -> Unit>>>()

    fun register(tag: String, priority: Int, composable: @Composable () -> Unit): Boolean =
        parts
            .getOrPut(tag) { mutableListOf() }
            .add(priority to composable)

    @Composable
    fun Compose(key: String): Unit? =
        parts[key]
            ?.sortedBy { (priority, _) -> priority }
            ?.forEach { (_, composable) -> composable.invoke() }
}
