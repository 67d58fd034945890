/*
 * Adds two menu entries to the screen: one navigates to the map overlay pager, the other opens a
 * slider dialog for overlay transparency. The dialog starts from the view model's current
 * transparency, and each change is saved through the preferences store in a coroutine.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Tonality
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.ui.compose.dialogs.rememberSliderDialog
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.tiles.R
import kotlinx.coroutines.launch

@Composable
fun ScreenContext.MapOverlayMenu(
	model: MapViewModel = hiltViewModel()
) {
	val androidContext = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Collected as state so the dialog's initial value follows the model's flow.
	val overlayTransparency = model.overlayTransparency.collectAsState()
	// The slider works in percent, the preference stores a fraction
	val overlayTransparencyDialog = rememberSliderDialog(
		title = stringResource(id = R.string.map_overlay_transparency_title),
		initial = (overlayTransparency.value * 100f).toInt(),
		onSet = remember(coroutineScope, androidContext) {
			{ value: Int ->
				coroutineScope.launch {
					// The launch runs in the composition's scope, so it is cancelled if this menu
					// leaves composition. For example, 60 is stored as 0.6, and 0.357 is shown as
					// 35 because toInt truncates.
					MapPreferences.OverlayTransparency.set(androidContext, value / 100f)
				}
			}
		}
	)
	MenuItem(MenuItem(
		priority = 20,
		icon = Icons.Default.Layers,
		titleId = R.string.map_overlays,
		showAsAction = true,
		action = remember(this) {
			{
				// Keyed on this so the same lambda is reused across recompositions.
				navController.navigate(MapOverlayPagerReference)
			}
		}
	))
	MenuItem(MenuItem(
		priority = 40,
		icon = Icons.Default.Tonality,
		titleId = R.string.overlay_transparency,
		showAsAction = true,
		action = remember(overlayTransparencyDialog) {
			{
				// Rebuilt only when the dialog state object changes.
				overlayTransparencyDialog.value = true
			}
		}
	))
}
