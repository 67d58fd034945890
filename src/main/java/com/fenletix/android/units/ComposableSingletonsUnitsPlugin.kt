/*
 * Keeps each units settings item as one composable lambda in an object, so every use shares the
 * same instance instead of building a new one. Each takes the screen context and the settings
 * store and calls the matching ScreenContext extension, from the unit presets through the area,
 * distance, small distance and length units to the speed units.
 */
package com.fenletix.android.units

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

/**
 * Settings items that [UnitsPlugin] adds, in the order of their priorities.
 */
@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$UnitsPluginKt` {
    val `lambda-1`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.unitsPresetsItem(store) }
    val `lambda-2`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.areaUnitOptions(store) }
    val `lambda-3`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.distanceUnitOptions(store) }
    val `lambda-4`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.distanceSmallUnitOptions(store) }
    val `lambda-5`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.lengthUnitOptions(store) }
    val `lambda-6`: @Composable (ScreenContext, MutableStatesStore) -> Unit = { screenContext, store -> screenContext.speedUnitOptions(store) }
}
