/*
 * Navigates to a typed route so that it sits directly above StartPage on the back stack. The
 * navigation is skipped when the current entry already decodes to an equal route.
 */
package com.fenletix.android.ui.compose.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.ui.compose.main.StartPage
import kotlin.reflect.KClass
import kotlinx.serialization.serializer

fun <T: Any> NavController.startWith(route: T, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    // Decodes the current entry only when its route matches the target class; for example,
    // "com.x.Detail?id=3" is cut to "com.x.Detail" before the comparison.
    val currentRoute = currentBackStackEntry
        ?.takeIf { it.destination.route?.split("?")?.firstOrNull() == route::class.qualifiedName }
        ?.toRoute(route::class)
    if (currentRoute == route)
        return

    popBackStack(route = StartPage, inclusive = false, saveState = false)
    // The stack can be empty here when StartPage was not on it, so StartPage is pushed first.
    if (currentBackStack.value.isEmpty())
        navigate(route = StartPage)
    // StartPage and StartPage.home are not pushed a second time on top of StartPage.
    if (route != StartPage && route != StartPage.home)
        navigate(route = route, navOptions = navOptions, navigatorExtras = navigatorExtras)
}

/**
 * Rebuilds the route object by decoding the entry's arguments with the kotlinx serializer for the
 * type, using the destination's declared NavTypes; a null argument bundle decodes as empty.
 */
private fun NavBackStackEntry.toRoute(type: KClass<out Any>): Any {
    val arguments = arguments ?: Bundle()
    val navArguments = destination.arguments
    val typeMap = navArguments.mapValues { it.value.type }
    return serializer(type.java).decodeArguments(arguments, typeMap)
}
