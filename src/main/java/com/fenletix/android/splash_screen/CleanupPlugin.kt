package com.fenletix.android.splash_screen

import com.fenletix.android.support.api.Plugin

/**
 * Cleans up the given plugin
 */
internal suspend fun cleanupPlugin(plugin: Plugin) = plugin.cleanup()
