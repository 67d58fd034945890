/*
 * Builds the units part of a settings screen as Compose extensions on ScreenContext. The first
 * item picks a units preset and shows a summary of the current area, nautical distance, small
 * distance, length and speed units. Five more items each pick one kind of unit, and each renders
 * only while the preset is CUSTOM. Every item reads the preset through
 * mutableStatesStore.rememberSelectedUnitsState. Each option's label is the string resource named
 * by its titleId.
 */
package com.fenletix.android.units

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView

@Composable
fun ScreenContext.unitsPresetsItem(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    val selected = state.value
    // Keyed on the selected preset, so the summary block is recreated and the string is formatted
    // again each time the preset changes. The unit lookups inside need the context to build their
    // labels.
    val summaryState = remember(selected) {
        derivedStateOf {
            context.getString(
                R.string.preferences_units_summary,
                Units.area.unit(context),
                Units.distanceNautical.unit(context),
                Units.distanceSmall.unit(context),
                Units.length.unit(context),
                Units.speedNautical.unit(context)
            )
        }
    }
    // Offers every UnitPresets entry with no cap on visible rows. The chosen preset is written
    // back into the same state this item reads, which changes the summary key. The CUSTOM checks
    // in the items below also test that preset value.
    PreferenceOptionsView(
        vector = Icons.Default.Assessment,
        title = stringResource(id = R.string.preferences_units_title),
        description = summaryState.value,
        preference = UnitPreferences.Selected,
        options = UnitPresets.entries,
        textGetter = remember(context) { { context.getString(it.titleId) } },
        maxVisible = Int.MAX_VALUE,
        onChange = remember(state) { { state.value = it } }
    )
}

@Composable
fun ScreenContext.areaUnitOptions(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    // Any preset other than CUSTOM hides this picker entirely. That preset decides the area unit
    // rather than this preference.
    if (state.value == UnitPresets.CUSTOM) {
        PreferenceOptionsView(
            title = stringResource(id = R.string.preferences_area_unit_title),
            preference = UnitPreferences.Area,
            options = listOf(AreaUnit.SQUARE_METER, AreaUnit.SQUARE_FOOT, AreaUnit.SQUARE_INCH),
            textGetter = remember(context) { { context.getString(it.titleId) } },
            maxVisible = Int.MAX_VALUE
        )
    }
}

@Composable
fun ScreenContext.distanceUnitOptions(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    if (state.value == UnitPresets.CUSTOM) {
        // Unlike the other unit pickers, this one passes no maxVisible, so PreferenceOptionsView's
        // default limit applies to these three nautical and road distances.
        PreferenceOptionsView(
            title = stringResource(id = R.string.preferences_distance_unit_title),
            preference = UnitPreferences.Distance,
            options = listOf(LengthUnit.NAUTICAL_MILE, LengthUnit.KILOMETER, LengthUnit.MILE),
            textGetter = remember(context) { { context.getString(it.titleId) } }
        )
    }
}

@Composable
fun ScreenContext.distanceSmallUnitOptions(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    if (state.value == UnitPresets.CUSTOM) {
        // Short distances offer only metric meters or imperial feet. Finer units are left to the
        // length picker below.
        PreferenceOptionsView(
            title = stringResource(id = R.string.preferences_distance_small_unit_title),
            preference = UnitPreferences.DistanceSmall,
            options = listOf(LengthUnit.METER, LengthUnit.FOOT),
            textGetter = remember(context) { { context.getString(it.titleId) } },
            maxVisible = Int.MAX_VALUE
        )
    }
}

@Composable
fun ScreenContext.lengthUnitOptions(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    if (state.value == UnitPresets.CUSTOM) {
        // Length offers both coarse and fine units in each system. A user can therefore choose
        // centimeters or inches for small measurements.
        PreferenceOptionsView(
            title = stringResource(id = R.string.preferences_length_unit_title),
            preference = UnitPreferences.Length,
            options = listOf(
                LengthUnit.METER,
                LengthUnit.CENTIMETER,
                LengthUnit.FOOT,
                LengthUnit.INCH
            ),
            textGetter = remember(context) { { context.getString(it.titleId) } },
            maxVisible = Int.MAX_VALUE
        )
    }
}

@Composable
fun ScreenContext.speedUnitOptions(mutableStatesStore: MutableStatesStore) {
    val context = LocalContext.current
    val state = mutableStatesStore.rememberSelectedUnitsState(context)
    if (state.value == UnitPresets.CUSTOM) {
        // Speed options mirror the distance picker's choices: knots, kilometers per hour and miles
        // per hour. The list still shows all three, because maxVisible is uncapped.
        PreferenceOptionsView(
            title = stringResource(id = R.string.preferences_speed_unit_title),
            preference = UnitPreferences.Speed,
            options = listOf(
                SpeedUnit.KNOTS,
                SpeedUnit.KILOMETER_PER_HOUR,
                SpeedUnit.MILES_PER_HOUR
            ),
            textGetter = remember(context) { { context.getString(it.titleId) } },
            maxVisible = Int.MAX_VALUE
        )
    }
}
