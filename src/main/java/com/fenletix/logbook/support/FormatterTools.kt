/*
 * Extension functions turn nullable readings, booleans and engine speed into display strings for
 * log entries. Each one reads a Decoration to decide whether a unit suffix and a not-available
 * text are fetched from the Context. It then hands the value, a pattern and those two strings to
 * the shared format helper. Measurement formatters first pass the value through the source unit's
 * convertToOrNull, with the target unit read from UnitPreferences. Callers must therefore supply
 * values in the default unit (nautical miles, meters, knots, atmospheres or Celsius) unless they
 * name another.
 */
package com.fenletix.logbook.support

import android.content.Context
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.degreesUnit
import com.fenletix.android.commons.support.degreesUnitNa
import com.fenletix.android.commons.support.distanceUnit
import com.fenletix.android.commons.support.distanceUnitNa
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.gccmUnit
import com.fenletix.android.commons.support.gccmUnitNa
import com.fenletix.android.commons.support.lengthUnit
import com.fenletix.android.commons.support.lengthUnitNa
import com.fenletix.android.commons.support.percentUnit
import com.fenletix.android.commons.support.percentUnitNa
import com.fenletix.android.commons.support.pressureUnit
import com.fenletix.android.commons.support.pressureUnitNa
import com.fenletix.android.commons.support.smallDistanceUnit
import com.fenletix.android.commons.support.smallDistanceUnitNa
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.android.commons.support.speedUnitNa
import com.fenletix.android.commons.support.temperatureUnit
import com.fenletix.android.commons.support.temperatureUnitNa
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.TemperatureUnit
import com.fenletix.logbook.R

/**
 * An RPM of zero or below counts as missing. With PLAIN, format receives null for it. Otherwise
 * the result is the off text when naValue is set, or "" when it is not, so 0 or -5 without naValue
 * yields "".
 */
fun Int?.formatRpm(context: Context, decoration: Decoration) = when (decoration) {
    Decoration.PLAIN -> format(if (null == this || this <= 0) null else this, "###0")
    else -> {
        // The units and off strings are looked up only when the decoration asks for them, and null
        // is passed when it does not.
        val units = if (decoration.units) context.getString(R.string.rpm) else null
        val naValue = if (decoration.naValue) context.getString(R.string.log_entry_item_off) else null
        if (null != this && this > 0) format(this, "###0", units, naValue)
        else naValue ?: ""
    }
}

/**
 * Context may be null here, and a null context drops both the unit and not-available strings even
 * if the decoration requests them. No unit conversion is applied to degrees.
 */
fun Number?.formatDegrees(context: Context?, decoration: Decoration) =
        format(this, "000",
                units = if (decoration.units && context != null) context.degreesUnit() else null,
                naValue = if (decoration.naValue && context != null) context.degreesUnitNa() else null)

/**
 * The default source unit is nautical miles and the target is the Distance preference. A caller
 * holding meters must pass LengthUnit.METER, or the value is converted from the wrong unit.
 */
fun Number?.formatDistance(
        context: Context,
        decoration: Decoration,
        units: LengthUnit = LengthUnit.NAUTICAL_MILE
) = format(
        value = units.convertToOrNull(UnitPreferences.Distance.get(context), this),
        pattern = "0.00",
        units = if (decoration.units) context.distanceUnit() else null,
        naValue = if (decoration.naValue) context.distanceUnitNa() else null)

/**
 * Reads the separate DistanceSmall preference with meters as the default source, so it may pick a
 * different displayed unit from formatDistance.
 */
fun Number?.formatSmallDistance(
        context: Context,
        decoration: Decoration,
        units: LengthUnit = LengthUnit.METER
) = format(
        value = units.convertToOrNull(UnitPreferences.DistanceSmall.get(context), this),
        pattern = "0.00",
        units = if (decoration.units) context.smallDistanceUnit() else null,
        naValue = if (decoration.naValue) context.smallDistanceUnitNa() else null)

/**
 * Same shape as formatSmallDistance, but reads the Length preference instead.
 */
fun Number?.formatLength(
        context: Context,
        decoration: Decoration,
        units: LengthUnit = LengthUnit.METER
) = format(
        value = units.convertToOrNull(UnitPreferences.Length.get(context), this),
        pattern = "0.00",
        units = if (decoration.units) context.lengthUnit() else null,
        naValue = if (decoration.naValue) context.lengthUnitNa() else null)

/**
 * Unlike the other formatters, the speed preference lookup also receives the source unit, and the
 * context may be null. With a null context the unit and not-available strings are dropped, as in
 * formatDegrees.
 */
fun Number?.formatSpeed(
        context: Context?,
        decoration: Decoration,
        units: SpeedUnit = SpeedUnit.KNOTS
) = format(
        value = units.convertToOrNull(UnitPreferences.Speed.get(context, units), this),
        pattern = "#0.0",
        units = if (decoration.units && context != null) context.speedUnit() else null,
        naValue = if (decoration.naValue && context != null) context.speedUnitNa() else null)

/**
 * The default source unit is the standard atmosphere. The pattern has four optional fractional
 * places, more than any other formatter here.
 */
fun Number?.formatPressure(
        context: Context,
        decoration: Decoration,
        units: PressureUnit = PressureUnit.STANDARD_ATMOSPHERE
) = format(
        value = units.convertToOrNull(UnitPreferences.Pressure.get(context), this),
        pattern = "###0.####",
        units = if (decoration.units) context.pressureUnit() else null,
        naValue = if (decoration.naValue) context.pressureUnitNa() else null)

/**
 * No conversion is applied, so the value must already be the percentage to display.
 */
fun Number?.formatPercentage(context: Context, decoration: Decoration) =
        format(this, "###",
                units = if (decoration.units) context.percentUnit() else null,
                naValue = if (decoration.naValue) context.percentUnitNa() else null)

/**
 * The default source is Celsius, and the Temperature preference chooses the displayed scale.
 */
fun Number?.formatTemperature(
        context: Context,
        decoration: Decoration,
        units: TemperatureUnit = TemperatureUnit.CELSIUS
) = format(
        value = units.convertToOrNull(UnitPreferences.Temperature.get(context), this),
        pattern = "#0.0",
        units = if (decoration.units) context.temperatureUnit() else null,
        naValue = if (decoration.naValue) context.temperatureUnitNa() else null)

/**
 * Formatted as given, with no unit conversion, using the gccm unit strings.
 */
fun Number?.formatAbsoluteHumidity(context: Context, decoration: Decoration) =
        format(this, "#.##",
                units = if (decoration.units) context.gccmUnit() else null,
                naValue = if (decoration.naValue) context.gccmUnitNa() else null)

/**
 * Formats [Boolean] value.
 * - TRUE:  ok
 * - FALSE or null: failed
 */
fun Boolean?.format(context: Context) =
        context.getString(if (this == true) R.string.boolean_ok else R.string.boolean_failed)
