/*
 * Draws the clouds choice of the weather picker as a composable. The button counts as selected
 * when the shared weather state holds CLOUDS, and its selection callback hands the chosen value to
 * a WeatherSetReference built from the same entry, form content and states.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.enums.Rain
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry

class CloudsWeatherButtonRow(
    private val weatherState: MutableState<Weather?>,
    private val entity: LogEntry,
    private val rainState: MutableState<Rain?>,
    private val content: FormContent,
    private val initialWeatherState: MutableState<Weather?>
) {
    @Composable
    fun invoke(formRow: FormContent) {
        val weatherButtonValue = Weather.CLOUDS
        WeatherButton(
            value = weatherButtonValue,
            selected = weatherState.value == Weather.CLOUDS,
            onSelected = remember(weatherState, entity, rainState, content, initialWeatherState) {
                WeatherSetReference(entity, content, weatherState, rainState, initialWeatherState)
            }
        )
    }
}
