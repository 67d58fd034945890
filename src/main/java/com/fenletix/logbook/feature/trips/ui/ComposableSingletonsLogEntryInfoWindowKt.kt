/*
 * Holds one composable lambda that builds a fully populated sample LogEntry and renders it in
 * LogEntryInfoWindow alongside a fixed narrative string.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal object ComposableSingletonsLogEntryInfoWindowKt {
    internal val lambda_1: @Composable () -> Unit = {
        val skipper = Person(firstName = "John", lastName = "Doe")
        val helmsman = Person(firstName = "Jack", lastName = "Sparrow")
        LogEntryInfoWindow(LogEntry(latitude = 50.21254,
                                    longitude = 12.2546,
                                    windSpeed = 97.0,
                                    speed = 145.54,
                                    airTemperature = 10.24,
                                    _lights = Light.NAVIGATION.key,
                                    windStrength = 5,
                                    barometer = 3,
                                    windDirection = 0,
                                    visibility = 1.012,
                                    relativeHumidity = 32.5,
                                    narrative = Narrative.DIVER_DOWN.toString(Person(firstName = "Popeye")),
                                    _type = "NARRATIVE"), "This is example narrative...")
    }
}
