/*
 * Runs one plugin's prepare step through preparationPart on the IO dispatcher under the label
 * "main", and wraps that call as a coroutine block.
 */
package com.fenletix.android.splash_screen

import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.preparationPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal suspend fun ApplicationPrepareService.preparePlugin(prepare: PluginPrepare) {

    // The plugin is both the receiver of preparationPart and the work it runs.
    prepare.preparationPart(applicationContext, Dispatchers.IO, "main") { prepare.prepare() }
}

/** Preparation job of one plugin, launched by [preparePlugins]. */
internal fun pluginPreparation(prepare: PluginPrepare, service: ApplicationPrepareService): suspend CoroutineScope.() -> Unit =
    { service.preparePlugin(prepare) }
