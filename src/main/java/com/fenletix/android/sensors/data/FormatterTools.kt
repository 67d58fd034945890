/*
 * Turns a nullable raw reading into display text by choosing a formatter for the receiving
 * DataType, using the caller's Context and Decoration. Most types hand off to a unit object's
 * format. RPM, latitude, longitude and time use extension formatters instead.
 */
package com.fenletix.android.sensors.data

import android.content.Context
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.DataType
import com.fenletix.android.units.FractionUnit
import com.fenletix.android.units.HumidityUnit
import com.fenletix.android.units.Units
import com.fenletix.android.units.formatRpm
import com.fenletix.android.units.formatTime

@Deprecated("TODO [Refactor] Instruments, Sensors, DataTypes")
fun DataType.format(context: Context, value: Double?, decoration: Decoration) = when (this) {
    // Kotlin's toString on a null Double yields the text "null", so a missing plain value prints
    // that word.
    DataType.NONE,
    DataType.PLAIN -> value.toString()
    DataType.TEMP -> Units.temperature.format(context, value, decoration)
    DataType.ANGLE,
    DataType.DEGREES -> AngleUnit.DEGREES.format(context, value, decoration)
    DataType.SPEED -> Units.speedNautical.format(context, value, decoration)
    // toInt truncates toward zero, so 2999.9 formats as 2999 rpm, and a null value stays null.
    DataType.RPM -> value?.toInt().formatRpm(context, decoration)
    DataType.PERCENT -> FractionUnit.PERCENT.format(context, value, decoration)
    DataType.PRESSURE -> Units.pressure.format(context, value, decoration)
    DataType.DISTANCE -> Units.distanceNautical.format(context, value, decoration)
    DataType.SMALL_DISTANCE -> Units.distanceSmall.format(context, value, decoration)
    // PARTS and LOCATION always format to an empty string, whatever the value.
    DataType.PARTS -> ""

    DataType.LATITUDE -> value.formatLatitude(context = context, decoration = decoration)
    DataType.LONGITUDE -> value.formatLongitude(context = context, decoration = decoration)
    DataType.LOCATION -> ""


    DataType.ABSOLUTE_HUMIDITY -> HumidityUnit.ABSOLUTE.format(context, value, decoration)
    DataType.TIME -> value.formatTime(context = context, decoration = decoration)
}
