/*
 * Builds the shared rows of a log entry form: position, heading and course, speeds, distances and
 * engine. Each field is bound to a property reference on the given LogEntry, and the matching
 * sensor reading is passed in beside it. It runs with a FormContent receiver. Each FormRow lambda
 * gets a scope, `it`, that is used to create that row's fields.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormRow
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.units.UnitFormField
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.latLng

@Composable
fun FormContent.LogEntryFormCommon(
    entity: LogEntry,
    lng: LatLng?,
    sensorHdg: Double?,
    sensorCog: Double?,
    sensorStw: Double?,
    sensorSog: Double?,
    sensorLog: Double?,
    sensorDepth: Double?,
    sensorRpm: Int?,
) {
    // A given position takes precedence over the one stored in the entry
    val latLng by remember(lng) { derivedStateOf { lng ?: entity.latLng } }

    // When neither lng nor the entry has a position, both coordinate fields get null.
    FormRow(
        { LatitudeFormField(latLng?.latitude) },
        { LongitudeFormField(latLng?.longitude) }
    )

    FormRow(
        {
            // The heading reading goes in as both externalValue and compassValue.
            it.CompassFormField(
                label = R.string.compass,
                property = entity::compass,
                externalValue = sensorHdg,
                compassValue = sensorHdg,
            )
        },
        {
            // The course over ground field gets null for externalValue, so sensorCog reaches it
            // only through compassValue.
            it.CompassFormField(
                label = R.string.cog_digital,
                property = entity::cog,
                externalValue = null,
                compassValue = sensorCog,
            )
        }
    )

    FormRow(
        {
            // Speed through water and speed over ground both use the nautical speed units, so the
            // two fields in this row use the same units.
            it.UnitFormField(
                label = R.string.speed,
                property = entity::speed,
                units = Units.speedNautical,
                fetchedValue = sensorStw,
            )
        },
        {
            it.UnitFormField(
                label = R.string.sog_digital,
                property = entity::sog,
                units = Units.speedNautical,
                fetchedValue = sensorSog,
            )
        }
    )
    FormRow(
        {
            it.UnitFormField(
                label = R.string.log_trip,
                property = entity::log,
                units = Units.distanceNautical,
                fetchedValue = sensorLog,
            )
        },
        {
            // Depth uses the small distance units, while the trip log uses nautical distance.
            it.UnitFormField(
                label = R.string.depth,
                property = entity::depth,
                units = Units.distanceSmall,
                fetchedValue = sensorDepth,
            )
        },
        {
            // The engine field is a plain optional number with an rpm hint, fed by the Int rpm
            // reading.
            it.OptionalNumberFormField(
                label = R.string.engine,
                property = entity::engine,
                externalValue = sensorRpm,
                hint = R.string.rpm
            )
        }
    )
}

@Preview
@Composable
private fun LogEntryFormCommonCommonPreview() {
    MaterialTheme {
    }
}
