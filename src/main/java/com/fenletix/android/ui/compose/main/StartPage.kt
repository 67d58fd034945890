/*
 * Acts as a serializable singleton navigation destination whose home target and content are
 * supplied at runtime. Until init runs, home is StartPage itself and Compose draws nothing.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.Serializable

@Serializable
@Suppress("NonAsciiCharacters")
object StartPage {
    internal var home: Any = StartPage
        private set

    var composable: @Composable (context: ScreenContext, backStackEntry: NavBackStackEntry) -> Unit = { _, _ ->}
        private set

    fun init(home: Any, composable: @Composable (context: ScreenContext, backStackEntry: NavBackStackEntry) -> Unit) {
        // Each call replaces both values.
        this.home = home
        this.composable = composable
    }

    @Composable
    fun Compose(context: ScreenContext, backStackEntry: NavBackStackEntry) {
        // Draws whichever composable was last set by init.
        composable(context, backStackEntry)
    }

}
