/*
 * Turns nullable latitude and longitude values into text of a hemisphere letter, whole degrees and
 * minutes, plus seconds in the degrees-minutes-seconds format. The public latitude and longitude
 * extensions pass the value to the private location builder. They catch the
 * IllegalArgumentException raised for null or out-of-range input and return either a not-available
 * string resource or an empty string, depending on the decoration. LatLng and Location formatting
 * both go through formatLocation. If no format is passed, each function reads it from
 * SensorPreferences through the context.
 */
package com.fenletix.android.sensors.data

import android.content.Context
import android.location.Location
import com.fenletix.android.support.Decoration
import java.text.DecimalFormat

fun Double?.formatLatitude(context: Context, decoration: Decoration = Decoration.PLAIN_NA,
                           format: CoordinatesFormat = SensorPreferences.LocationFormat[context]): String =
	try {
		// requireNotNull throws IllegalArgumentException on null, the same type as the range check
		// in location, so both cases land in the catch below.
		requireNotNull(this).location(Coordinates.LATITUDE, format)
	}
	catch (e: IllegalArgumentException) {
		when {
			decoration.naValue -> context.getString(format.latitudeNaId)
			else -> ""
		}
	}


fun Double?.formatLongitude(context: Context, decoration: Decoration = Decoration.PLAIN_NA,
                            format: CoordinatesFormat = SensorPreferences.LocationFormat[context]): String =
	try {
		requireNotNull(this).location(Coordinates.LONGITUDE, format)
	}
	catch (e: IllegalArgumentException) {
		when {
			decoration.naValue -> context.getString(format.longitudeNaId)
			else -> ""
		}
	}

private fun Double.location(coordinates: Coordinates, format: CoordinatesFormat): String {
	// NaN, infinities and out-of-range values all fail here; latitude bounds come from
	// MIN_LATITUDE and MAX_LATITUDE, while longitude is checked against ±180.
	require(!this.isInfinite() && !this.isNaN() && when (coordinates) {
		Coordinates.LATITUDE -> this in MIN_LATITUDE..MAX_LATITUDE
		Coordinates.LONGITUDE -> this in -180.0..180.0
	}) { "coordinate[$coordinates]=" + this }
	val builder = StringBuilder(18)
	// Only negative values pick S or W; zero is shown as N or E.
	val hemisphereIndex = if (this < 0) 1 else 0
	builder.append(when (coordinates) {
		Coordinates.LATITUDE -> arrayOf("N", "S")
		Coordinates.LONGITUDE -> arrayOf("E", "W")
	}[hemisphereIndex])
	val value = kotlin.math.abs(this)
	// Degrees below 100 get one leading space before the whole-degree number.
	if (value < 100) builder.append(' ')
	builder.append(DecimalFormat("###").format(kotlin.math.floor(value))).append('°')
	val remainder = value - kotlin.math.floor(value)
	val decFormat = when (format) {
		CoordinatesFormat.DEG_MIN_SEC -> DecimalFormat("00")
		CoordinatesFormat.DEG_MIN -> DecimalFormat("00.0000")
	}
	// Example for latitude 45.2625: the fraction 0.2625 gives 15.75 minutes, so DEG_MIN gives "N
	// 45°15.7500'" and DEG_MIN_SEC floors it to "15" and appends 0.75 × 60 as "45.0000".
	val minutes = remainder * 60
	builder.append(decFormat.format(when (format) {
		CoordinatesFormat.DEG_MIN_SEC -> kotlin.math.floor(minutes)
		CoordinatesFormat.DEG_MIN -> minutes
	})).append('\'')
	// The fractional part of the minutes, still in minutes; it is scaled to seconds only in the
	// DEG_MIN_SEC branch.
	val seconds = minutes - kotlin.math.floor(minutes)
	when (format) {
		CoordinatesFormat.DEG_MIN_SEC -> builder.append(DecimalFormat("00.0000").format(seconds * 60)).append('"')
		CoordinatesFormat.DEG_MIN -> Unit
	}
	return builder.toString()
}

fun LatLng?.format(context: Context, decoration: Decoration = Decoration.PLAIN_NA,
                   format: CoordinatesFormat = SensorPreferences.LocationFormat[context]): String =
	context.formatLocation(this?.latitude, this?.longitude, decoration, format)

fun Location?.format(context: Context, decoration: Decoration = Decoration.PLAIN_NA,
                     format: CoordinatesFormat = SensorPreferences.LocationFormat[context]): String =
	context.formatLocation(this?.latitude, this?.longitude, decoration, format)

/**
 * A side that formatted to an empty string is dropped before joining, so a missing coordinate
 * never leaves a stray comma.
 */
private fun Context.formatLocation(latitude: Double?, longitude: Double?,
                                   decoration: Decoration = Decoration.PLAIN_NA,
                                   format: CoordinatesFormat = SensorPreferences.LocationFormat[this]) =
	listOfNotNull(latitude.formatLatitude(this, decoration, format).takeIf { it.isNotEmpty() },
	              longitude.formatLongitude(this, decoration, format).takeIf { it.isNotEmpty() })
		.joinToString(", ")
