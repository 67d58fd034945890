package com.fenletix.logbook.feature.trips.realm

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.model.Bearing

fun LogEntry.windStrength(context: Context) =
        windStrengthEnum?.let { context.applicationContext.resources.getString(it.titleId) }
                ?: context.applicationContext.getString(R.string.wind_strength_na)

/**
 * Parts that are null are dropped, so the result may be just the bearing, just the strength, or
 * empty, with no dangling comma.
 */
fun LogEntry.wind(context: Context): CharSequence = listOfNotNull(
        windDirection?.let { Bearing.get(it.toDouble()).toString(context.applicationContext) },
        windStrength?.let { windStrength(context.applicationContext) }
).joinToString(", ")

/** Falls back to the [na] string resource when the sea state is unknown. */
fun LogEntry.sea(context: Context, na: Int? = R.string.sea_na) =
        seaEnum?.let { context.applicationContext.resources.getString(it.titleId) }
                ?: na?.let { context.applicationContext.getString(it) }

/** Falls back to the [na] string resource when the sky is unknown. */
fun LogEntry.sky(context: Context, na: Int? = R.string.sky_na) =
        skyEnum?.title
                ?: na?.let { context.applicationContext.getString(it) }

/**
 * Unlike the other getters, this one has no fallback resource and returns an empty string.
 */
fun LogEntry.visibility(context: Context) =
        visibilityEnum?.let { context.applicationContext.resources.getString(it.titleId) } ?: ""

/** Falls back to the [na] string resource when the rain is unknown. */
fun LogEntry.rain(context: Context, na: Int? = R.string.rain_na) =
        rainEnum?.let { context.applicationContext.resources.getString(it.titleId) }
                ?: na?.let { context.applicationContext.getString(it) }

/**
 * A stored name that matches no enum constant, including null, reads as UNKNOWN, so this getter
 * never returns null. Setting null stores null.
 */
@get:JsonIgnore
var LogEntry.weather: Weather?
    get() = Weather.entries.find { it.name == _weather } ?: Weather.UNKNOWN
    set(value) {
        _weather = value?.name
    }
