package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.fenletix.android.map.MapRegistry

/**
 * A composable function that displays a map menu for a given feature.
 *
 * This function retrieves the menu items from the [MapRegistry] that are associated with a
 * permanent or a feature-specific menu and then renders them.
 *
 * @param feature The feature for which the menu should be displayed.
 */
@Composable
fun MapContext.MapMenu(feature: String) {
	// Remember the menu items for the given feature.
	// The items are retrieved from the MapRegistry and combined with the permanent menu items.
	val menu by remember(feature) {
		// derivedStateOf recomputes only when the registry state it reads changes. The
		// remember(feature) key rebuilds it when the feature changes.
		derivedStateOf {
			// Permanent menus are always included,
			// feature specific menus are added for the given feature.
			listOfNotNull(
				// Permanent and feature specific menu:
				MapRegistry.menu["PERMANENT"],
				MapRegistry.menu[feature]
			).flatten()
		}
	}

	// Iterate over every item of the combined menus
	// and run the context of this function (MapMenu) onto these functions.
	menu.forEach { it(this@MapMenu) }
}
