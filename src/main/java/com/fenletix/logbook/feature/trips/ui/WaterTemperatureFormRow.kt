/*
 * Shows a form row that binds the entry's waterTemperature property to a temperature unit field
 * labelled as water temperature, and passes a sensor reading as the fetched value.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * sensorWaterTemperature is nullable, so the row can be built without any sensor reading.
 */
class WaterTemperatureFormRow(private val entity: LogEntry, private val sensorWaterTemperature: Double?) {
    @Composable
    fun invoke(formRow: FormContent) {
        formRow.UnitFormField(
            property = entity::waterTemperature,
            units = Units.temperature,
            label = R.string.temperature_water,
            fetchedValue = sensorWaterTemperature)
    }
}
