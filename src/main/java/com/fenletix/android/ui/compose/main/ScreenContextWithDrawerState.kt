/*
 * Wraps a ScreenContext, delegating its members to it, and adds a DrawerState.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.material3.DrawerState
import kotlin.coroutines.CoroutineContext

class ScreenContextWithDrawerState(
    private val screenContext: ScreenContext,
    val drawerState: DrawerState
) : ScreenContext by screenContext {
    override fun performWhileBack(context: CoroutineContext, body: suspend () -> Unit) {
        // Runs the wrapped context's own performWhileBack.
        screenContext.performWhileBack(context, body)
    }
}
