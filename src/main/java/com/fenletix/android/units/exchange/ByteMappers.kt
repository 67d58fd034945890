/*
 * Gives each unit of each measurement kind a one-byte code, converts between enum values and those
 * codes in both directions, and turns a code widened to Int into a localized unit label. Each kind
 * owns its own run of codes: area uses 0x10–0x13, length 0x20–0x28, pressure 0x30–0x36, speed
 * 0x40–0x43, temperature 0x50–0x52, volume 0x60–0x67 and weight 0x70–0x73, so no code is shared
 * between kinds. The toByte functions are the single source of the mapping, because each
 * Byte-to-unit lookup searches its enum's entries through toByte, so changing a constant changes
 * both directions at once. Bytes already produced are read back only by matching these values, so
 * renumbering a constant breaks decoding of bytes written with the old value.
 */
package com.fenletix.android.units.exchange

import android.content.Context
import com.fenletix.android.units.AreaUnit
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.R
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.TemperatureUnit
import com.fenletix.android.units.VolumeUnit
import com.fenletix.android.units.WeightUnit

/**
 * Area codes open the 0x10 run. Keep every value distinct from the other runs, because toUnits
 * matches all kinds in one when and a repeated value would only ever reach its first branch.
 */
internal const val SUFFIX_SQUARE_METRES = 0x10.toByte()

internal const val SUFFIX_SQUARE_YARDS = 0x11.toByte()

internal const val SUFFIX_SQUARE_FEET = 0x12.toByte()

internal const val SUFFIX_SQUARE_INCHES = 0x13.toByte()

/**
 * The when has no else and must cover every AreaUnit entry, so adding an enum entry fails to
 * compile until it is given a code here.
 */
fun AreaUnit.toByte(): Byte = when (this) {
    AreaUnit.SQUARE_METER -> SUFFIX_SQUARE_METRES
    AreaUnit.SQUARE_YARD -> SUFFIX_SQUARE_YARDS
    AreaUnit.SQUARE_FOOT -> SUFFIX_SQUARE_FEET
    AreaUnit.SQUARE_INCH -> SUFFIX_SQUARE_INCHES
}

/**
 * Scans AreaUnit.entries and returns the one whose toByte equals this byte, so 0x12 gives
 * SQUARE_FOOT. A byte that matches no entry makes first throw NoSuchElementException instead of
 * returning a default.
 */
fun Byte.toAreaUnit(): AreaUnit = AreaUnit.entries.first { it.toByte() == this }

/**
 * Length codes form the 0x20 run and also serve distance, depth and wave height, since those
 * message fields are read back through toLengthUnit.
 */
internal const val SUFFIX_NAUTICAL_MILE = 0x20.toByte()

internal const val SUFFIX_MILE = 0x21.toByte()

internal const val SUFFIX_KILOMETER = 0x22.toByte()

internal const val SUFFIX_METER = 0x23.toByte()

internal const val SUFFIX_CENTIMETER = 0x24.toByte()

internal const val SUFFIX_MILLIMETER = 0x25.toByte()

internal const val SUFFIX_YARD = 0x26.toByte()

internal const val SUFFIX_FOOT = 0x27.toByte()

internal const val SUFFIX_INCH = 0x28.toByte()

fun LengthUnit.toByte(): Byte = when (this) {
    LengthUnit.NAUTICAL_MILE -> SUFFIX_NAUTICAL_MILE
    LengthUnit.MILE -> SUFFIX_MILE
    LengthUnit.KILOMETER -> SUFFIX_KILOMETER
    LengthUnit.METER -> SUFFIX_METER
    LengthUnit.CENTIMETER -> SUFFIX_CENTIMETER
    LengthUnit.MILLIMETER -> SUFFIX_MILLIMETER
    LengthUnit.YARD -> SUFFIX_YARD
    LengthUnit.FOOT -> SUFFIX_FOOT
    LengthUnit.INCH -> SUFFIX_INCH
}

/**
 * Uses the same linear lookup as the area version: 0x23 equals only METER's code, so METER is
 * returned after at most nine toByte calls.
 */
fun Byte.toLengthUnit(): LengthUnit = LengthUnit.entries.first { it.toByte() == this }

internal const val SUFFIX_ATMOSPHERE = 0x30.toByte()

internal const val SUFFIX_PASCAL = 0x31.toByte()

internal const val SUFFIX_HECTOPASCAL = 0x32.toByte()

internal const val SUFFIX_KILOPASCAL = 0x33.toByte()

internal const val SUFFIX_BAR = 0x34.toByte()

