/*
 * Turns a call to LogEntryWeatherSet into a one-argument function object, so it can serve as a
 * button's selection callback. It keeps the entry, form content and weather, rain and initial
 * weather states it passes on.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.enums.Rain
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry

import kotlin.jvm.functions.Function1

class WeatherSetReference(
    private val entity: LogEntry,
    private val content: FormContent,
    private val weatherState: MutableState<Weather?>,
    private val rainState: MutableState<Rain?>,
    private val initialWeatherState: MutableState<Weather?>
) : Function1<Weather, Unit> {
    override fun invoke(p1: Weather) {
        // The chosen weather p1 goes last, after the stored entry, form content and three states,
        // on every call.
        LogEntryWeatherSet(entity, content, weatherState, rainState, initialWeatherState, p1)
    }

}
