/*
 * Shows one cockpit grid cell's share of the weather choices as a row of buttons. The public entry
 * observes the last recorded weather from WeatherCellViewModel and passes it, with the cell, to
 * the private row builder, which lights the matching button and navigates to a LogEntryReference
 * on selection.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCell
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContext
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.WeatherButton

@Composable
fun GridCellContext.WeatherCellView(
        weatherCell: WeatherCell,
        model: WeatherCellViewModel = hiltViewModel()
) {
    // Holds null until the query first emits, so no button is lit before then.
    val weather by model.lastWeather.observeAsState()

    WeatherCellView(context = this, cell = weatherCell, weather = weather)
}

/** Left cell holds the first four weather entries, right cell the rest. */
private operator fun WeatherCell.contains(weather: Weather): Boolean = when (this) {
    WeatherCell.FULL  -> true
    // The split follows declaration order in Weather.entries: index 3 falls LEFT and index 4 falls
    // RIGHT, so reordering the enum moves buttons between cells.
    WeatherCell.LEFT  -> Weather.entries.indexOf(weather) < 4
    WeatherCell.RIGHT -> Weather.entries.indexOf(weather) >= 4
}

@Composable
private fun WeatherCellView(context: ScreenContext, cell: WeatherCell, weather: Weather?) =
        Row(modifier = Modifier.testTag("WEATHER_BUTTONS"),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // UNKNOWN is dropped before the cell test, so it never gets a button, even in FULL;
            // weight(1f) then gives the remaining buttons equal widths.
            Weather.entries
                    .filter { it != Weather.UNKNOWN }
                    .filter { it in cell }
                    .forEach { type ->
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // on is true only for the button equal to the observed weather; the
                            // selected value goes into LogEntryReference for navigation.
                            WeatherButton(type, on = weather == type, onSelect = { context.navController.navigate(LogEntryReference(it)) })
                        }
                    }
        }

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun WeatherCellViewPreview() = MaterialTheme {
}
