package com.fenletix.android.support.api

/**
 * Hook into preparations, i.e. before they start and after they finish.
 */
interface PluginPreparationAware : Plugin {
    /**
     * These run before and after the prepare phase.
     */
    suspend fun beforePreparationStarts()
    suspend fun afterPreparationFinishes()
}
