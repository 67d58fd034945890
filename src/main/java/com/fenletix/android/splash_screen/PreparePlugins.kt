/*
 * Runs beforePreparationStarts on each registered preparation-aware plugin in the given scope, and
 * suspends until all of them complete.
 */
package com.fenletix.android.splash_screen

import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.PluginPreparationAware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun preparePlugins(scope: CoroutineScope) {
    AppRegistry.plugins
        .filterIsInstance<PluginPreparationAware>()
        .map { scope.launch { it.beforePreparationStarts() } }
        .forEach { it.join() }
}
