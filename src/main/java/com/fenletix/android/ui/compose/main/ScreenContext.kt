/*
 * Gives a screen what it needs to navigate, to run work in a scope that outlives it, and to show
 * or hide a snackbar.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavController
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface ScreenContext {
    val navController: NavController
    val globalCoroutineScope: CoroutineScope

    suspend fun showSnackbar(
            message: String,
            actionLabel: String? = null,
            withDismissAction: Boolean = false,
            duration: SnackbarDuration = when (actionLabel) {
                null -> SnackbarDuration.Short
                else -> SnackbarDuration.Indefinite
            }
    ): SnackbarResult

    fun hideSnackbar()

    fun performWhileBack(context: CoroutineContext = EmptyCoroutineContext, body: suspend () -> Unit) {
        // The launch returns at once, so the pop below does not wait for body, and body keeps
        // running in the global scope after the screen leaves the back stack.
        globalCoroutineScope.launch(context) {
            body()
        }
        navController.popBackStack()
    }
}
