/*
 * Runs cleanup on each registered Plugin concurrently in the receiver scope and waits for all of
 * them.
 */
package com.fenletix.android.splash_screen

import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cleans up all plugins
 */
internal suspend fun CoroutineScope.cleanupPlugins() {
    // Launching every cleanup before joining any lets them overlap.
    AppRegistry.plugins.filterIsInstance<Plugin>()
        .map { launch { it.cleanup() } }
        .forEach { it.join() }
}
