/*
 * Maps weather menu actions to Weather values. It also turns a stored wind direction and integer
 * weather codes into display text taken from string-array resources.
 */
package com.fenletix.logbook.support

import android.content.Context

import com.fenletix.android.commons.model.enums.Bearing
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Weather

/**
 * Any id not listed returns default, which is UNKNOWN unless the caller passes another value.
 */
fun weatherForAction(imageId: Int, `default`: Weather = Weather.UNKNOWN) = when (imageId) {
    R.id.action_weather_fog -> Weather.FOG
    R.id.action_weather_clouds -> Weather.CLOUDS
    R.id.action_weather_sun_clouds -> Weather.SUN_CLOUDS
    R.id.action_weather_sun -> Weather.SUN
    R.id.action_weather_rain -> Weather.RAIN
    R.id.action_weather_rain_snow -> Weather.RAIN_SNOW
    R.id.action_weather_sun_rain -> Weather.SUN_RAIN
    R.id.action_weather_thunder -> Weather.THUNDER
    else -> `default`
}

/**
 * indexOfFirst gives the position of the matching Bearing in Bearing.values(), or -1 when no entry
 * equals the result of Bearing.get.
 */
fun windDirectionIndex(windDirection: Double?): Int =
    Bearing.values().indexOfFirst { it == Bearing.get(windDirection, Int.MAX_VALUE) }

/**
 * Each code is used as a direct index into its string array, so it must lie within the array's
 * bounds or the lookup throws. A null code gives the "not available" string.
 */
@Suppress("NAME_SHADOWING")
fun formatWindStrength(context: Context, windStrength: Int?): String =
    windStrength
        ?.let { context.resources.getStringArray(R.array.wind_strength)[it] }
        ?: context.getString(R.string.wind_strength_na)

@Suppress("NAME_SHADOWING")
fun formatSea(context: Context, sea: Int?): String =
    sea
        ?.let { context.resources.getStringArray(R.array.sea)[it] }
        ?: context.getString(R.string.sea_na)

@Suppress("NAME_SHADOWING")
fun formatSky(context: Context, sky: Int?): String =
    sky
        ?.let { context.resources.getStringArray(R.array.sky)[it] }
        ?: context.getString(R.string.sky_na)

/**
 * Unlike the other formatters, a null visibility gives an empty string rather than a "not
 * available" text.
 */
@Suppress("NAME_SHADOWING")
fun formatVisibility(context: Context, visibility: Int?): String =
    visibility
        ?.let { context.resources.getStringArray(R.array.visibility)[it] }
        ?: ""

@Suppress("NAME_SHADOWING")
fun formatRain(context: Context, rain: Int?): String =
    rain
        ?.let { context.resources.getStringArray(R.array.rain)[it] }
        ?: context.getString(R.string.rain_na)
