/*
 * Packs nullable measurements into three bytes for exchange and reads them back. Each encoder
 * converts a value from a fixed base unit into the unit set in the user's preferences. It then
 * scales the value by a per-unit multiplier, rounds it into a 16-bit field and appends the unit's
 * byte code. Each decoder reads that code, divides by the same multiplier and converts back to the
 * base unit, so both sides for one quantity must share the base unit and multiplier.
 */
package com.fenletix.android.units.exchange

import android.content.Context
import com.fenletix.android.exchange.to16bitInt
import com.fenletix.android.exchange.to16bitIntByteArray
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.units.AreaUnit
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.TemperatureUnit
import com.fenletix.android.units.UnitInterface
import com.fenletix.android.units.UnitPreferences
import com.fenletix.android.units.VolumeUnit
import com.fenletix.android.units.WeightUnit
import kotlin.math.roundToInt

/**
 * Checks the runtime type so that the enum's own toByte extension is chosen; any other
 * UnitInterface type throws NotImplementedError.
 */
fun UnitInterface<*>.toByte(): Byte = when (this) {
	is LengthUnit -> toByte()
	is PressureUnit -> toByte()
	is AreaUnit -> toByte()
	is SpeedUnit -> toByte()
	is TemperatureUnit -> toByte()
	is VolumeUnit -> toByte()
	is WeightUnit -> toByte()
	else -> throw NotImplementedError("${this::class.simpleName} does not implement toUnitInt() extension function!")
}

/**
 * The receiver only selects which enum type the byte is decoded into, and its own value is
 * ignored; the result is then cast to U.
 */
fun <U : UnitInterface<U>> UnitInterface<U>.fromByte(b: Byte): U = when (this) {
	is LengthUnit -> b.toLengthUnit()
	is PressureUnit -> b.toPressureUnit()
	is AreaUnit -> b.toAreaUnit()
	is SpeedUnit -> b.toSpeedUnit()
	is TemperatureUnit -> b.toTemperatureUnit()
	is VolumeUnit -> b.toVolumeUnit()
	is WeightUnit -> b.toWeightUnit()
	else -> throw NotImplementedError("${this::class.simpleName} does not implement fromByte(Int) extension function!")
} as U

/**
 * Example: a speed that converts to 12.345 in the preferred unit gives 1234.5 after the multiplier
 * of 100 and is rounded to 1235.
 */
private fun <U : UnitInterface<U>> toUnitBytes(
	value: Double?,
	context: Context,
	defaultUnit: U,
	unitPreference: Preferences<U>,
	multiplierProvider: U.() -> Double
): ByteArray {
	// The preferred unit is read at encode time and stored beside the value, so the decoder does
	// not need the sender's preferences.
	val ui = unitPreference.get(context)
	// 0xFFFF marks a missing value
	return (if (value != null) (defaultUnit.convertTo(ui, value) * multiplierProvider(ui)).roundToInt()
	else 65535).to16bitIntByteArray() + ui.toByte()
}


private fun <U : UnitInterface<U>> ByteArray.toUnitValue(
	offset: Int,
	defaultUnit: U,
	multiplierProvider: U.() -> Double
): Double? {
	// The unit code follows the two value bytes, so the array needs at least offset plus three
	// bytes.
	val ui = defaultUnit.fromByte(this[offset + 2])
	// Two 0xFF bytes are the marker for a missing value, so any encoded number with that bit
	// pattern also reads back as null.
	return if (this[offset] == (-1).toByte() && this[offset + 1] == (-1).toByte()) null
	else ui.convertTo(defaultUnit, (this.to16bitInt(offset) / multiplierProvider(ui)))

}

fun Double?.toDistanceBytes(context: Context): ByteArray {
	// A multiplier of 10 keeps one decimal of the distance in the preferred unit.
	return toUnitBytes(this, context, LengthUnit.NAUTICAL_MILE, UnitPreferences.Distance) { 10.0 }
}

fun ByteArray.toDistance(offset: Int = 0): Double? {
	return toUnitValue(offset, LengthUnit.NAUTICAL_MILE) { 10.0 }
}

/**
 * Example: 12.34 m stores as 123, while 1234 mm becomes 12.34, which rounds to 12 and reads back
 * as 1200 mm.
 */
val LengthUnit.depthMultiplier: Double
	get() = when (this) {
		LengthUnit.METER, LengthUnit.YARD -> 10.0
		LengthUnit.CENTIMETER -> 0.1
		LengthUnit.MILLIMETER -> 0.01
		else -> 1.0
	}

fun Double?.toDepthBytes(context: Context): ByteArray {
	return toUnitBytes(this, context, LengthUnit.METER, UnitPreferences.DistanceSmall, LengthUnit::depthMultiplier)
}

fun ByteArray.toDepth(offset: Int = 0): Double? {
	return toUnitValue(offset, LengthUnit.METER, LengthUnit::depthMultiplier)
}

val LengthUnit.waveHeightMultiplier: Double
	get() = when (this) {
		LengthUnit.METER, LengthUnit.YARD -> 10.0
		else -> 1.0
	}

fun Double?.toWaveHeightBytes(context: Context): ByteArray {
	return toUnitBytes(this, context, LengthUnit.METER, UnitPreferences.DistanceSmall, LengthUnit::waveHeightMultiplier)
}

fun ByteArray.toWaveHeight(offset: Int = 0): Double? {
	return toUnitValue(offset, LengthUnit.METER, LengthUnit::waveHeightMultiplier)
}

/**
 * Example: 1.0132 bar stores as 1013 and reads back as 1.013 bar; pascals are kept in steps of
 * ten.
 */
val PressureUnit.multiplier: Double
	get() = when (this) {
		PressureUnit.PASCAL -> 0.1
		PressureUnit.KILOPASCAL -> 100.0
		PressureUnit.HECTOPASCAL, PressureUnit.MILLIBAR, PressureUnit.TORR -> 1.0
		PressureUnit.STANDARD_ATMOSPHERE, PressureUnit.BAR -> 1000.0
	}

fun Double?.toPressureBytes(context: Context): ByteArray {
	return toUnitBytes(this, context, PressureUnit.STANDARD_ATMOSPHERE, UnitPreferences.Pressure, PressureUnit::multiplier)
}

fun ByteArray.toPressure(offset: Int = 0): Double? {
	return toUnitValue(offset, PressureUnit.STANDARD_ATMOSPHERE, PressureUnit::multiplier)
}

fun Double?.toSpeedBytes(context: Context): ByteArray {
	return toUnitBytes(this, context, SpeedUnit.KNOTS, UnitPreferences.Speed) { 100.0 }
}

fun ByteArray.toSpeed(offset: Int = 0): Double? {
	return toUnitValue(offset, SpeedUnit.KNOTS) { 100.0 }
}

fun Double?.toTemperatureBytes(context: Context): ByteArray {
	return toUnitBytes(this, context, TemperatureUnit.CELSIUS, UnitPreferences.Temperature) { 100.0 }
}

fun ByteArray.toTemperature(offset: Int = 0): Double? {
	return toUnitValue(offset, TemperatureUnit.CELSIUS) { 100.0 }
}
