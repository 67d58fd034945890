/*
 * Implements ScreenContext by passing the navigation controller and scope through and sending
 * snackbar calls to a Compose SnackbarHostState.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

class ScreenContextImpl(
        override val navController: NavController,
        override val globalCoroutineScope: CoroutineScope,
        private val snackbarHostState: SnackbarHostState
) : ScreenContext {
    override suspend fun showSnackbar(
            message: String,
            actionLabel: String?,
            withDismissAction: Boolean,
            duration: SnackbarDuration
    ): SnackbarResult {
        // Suspends until the snackbar is dismissed or its action is pressed, and returns which one
        // happened. The host shows one snackbar at a time, so later calls wait their turn.
        return snackbarHostState.showSnackbar(message, actionLabel, withDismissAction, duration)
    }

    override fun hideSnackbar() {
        // Does nothing when no snackbar is showing.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
