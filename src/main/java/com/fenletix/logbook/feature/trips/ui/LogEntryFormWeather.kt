/*
 * Builds the weather section of a log-entry edit form in Compose, and every user change is written
 * straight into the passed LogEntry. A row of icon toggle buttons picks the weather, and picking
 * one also presets the rain. Wind direction and wind speed each pair a dropdown of bands (Bearing,
 * WindStrength) with a decimal field, and the two stay in sync both ways. Each field's changed
 * flag compares its current value with the value captured at first composition.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormRow
import com.fenletix.android.ui.compose.forms.FormSurface
import com.fenletix.android.ui.compose.forms.OptionalDropDownFormField
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Rain
import com.fenletix.logbook.feature.trips.enums.Sea
import com.fenletix.logbook.feature.trips.enums.Sky
import com.fenletix.logbook.feature.trips.enums.Visibility
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.enums.WindStrength
import com.fenletix.logbook.feature.trips.model.Bearing
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.rainEnum
import com.fenletix.logbook.feature.trips.realm.seaEnum
import com.fenletix.logbook.feature.trips.realm.skyEnum
import com.fenletix.logbook.feature.trips.realm.visibilityEnum
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.support.dayNight

@Composable
fun FormContent.LogEntryWeather(
	entity: LogEntry,
	airTemperature: Double?,
	pressure: Double?,
	humidity: Int?,
	inComingWindDirection: Double?,
	inComingWindSpeed: Double?,
	waterTemperature: Double?
) {
	val context = LocalContext.current
	// The loaded weather, never reassigned, so it stays the baseline for the changed flag; weather
	// below holds the current selection, and rainOrNull/rain follow the same pattern.
	var weatherOrNull by rememberSaveable { mutableStateOf(entity.weather) }
	var weather by rememberSaveable { mutableStateOf(weatherOrNull) }
	var rainOrNull by rememberSaveable { mutableStateOf(entity.rainEnum) }
	var rain by rememberSaveable { mutableStateOf(rainOrNull) }

	// Selecting a weather also presets the matching rain
	fun set(value: Weather?) {
		weather = value
		entity.weather = value
		// Weather.SUN_CLOUDS, Weather.CLOUDS and a deselected (null) weather leave rain as it is
		// instead of clearing it.
		when (weather) {
			Weather.SUN -> Rain.DRY
			Weather.SUN_RAIN -> Rain.LIGHT
			Weather.RAIN -> Rain.MEDIUM
			Weather.THUNDER -> Rain.HEAVY
			Weather.RAIN_SNOW -> Rain.DRIZZLE
			Weather.FOG -> Rain.DRIZZLE
			else -> null
		}?.let {
			rain = it
			entity.rainEnum = it
		}
		// Reports whether the selection differs from the loaded one; with SUN loaded, tapping SUN
		// gives null and true, and tapping SUN again gives false.
		changedValue("weather", value != weatherOrNull)
	}

	// Tapping the selected button passes null to set and clears the weather, while tapping any
	// other button selects it; the lambdas ignore the Weather argument that onSelect receives.
	FormRow(
		{
			WeatherButton(
				Weather.SUN,
				weather == Weather.SUN
			) { set(if (weather == Weather.SUN) null else Weather.SUN) }
		},
		{
			WeatherButton(
				Weather.SUN_RAIN,
				weather == Weather.SUN_RAIN
			) { set(if (weather == Weather.SUN_RAIN) null else Weather.SUN_RAIN) }
		},
		{
			WeatherButton(
				Weather.RAIN,
				weather == Weather.RAIN
			) { set(if (weather == Weather.RAIN) null else Weather.RAIN) }
		},
		{
			WeatherButton(
				Weather.THUNDER,
				weather == Weather.THUNDER
			) { set(if (weather == Weather.THUNDER) null else Weather.THUNDER) }
		},
		{
			WeatherButton(
				Weather.RAIN_SNOW,
				weather == Weather.RAIN_SNOW
			) { set(if (weather == Weather.RAIN_SNOW) null else Weather.RAIN_SNOW) }
		},
		{
			WeatherButton(
				Weather.FOG,
				weather == Weather.FOG
			) { set(if (weather == Weather.FOG) null else Weather.FOG) }
		},
		{
			WeatherButton(
				Weather.SUN_CLOUDS,
				weather == Weather.SUN_CLOUDS
			) { set(if (weather == Weather.SUN_CLOUDS) null else Weather.SUN_CLOUDS) }
		},
		{
			WeatherButton(
				Weather.CLOUDS,
				weather == Weather.CLOUDS
			) { set(if (weather == Weather.CLOUDS) null else Weather.CLOUDS) }
		}
	)

	FormRow(
		{ OptionalNumberFormField(R.string.temperature_air, entity::airTemperature, airTemperature) },
		{ OptionalNumberFormField(R.string.pressure, entity::barometer, pressure) }
	)

	FormRow(
		{
			// The changed flag compares against rainOrNull, so rain preset by set() is also
			// flagged as changed.
			DropDownFormField(
				R.string.rain,
				Rain.entries,
				rain,
				{ a -> context.getString(a.titleId) },
				changed = rain != rainOrNull
			) {
				rain = it
				entity.rainEnum = it
			}
		},
		{ OptionalNumberFormField(R.string.humidity, entity::relativeHumidity, humidity) }
	)

	OptionalDropDownFormField<Visibility>(R.string.visibility, Visibility.entries, entity::visibilityEnum, { a -> context.getString(a.titleId) })

	// Returns the first Bearing whose range contains the direction; a null direction or one
	// outside every range falls back to NORTH.
	fun findBearing(direction: Double?) =
		Bearing.entries.firstOrNull { bearing -> direction != null && direction in bearing.range } ?: Bearing.NORTH

	// Incoming values take precedence over the stored ones
	val originalWindDirection by remember { mutableDoubleStateOf(entity.windDirection ?: 0.0) }
	// Keyed on the incoming direction, so a new incoming value resets both the number and the
	// bearing and discards edits made since.
	var windDirection by remember(inComingWindDirection) {
		mutableDoubleStateOf(inComingWindDirection ?: originalWindDirection)
	}
	var bearing by remember(inComingWindDirection) {
		mutableStateOf(findBearing(inComingWindDirection ?: originalWindDirection))
	}

	FormRow(
		{
			DropDownFormField(
				R.string.wind_direction,
				Bearing.entries,
				bearing,
				{ a -> a.name },
				changed = windDirection != originalWindDirection
			) {
				bearing = it
				// Choosing a bearing stores the start of its range as the direction.
				windDirection = it.range.start
				entity.windDirection = windDirection
			}
		},
		{
			DecimalFormField(
				R.string.wind_direction,
				windDirection,
				changed = windDirection != originalWindDirection
			) {
				windDirection = it
				// A typed number outside every range shows NORTH, while the typed number itself is
				// still kept and stored.
				bearing = findBearing(it)
				entity.windDirection = it
			}
		}
	)

	// Same lookup as findBearing, over windSpeedRange, falling back to BFT_0.
	fun findStrength(speed: Double?) =
		WindStrength.entries.firstOrNull { strength -> speed != null && speed in strength.windSpeedRange }
			?: WindStrength.BFT_0

	// A missing stored speed counts as 0.0, as with the direction above.
	val originalWindSpeed by remember { mutableDoubleStateOf(entity.windSpeed ?: 0.0) }
	// Keyed on the incoming speed, so a new incoming value resets the speed and the strength.
	var windSpeed by remember(inComingWindSpeed) {
		mutableDoubleStateOf(inComingWindSpeed ?: originalWindSpeed)
	}
	var windStrength by remember(inComingWindSpeed) {
		mutableStateOf(findStrength(inComingWindSpeed ?: originalWindSpeed))
	}

	FormRow(
		{
			DropDownFormField(
				R.string.wind_strength,
				WindStrength.entries,
				windStrength,
				{ a -> context.getString(a.titleId) },
				changed = windSpeed != originalWindSpeed
			) {
				windStrength = it
				// Choosing a strength stores the start of its speed range as the speed.
				windSpeed = it.windSpeedRange.start
				entity.windSpeed = windSpeed
			}
		},
		{
			DecimalFormField(
				label = R.string.wind_speed,
				value = windSpeed,
				changed = windSpeed != originalWindSpeed
			) {
				windSpeed = it
				// Typing a speed re-derives the strength, which falls back to BFT_0 when no range
				// contains the value.
				windStrength = findStrength(it)
				entity.windSpeed = it
			}
		}
	)

	// Sky labels come from the title property directly, not from a string resource like the other
	// dropdowns.
	OptionalDropDownFormField<Sky>(R.string.sky, Sky.entries, entity::skyEnum, { a -> a.title })
	OptionalDropDownFormField<Sea>(R.string.sea, Sea.entries, entity::seaEnum, { a -> context.getString(a.titleId) })

	FormRow(
		{
			// Wave height gets no incoming value, so only the stored one is shown.
			OptionalNumberFormField(R.string.wave_height, entity::waveHeight)
		},
		{ OptionalNumberFormField(R.string.temperature_water, entity::waterTemperature, waterTemperature) }
	)
}


@Preview(name = "Weather", group = "log_entry_form_weather")
@Composable
private fun LogEntryWeatherPreview() {
	MaterialTheme {
		Card(modifier = Modifier.padding(8.dp)) {
			FormSurface {
				// Uses an empty LogEntry and all incoming values null, so every field starts from
				// the entity's defaults.
				LogEntryWeather(LogEntry(), null, null, null, null, null, null)
			}
		}
	}
}


/**
 * Draws one weather option as an outlined icon toggle button, filled and tinted while on is true;
 * a tap always calls onSelect with this button's weather and leaves the toggling to the caller.
 */
@Composable
fun WeatherButton(
	weather: Weather,
	on: Boolean = false,
	onSelect: (Weather) -> Unit
) {
	val context = LocalContext.current
	// The icon depends on day or night at the current time, but the system clock is not observed
	// state, so the icon is only recomputed when weather changes or the button re-enters
	// composition.
	val iconRes by remember(weather) {
		derivedStateOf {
			weather.iconId(context.dayNight(System.currentTimeMillis()))
		}
	}
	OutlinedIconToggleButton(
		on,
		{ onSelect(weather) },
		modifier = Modifier
			.fillMaxWidth()
			.testTag("BUTTON_weather_" + weather),
		colors = IconButtonDefaults.outlinedIconToggleButtonColors(
			containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
			checkedContainerColor = MaterialTheme.colorScheme.secondaryContainer
		),
		border = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary)
	) {
		// Passes a null content description, so the icon gets no spoken label of its own.
		Icon(
			painterResource(id = iconRes),
			null,
			tint = if (on) MaterialTheme.colorScheme.onSecondaryContainer else LocalContentColor.current
		)
	}
}
