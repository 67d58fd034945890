package com.fenletix.android.splash_screen

import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.api.PluginPreparationAware
import com.fenletix.android.support.preparationPart
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Prepares all the plugins.
 */
internal suspend fun CoroutineScope.preparePlugins(
    service: ApplicationPrepareService,
    isPreparationFinished: Ref.BooleanRef
) {
    // First call plugin preparation

    AppRegistry.plugins
        .filterIsInstance<PluginPrepare>()
        .map { launch(block = pluginPreparation(it, service)) }
        .forEach { it.join() }

    // Afterwards call plugins, that implement PluginPreparationAware interface, to inform about
    // preparation finished

    preparationPart(service.applicationContext, Dispatchers.IO, "afterPreparationFinished") {
        // Runs only after every PluginPrepare job above has joined. The aware plugins are notified
        // concurrently, and all are joined before the flag below is set, so a true flag means
        // every notification has returned.
        AppRegistry.plugins
            .filterIsInstance<PluginPreparationAware>()
            .map { launch { it.afterPreparationFinishes() } }
            .forEach { it.join() }
    }

    // Preparation is finished - update the variable
    isPreparationFinished.element = true
}
