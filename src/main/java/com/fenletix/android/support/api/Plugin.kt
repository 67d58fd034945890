package com.fenletix.android.support.api

import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.noop

import javax.inject.Inject

/**
 * Main interface to be implemented
 * Inject and support methods in plugins
 */
interface Plugin {
    @Inject
    fun register() = AppRegistry.register(this)

    /**
     * Cleans up the plugin. Does nothing by default.
     */
    suspend fun cleanup() = noop()

    /**
     * Called when the application preparation failed. Does nothing by default.
     */
    suspend fun launchOnError() = noop()
}
