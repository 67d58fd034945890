/*
 * Pairs each weather condition with a day icon, a night icon and a title string resource. The icon
 * ids stay private, so callers get an icon only through iconId by passing a DayNight value.
 */
package com.fenletix.logbook.feature.trips.enums

import com.fenletix.logbook.feature.trips.R

enum class Weather(private val dayIconId: Int, private val nightIconId: Int, val titleId: Int) {
	SUN(R.drawable.weather_day_clear,          R.drawable.weather_night_clear,          R.string.weather_sunny),
	SUN_CLOUDS(R.drawable.weather_day_part_clouds, R.drawable.weather_night_part_clouds, R.string.weather_partially_cloudy),
	/**
	 * CLOUDS, and RAIN below, pass their day drawable in both icon slots, so they show the same
	 * icon at night.
	 */
	CLOUDS(R.drawable.weather_day_clouds,      R.drawable.weather_day_clouds,           R.string.weather_clouds),
	SUN_RAIN(R.drawable.weather_day_shower,    R.drawable.weather_night_shower,         R.string.weather_partially_rain),
	RAIN(R.drawable.weather_day_rain,          R.drawable.weather_day_rain,             R.string.weather_rain),
	THUNDER(R.drawable.weather_day_storm,      R.drawable.weather_night_storm,          R.string.weather_storm),
	RAIN_SNOW(R.drawable.weather_day_rain_snow, R.drawable.weather_night_rain_snow,     R.string.weather_rain_snow),
	FOG(R.drawable.weather_day_fog,            R.drawable.weather_night_fog,            R.string.weather_fog),
	/**
	 * UNKNOWN reuses the clear-sky icons and differs from SUN only in its title.
	 */
	UNKNOWN(R.drawable.weather_day_clear,      R.drawable.weather_night_clear,          R.string.weather_unknown),
	;

	/**
	 * Only NIGHT selects the night icon. Every other DayNight value falls back to the day icon.
	 */
	fun iconId(dayNight: DayNight): Int = if (dayNight == DayNight.NIGHT) nightIconId else dayIconId
}
