package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry

/** Relative humidity field in percent, given the current sensor reading if there is one. */
@Composable
internal fun FormContent.LogEntryWeatherHumidity(
    entity: LogEntry,
    sensorRelativeHumidity: Int?,
) {
    // Binds straight to the humidity property of the entry, so edits write into it; the sensor
    // reading is only offered alongside, and a missing reading is passed on as null.
    OptionalNumberFormField(
        label = R.string.humidity,
        property = entity::relativeHumidity,
        externalValue = sensorRelativeHumidity,
        hint = R.string.percent,
    )
}