internal const val SUFFIX_MILLIBAR = 0x35.toByte()

internal const val SUFFIX_TORR = 0x36.toByte()

fun PressureUnit.toByte(): Byte = when (this) {
    PressureUnit.STANDARD_ATMOSPHERE -> SUFFIX_ATMOSPHERE
    PressureUnit.PASCAL -> SUFFIX_PASCAL
    PressureUnit.HECTOPASCAL -> SUFFIX_HECTOPASCAL
    PressureUnit.KILOPASCAL -> SUFFIX_KILOPASCAL
    PressureUnit.BAR -> SUFFIX_BAR
    PressureUnit.MILLIBAR -> SUFFIX_MILLIBAR
    PressureUnit.TORR -> SUFFIX_TORR
}

fun Byte.toPressureUnit(): PressureUnit = PressureUnit.entries.first { it.toByte() == this }

internal const val SUFFIX_KNOT = 0x40.toByte()

internal const val SUFFIX_KILOMETER_PER_HOUR = 0x41.toByte()

internal const val SUFFIX_MILE_PER_HOUR = 0x42.toByte()

internal const val SUFFIX_METER_PER_SECOND = 0x43.toByte()

fun SpeedUnit.toByte(): Byte = when (this) {
    SpeedUnit.KNOTS -> SUFFIX_KNOT
    SpeedUnit.KILOMETER_PER_HOUR -> SUFFIX_KILOMETER_PER_HOUR
    SpeedUnit.MILES_PER_HOUR -> SUFFIX_MILE_PER_HOUR
    SpeedUnit.METER_PER_SECOND -> SUFFIX_METER_PER_SECOND
}

/**
 * An unknown byte throws here as well; for example, 0x21 belongs to the length run, and speed
 * codes only span 0x40–0x43.
 */
fun Byte.toSpeedUnit(): SpeedUnit = SpeedUnit.entries.first { it.toByte() == this }

internal const val SUFFIX_CELSIUS = 0x50.toByte()

internal const val SUFFIX_FAHRENHEIT = 0x51.toByte()

internal const val SUFFIX_KELVIN = 0x52.toByte()

fun TemperatureUnit.toByte(): Byte = when (this) {
    TemperatureUnit.CELSIUS -> SUFFIX_CELSIUS
    TemperatureUnit.FAHRENHEIT -> SUFFIX_FAHRENHEIT
    TemperatureUnit.KELVIN -> SUFFIX_KELVIN
}

fun Byte.toTemperatureUnit(): TemperatureUnit = TemperatureUnit.entries.first { it.toByte() == this }

internal const val SUFFIX_LITER = 0x60.toByte()

internal const val SUFFIX_GALLON_US = 0x61.toByte()

internal const val SUFFIX_GALLON_UK = 0x62.toByte()

internal const val SUFFIX_PINT_US = 0x63.toByte()

internal const val SUFFIX_PINT_UK = 0x64.toByte()

internal const val SUFFIX_OUNCE_US = 0x65.toByte()

internal const val SUFFIX_OUNCE_UK = 0x66.toByte()

internal const val SUFFIX_MILLI_LITER = 0x67.toByte()

fun VolumeUnit.toByte(): Byte = when (this) {
    VolumeUnit.LITER -> SUFFIX_LITER
    VolumeUnit.GALLON_US -> SUFFIX_GALLON_US
    VolumeUnit.GALLON_UK -> SUFFIX_GALLON_UK
    VolumeUnit.PINT_US -> SUFFIX_PINT_US
    VolumeUnit.PINT_UK -> SUFFIX_PINT_UK
    VolumeUnit.FLUID_OUNCE_US -> SUFFIX_OUNCE_US
    VolumeUnit.FLUID_OUNCE_UK -> SUFFIX_OUNCE_UK
    VolumeUnit.MILLI_LITER -> SUFFIX_MILLI_LITER
}

/**
 * US and UK gallons, pints and fluid ounces each get their own code, so a decoded message keeps
 * which variant was chosen.
 */
fun Byte.toVolumeUnit(): VolumeUnit = VolumeUnit.entries.first { it.toByte() == this }

internal const val SUFFIX_KILOGRAM = 0x70.toByte()

internal const val SUFFIX_POUND = 0x71.toByte()

internal const val SUFFIX_OUNCE = 0x72.toByte()

internal const val SUFFIX_GRAM = 0x73.toByte()

