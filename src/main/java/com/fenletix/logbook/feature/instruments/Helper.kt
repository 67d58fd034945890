/*
 * Turns raw sensor values into display text for each DataType, with the first array element
 * feeding single-value types, the whole array feeding LOCATION and the first two feeding PARTS.
 * Callers can left-pad that text to a per-type minimum width with pad and look up a separate unit
 * label with units. The hasSameConfigurationAs overloads compare two parts' layout or styling.
 * Parts of different kinds never match.
 */
package com.fenletix.logbook.feature.instruments

import android.annotation.SuppressLint
import android.content.Context

import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.DataType
import com.fenletix.android.units.FractionUnit
import com.fenletix.android.units.HumidityUnit
import com.fenletix.android.units.Units
import com.fenletix.android.units.formatDuration
import com.fenletix.android.units.formatRpm
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.data.Part

/**
 * The PARTS branch calls String.format without a Locale, so it uses the device's default locale.
 */
@SuppressLint("DefaultLocale")
fun Context.format(values: DoubleArray?, dataType: DataType, decoration: Decoration = Decoration.PLAIN_NA): String = when (dataType) {
	// NONE ignores the values and always yields an empty string.
	DataType.NONE -> ""
	// A missing, infinite or NaN first value gives an empty string. Otherwise Double.toString is
	// used, so 3.0 becomes "3.0".
	DataType.PLAIN -> (
			values?.firstOrNull()?.takeIf { !(it.isInfinite() || it.isNaN()) }).let { it?.toString() ?: "" }
	// A null or empty array is passed on as NaN here, whereas the PERCENT, humidity and angle
	// branches pass null.
	DataType.SMALL_DISTANCE -> Units.distanceSmall.format(applicationContext, values?.firstOrNull() ?: Double.NaN, decoration)
	DataType.DISTANCE -> Units.distanceNautical.format(applicationContext, values?.firstOrNull() ?: Double.NaN, decoration)
	DataType.SPEED -> Units.speedNautical.format(applicationContext, values?.firstOrNull() ?: Double.NaN, decoration)
	DataType.PRESSURE -> Units.pressure.format(applicationContext, values?.firstOrNull() ?: Double.NaN, decoration)
	DataType.TEMP -> Units.temperature.format(applicationContext, values?.firstOrNull() ?: Double.NaN, decoration)
	DataType.PERCENT -> FractionUnit.PERCENT.format(applicationContext, values?.firstOrNull(), decoration)
	DataType.ABSOLUTE_HUMIDITY -> HumidityUnit.ABSOLUTE.format(applicationContext, values?.firstOrNull(), decoration)
	// toInt truncates toward zero, so 1499.9 becomes 1499. In Kotlin, NaN converts to 0, while a
	// missing value stays null.
	DataType.RPM -> (values?.firstOrNull()?.toInt()).formatRpm(applicationContext, decoration)
	// ANGLE and DEGREES format the same way and differ only in pad width, 4 versus 3.
	DataType.ANGLE -> AngleUnit.DEGREES.format(applicationContext, values?.firstOrNull(), decoration)
	DataType.DEGREES -> AngleUnit.DEGREES.format(applicationContext, values?.firstOrNull(), decoration)
	DataType.LATITUDE -> (values?.firstOrNull()).formatLatitude(this, decoration)
	DataType.LONGITUDE -> (values?.firstOrNull()).formatLongitude(this, decoration)
	DataType.LOCATION -> (values?.toLatLng()).format(this, decoration)
	DataType.TIME -> (values?.firstOrNull()).formatDuration(applicationContext, "INF")
	// Missing slots become NaN, and each slot renders as a rounded integer or "-". For example,
	// [2.6, 4.0] gives "3/4" and [3.0] gives "3/-".
	DataType.PARTS -> doubleArrayOf(values?.getOrNull(0) ?: Double.NaN, values?.getOrNull(1) ?: Double.NaN)
			.map { if (it.isInfinite() || it.isNaN()) "-" else String.format("%.0f", it) }
			.let { "${it[0]}/${it[1]}" }
}

/**
 * Minimum character width used by pad. A width of 0 for NONE and PERCENT means no padding.
 */
private fun padLength(dataType: DataType) = when (dataType) {
	DataType.NONE -> 0
	DataType.PLAIN -> 4
	DataType.SMALL_DISTANCE -> 4
	DataType.DISTANCE -> 4
	DataType.SPEED -> 4
	DataType.PRESSURE -> 4
	DataType.TEMP -> 4
	DataType.PERCENT -> 0
	DataType.ABSOLUTE_HUMIDITY -> 2
	DataType.RPM -> 4
	DataType.ANGLE -> 4
	DataType.DEGREES -> 3
	DataType.LATITUDE -> 3
	DataType.LONGITUDE -> 3
	DataType.LOCATION -> 3
	DataType.TIME -> 5
	DataType.PARTS -> 5
}

/**
 * Spaces are added on the left only when the string is shorter, so with SPEED "5.2" becomes " 5.2"
 * and "12.45" is unchanged.
 */
fun String.pad(dataType: DataType): String = padStart(padLength(dataType))

/**
 * Null means the type has no separate unit label. RPM reads a string resource, and the rest ask
 * their unit object.
 */
fun Context.units(dataType: DataType): String? = when (dataType) {
	DataType.NONE -> null
	DataType.PLAIN -> null
	DataType.SMALL_DISTANCE -> Units.distanceSmall.unit(applicationContext)
	DataType.DISTANCE -> Units.distanceNautical.unit(applicationContext)
	DataType.SPEED -> Units.speedNautical.unit(applicationContext)
	DataType.PRESSURE -> Units.pressure.unit(applicationContext)
	DataType.TEMP -> Units.temperature.unit(applicationContext)
	DataType.PERCENT -> FractionUnit.PERCENT.unit(applicationContext)
	DataType.ABSOLUTE_HUMIDITY -> HumidityUnit.ABSOLUTE.unit(applicationContext)
	DataType.RPM -> getString(R.string.rpm)
	DataType.ANGLE -> null
	DataType.DEGREES -> null
	DataType.LATITUDE -> null
	DataType.LONGITUDE -> null
	DataType.LOCATION -> null
	DataType.TIME -> null
	DataType.PARTS -> null
}

/**
 * Smart casts select the typed overloads below. Mixed kinds, or kinds other than GridPart and
 * CompassPart, return false.
 */
fun Part.hasSameConfigurationAs(other: Part): Boolean = this is GridPart && other is GridPart && this.hasSameConfigurationAs(other)
		|| this is CompassPart && other is CompassPart && this.hasSameConfigurationAs(other)

/**
 * Only the row count and the first row's column count are compared, not cell contents.
 */
fun GridPart.hasSameConfigurationAs(other: GridPart): Boolean = rows.size == other.rows.size && row1Cols.size == other.row1Cols.size

/**
 * Buttons are compared by action alone. Two absent buttons match, and so do an absent button and
 * one whose action is null.
 */
fun CompassPart.hasSameConfigurationAs(other: CompassPart): Boolean = primary == other.primary
		&& blue == other.blue
		&& red == other.red
		&& background == other.background
		&& angularGrid == other.angularGrid
		&& radialGrid == other.radialGrid
		&& pieCut == other.pieCut
		&& rotateBackground == other.rotateBackground
		&& buttonTopLeft?.action == other.buttonTopLeft?.action
		&& buttonTopRight?.action == other.buttonTopRight?.action
		&& buttonBottomLeft?.action == other.buttonBottomLeft?.action
		&& buttonBottomRight?.action == other.buttonBottomRight?.action
