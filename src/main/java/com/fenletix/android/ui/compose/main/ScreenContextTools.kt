/*
 * Composables that let a screen publish its title, subtitle and menu items into view models scoped
 * to the hosting activity, so every screen shares one instance of each. Menu items are stored per
 * route key, which is taken from the current navigation destination. RouteBasedMenu reads the
 * registry for the current route plus a shared key and calls each stored function with the screen
 * context and back stack entry. ScreenSetup first clears entries for other routes. In preview mode
 * these composables return early.
 */
package com.fenletix.android.ui.compose.main

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.fenletix.android.ui.compose.R

@Composable
fun Title(title: String, subtitle: String? = null) {
	if (LocalInspectionMode.current) return

	val activity: ComponentActivity = LocalContext.current as ComponentActivity
	// Passing the activity as owner makes this the same view model instance for every screen in
	// that activity.
	val titleViewModel = hiltViewModel<TitleViewModel>(activity)
	DisposableEffect(title, subtitle) {
		titleViewModel.set(title, subtitle)
		// When title or subtitle changes, Compose disposes the old effect before running the new
		// one, so reset always gets the values that were set earlier.
		onDispose { titleViewModel.reset(title, subtitle) }
	}
}

@Composable
fun Subtitle(subtitle: String?) {
	if (LocalInspectionMode.current) return

	val activity: ComponentActivity = LocalContext.current as ComponentActivity
	val titleViewModel = hiltViewModel<TitleViewModel>(activity)
	DisposableEffect(subtitle) {
		titleViewModel.setSubtitle(subtitle)
		onDispose { titleViewModel.reset("", subtitle) }
	}
}



@Composable
fun ScreenContext.ScreenSetup(model: MenuViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
	LaunchedEffect(Unit) {
		// Runs once when the screen enters composition and drops menu entries registered under any
		// other route key.
		model.resetOtherThan(getCurrentRouteKey(navController))
	}

	RouteBasedMenu()
}

@Composable
private fun ScreenContext.RouteBasedMenu(model: MenuViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
	val backStackEntry by navController.currentBackStackEntryAsState()
	// Example: route "details/{id}" splits at the first character outside letters, digits, "_" and
	// "." into "details" and "{id}", so the key is "details".
	val routeKey by remember(backStackEntry) { derivedStateOf { backStackEntry?.let { getRouteKey(it) } } }
	val registry by model.registry.collectAsState()
	val functions by remember(registry, routeKey) {
		derivedStateOf {
			// Entries stored under "kotlin.Any" are added to every route's set.
			registry
				.getOrDefault(routeKey, emptySet())
				.plus(registry.getOrDefault(Any::class.java.kotlin.qualifiedName, emptySet()))
		}
	}

	// Each function runs on every recomposition while a back stack entry exists.
	backStackEntry?.let { backStackEntry -> functions.forEach { it(this@RouteBasedMenu, backStackEntry) } }

}

private fun getRouteKey(entry: NavBackStackEntry): String? {
	return entry.destination.route
		?.split(Regex("[^a-zA-Z0-9_.]"), limit = 2)
		?.firstOrNull()
}

private fun getCurrentRouteKey(controller: NavController): String? {
	return controller.currentBackStackEntry?.let { getRouteKey(it) }
}

@Composable
fun ScreenContext.SearchMenuItem(condition: () -> Boolean = { true }) {
	if (LocalInspectionMode.current) return

	val model = hiltViewModel<SearchViewModel>(LocalContext.current as ComponentActivity)
	// A new condition lambda instance restarts the block, so the item is registered again.
	key(condition) {
		MenuItem(
			MenuItem(
				priority = 1,
				icon = Icons.Default.Search,
				titleId = R.string.search,
				showAsAction = true,
				condition = condition,
				action = { model.start() }
			)
		)
	}

	DisposableEffect(Unit) {
		onDispose { model.stop() }
	}
}

@Composable
fun ScreenContext.MenuItem(item: MenuItem) {
	if (LocalInspectionMode.current) return

	// Keying on the current result of condition() relaunches the effect when it flips. Then true
	// adds the item and false removes it.
	key(item.priority, item.titleId, item.condition()) {
		val model = hiltViewModel<MenuViewModel>(LocalContext.current as ComponentActivity)
		LaunchedEffect(item.priority, item.titleId, item.condition()) {
			if (item.condition())
				model.add(getCurrentRouteKey(navController), item)
			else
				model.remove(getCurrentRouteKey(navController), item)
		}
	}

}

@Composable
internal fun previewScreenContext(): ScreenContext {
	// This builds a context for previews only, backed by its own nav controller, scope and
	// snackbar state.
	val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
	val navController = rememberNavController()
	val snackbarHostState = remember { SnackbarHostState() }

	return ScreenContextImpl(
		navController = navController,
		globalCoroutineScope = coroutineScope,
		snackbarHostState = snackbarHostState
	)
}
