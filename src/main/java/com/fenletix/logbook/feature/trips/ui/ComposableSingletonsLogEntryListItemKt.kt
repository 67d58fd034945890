/*
 * Provides a composable lambda that stacks seven LogEntryListItem rows in a vertically scrolling
 * column, one per sample log entry. Every entry shares the same latitude, longitude, wind speed,
 * speed and air temperature. The rows therefore differ only in _type and in the optional fields
 * each one sets, such as comment, _lights, weather readings and narrative. Narrative strings join
 * a Narrative constant with bracketed entity references whose UUIDs are generated again each time
 * the lambda runs, because nothing remembers them.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.realm.LogEntry
import java.util.UUID

internal object ComposableSingletonsLogEntryListItemKt {
    /**
     * rememberScrollState keeps the scroll offset across recompositions; without verticalScroll,
     * the seven rows would be clipped once they exceed the available height.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start) {
            // ENGINE sample: only the shared fields plus a comment, with no lights, weather
            // readings or narrative set.
            LogEntryListItem(logEntry = LogEntry(latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 airTemperature = 8.4,
                                                 comment = "This is a sample engine log.",
                                                 _type = "ENGINE"))
            // LIGHTS sample: sets _lights directly to the literal string NE, whereas the info
            // window sample takes its value from Light.NAVIGATION.key.
            LogEntryListItem(logEntry = LogEntry(latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 airTemperature = 8.4,
                                                 _lights = "NE",
                                                 comment = "This is a sample lights log.",
                                                 _type = "LIGHTS"))
            // Narrative text with embedded entity references: [{{Type:uuid:label}}]
            LogEntryListItem(logEntry = LogEntry(airTemperature = 8.4,
                                                 latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 narrative = "${Narrative.PILOT_OFFERING}[{{Person:${UUID.randomUUID()}:James}}],[{{Yacht:${UUID.randomUUID()}:Black Pearl}}]",
                                                 comment = "This is a sample narrative log.",
                                                 _type = "NARRATIVE"))
            // SAILS sample: like the engine entry, it carries only the shared fields and a
            // comment, so _type and the comment text are its only distinguishing inputs.
            LogEntryListItem(logEntry = LogEntry(airTemperature = 8.4,
                                                 latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 comment = "This is a sample sails log.",
                                                 _type = "SAILS"))
            // WEATHER sample: sets windStrength, depth, barometer, windDirection, visibility and
            // relativeHumidity, but leaves lights and narrative empty.
            LogEntryListItem(logEntry = LogEntry(airTemperature = 8.4,
                                                 latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 windStrength = 2,
                                                 depth = 23.50,
                                                 barometer = 3,
                                                 windDirection = 1,
                                                 visibility = 1.102,
                                                 relativeHumidity = 23.6,
                                                 comment = "This is a sample weather log.",
                                                 _type = "WEATHER"))
            // MANUAL sample: combines NE lights, the same weather readings as the previous entry
            // and a DIVER_DOWN narrative with one person reference, so the item gets every
            // optional value at once.
            LogEntryListItem(logEntry = LogEntry(airTemperature = 8.4,
                                                 latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 _lights = "NE",
                                                 windStrength = 2,
                                                 depth = 23.50,
                                                 barometer = 3,
                                                 windDirection = 1,
                                                 visibility = 1.102,
                                                 relativeHumidity = 23.6,
                                                 narrative = "${Narrative.DIVER_DOWN}[{{Person:${UUID.randomUUID()}:James}}]",
                                                 comment = "This is a sample log containing all possible elements.",
                                                 _type = "MANUAL"))
            // AUTO sample: sets no comment, lights, weather readings or narrative, leaving only
            // the shared position, speed, wind speed and temperature values.
            LogEntryListItem(logEntry = LogEntry(_type = "AUTO",
                                                 latitude = 48.137430,
                                                 longitude = 11.575490,
                                                 windSpeed = 16.0,
                                                 speed = 158.90,
                                                 airTemperature = 8.4))
        }
    }
}
