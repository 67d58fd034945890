package com.fenletix.logbook

import androidx.compose.runtime.Composable

/**
 * Holds fixed composable lambdas as shared singletons so each is created once.
 */
object `ComposableSingletons$MainViewKt` {
    /**
     * The empty drawer title, shared so callers reuse this single lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    // Main view with no entries
    internal val lambda_2: @Composable () -> Unit = { MainView(false, null, null, emptyList(), null, false) }
}
