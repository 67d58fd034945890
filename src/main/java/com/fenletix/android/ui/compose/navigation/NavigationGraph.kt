/*
 * Holds two process-wide mutable registries: navigation action callbacks keyed by action name, and
 * composable screen content keyed by route class.
 */
package com.fenletix.android.ui.compose.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.reflect.KClass

object NavigationGraph {
    internal val navigationActions: MutableMap<String, (NavController, Bundle) -> Unit> = mutableMapOf()

    val graph: MutableMap<KClass<*>, @Composable (ScreenContext, NavBackStackEntry) -> Unit> = mutableMapOf()

    /**
     * Registering content again for the same reified route class replaces the earlier content.
     */
    inline fun <reified R : Any> register(noinline content: @Composable (ScreenContext, NavBackStackEntry) -> Unit) {
        graph[R::class] = content
    }
}