fun WeightUnit.toByte(): Byte = when (this) {
    WeightUnit.KILOGRAMS -> SUFFIX_KILOGRAM
    WeightUnit.POUNDS -> SUFFIX_POUND
    WeightUnit.OUNCES -> SUFFIX_OUNCE
    WeightUnit.GRAM -> SUFFIX_GRAM
}

fun Byte.toWeightUnit(): WeightUnit = WeightUnit.entries.first { it.toByte() == this }

/**
 * Takes the code as an Int, so callers widen a unit byte with toInt first, and each branch
 * compares against the same constants widened the same way. The label comes from the app's string
 * resources for the context's configuration, and any value without a branch yields an empty
 * string, just as 0 does.
 */
fun Int.toUnits(context: Context): String = when (this) {
    0 -> "" // Unset
    // 1 selects the degree label and sits below the lowest family run at 0x10, so it cannot
    // collide with a unit code.
    1 -> context.getString(R.string.degree)
    SUFFIX_SQUARE_METRES.toInt() -> context.getString(R.string.square_metres)
    SUFFIX_SQUARE_YARDS.toInt() -> context.getString(R.string.square_yards)
    SUFFIX_SQUARE_FEET.toInt() -> context.getString(R.string.square_feet)
    SUFFIX_SQUARE_INCHES.toInt() -> context.getString(R.string.square_inches)
    SUFFIX_NAUTICAL_MILE.toInt() -> context.getString(R.string.nautical_miles)
    SUFFIX_MILE.toInt() -> context.getString(R.string.miles)
    SUFFIX_KILOMETER.toInt() -> context.getString(R.string.kilometres)
    SUFFIX_METER.toInt() -> context.getString(R.string.metres)
    SUFFIX_CENTIMETER.toInt() -> context.getString(R.string.centimetres)
    SUFFIX_MILLIMETER.toInt() -> context.getString(R.string.milimetres)
    SUFFIX_YARD.toInt() -> context.getString(R.string.yards)
    SUFFIX_FOOT.toInt() -> context.getString(R.string.feet)
    SUFFIX_INCH.toInt() -> context.getString(R.string.inches)
    SUFFIX_ATMOSPHERE.toInt() -> context.getString(R.string.atmospheres)
    SUFFIX_PASCAL.toInt() -> context.getString(R.string.pascal)
    SUFFIX_HECTOPASCAL.toInt() -> context.getString(R.string.hectopascal)
    SUFFIX_KILOPASCAL.toInt() -> context.getString(R.string.kilopascal)
    SUFFIX_BAR.toInt() -> context.getString(R.string.bar)
    SUFFIX_MILLIBAR.toInt() -> context.getString(R.string.millibar)
    SUFFIX_TORR.toInt() -> context.getString(R.string.torr)
    SUFFIX_KNOT.toInt() -> context.getString(R.string.knots)
    SUFFIX_KILOMETER_PER_HOUR.toInt() -> context.getString(R.string.kmh)
    SUFFIX_MILE_PER_HOUR.toInt() -> context.getString(R.string.mph)
    SUFFIX_METER_PER_SECOND.toInt() -> context.getString(R.string.mps)
    SUFFIX_CELSIUS.toInt() -> context.getString(R.string.degree_celsius)
    SUFFIX_FAHRENHEIT.toInt() -> context.getString(R.string.degree_fahrenheit)
    SUFFIX_KELVIN.toInt() -> context.getString(R.string.kelvin)
    SUFFIX_LITER.toInt() -> context.getString(R.string.litres)
    SUFFIX_GALLON_US.toInt() -> context.getString(R.string.gallons_us)
    SUFFIX_GALLON_UK.toInt() -> context.getString(R.string.gallons_uk)
    SUFFIX_PINT_US.toInt() -> context.getString(R.string.pints_us)
    SUFFIX_PINT_UK.toInt() -> context.getString(R.string.pints_uk)
    SUFFIX_OUNCE_US.toInt() -> context.getString(R.string.fluid_ounces_us)
    SUFFIX_OUNCE_UK.toInt() -> context.getString(R.string.fluid_ounces_uk)
    SUFFIX_MILLI_LITER.toInt() -> context.getString(R.string.milli_litres)
    SUFFIX_KILOGRAM.toInt() -> context.getString(R.string.kilos)
    SUFFIX_POUND.toInt() -> context.getString(R.string.pounds)
    SUFFIX_OUNCE.toInt() -> context.getString(R.string.ounces)
    SUFFIX_GRAM.toInt() -> context.getString(R.string.grams)
    // 160 has no named constant here and is matched as a literal to the gcm string.
    160 -> context.getString(R.string.gcm)
    else -> ""
}
