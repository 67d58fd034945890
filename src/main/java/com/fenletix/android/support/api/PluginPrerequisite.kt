/*
 * Extends Plugin with a Priority and a suspending prerequisite step that is given an Intent and a
 * notify callback.
 */
package com.fenletix.android.support.api

import android.content.Intent

/**
 * Defines plugin prerequisite with a priority
 */
interface PluginPrerequisite : Plugin {
    val priority: Priority

    suspend fun prerequisite(intent: Intent, notify: (String, Long, Long) -> Unit)

    enum class Priority { FIRST, HIGHEST, HIGH, NORMAL, LOW, LOWEST, LAST }
}
