/*
 * Exposes the selected unit presets as Compose state in the store under "selectedUnits", seeded
 * from the saved preference.
 */
package com.fenletix.android.units

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

@Composable
fun MutableStatesStore.rememberSelectedUnitsState(context: Context): MutableState<UnitPresets> = get<UnitPresets>(
    "selectedUnits",
    UnitPreferences.Selected.get(context)
)
