/*
 * Calls each registered prerequisite plugin in turn, passing it the intent and the service's
 * notify as a callback.
 */
package com.fenletix.android.splash_screen

import android.content.Intent
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.PluginPrerequisite

internal suspend fun ApplicationPrepareService.runPrerequisites(intent: Intent) {
    AppRegistry.plugins
            .filterIsInstance<PluginPrerequisite>()
            .sortedBy { it.priority }
            .forEach { it.prerequisite(intent, ::notify) }
}
