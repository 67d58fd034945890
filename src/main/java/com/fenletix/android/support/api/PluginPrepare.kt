package com.fenletix.android.support.api

/**
 * Prepares plugin data
 */
interface PluginPrepare : Plugin {
    /**
     * This may suspend, so long-running loading can happen here.
     */
    suspend fun prepare()
}
