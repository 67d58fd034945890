/*
 * Converts data types and unit preferences to one-byte unit codes and reads those codes back as
 * unit labels or coordinate formats. It also gives the decimal places for each type.
 * DataType.toByte returns a fixed code or the code of the saved preference. Byte.toUnits matches
 * codes by range. Location and time codes fall in the 0x80 and 0x90 blocks, which have no label.
 */
package com.fenletix.android.sensors.data

import android.content.Context
import com.fenletix.android.units.DataType
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.UnitPreferences
import com.fenletix.android.units.exchange.toByte
import com.fenletix.android.units.exchange.toLengthUnit
import com.fenletix.android.units.exchange.toPressureUnit
import com.fenletix.android.units.exchange.toSpeedUnit
import com.fenletix.android.units.exchange.toTemperatureUnit

/**
 * Coordinate formats use codes 0x80 and 0x81. As a Byte these are negative, so toUnits builds its
 * ranges from toByte() bounds.
 */
fun CoordinatesFormat.toByte() = when (this) {
	CoordinatesFormat.DEG_MIN_SEC -> 0x80
	CoordinatesFormat.DEG_MIN -> 0x81
}.toByte()

/**
 * Reverses toByte by searching the entries in order. A byte with no match, such as 0x82, gives
 * null.
 */
fun Byte.toCoordinatesFormat() = CoordinatesFormat.entries.firstOrNull { it.toByte() == this }

fun DataType.toByte(context: Context): Byte = when (this) {
	DataType.NONE, DataType.PLAIN, DataType.PARTS -> 0x00
	DataType.ANGLE, DataType.DEGREES -> 0x01
	DataType.PERCENT -> 0x02
	DataType.RPM -> 0x03

	DataType.DISTANCE -> UnitPreferences.Distance.get(context).toByte()
	// Location types take their code from the coordinate-format preference, so their code is 0x80
	// or 0x81.
	DataType.LATITUDE, DataType.LONGITUDE, DataType.LOCATION -> SensorPreferences.LocationFormat.get(context).toByte()
	DataType.PRESSURE -> UnitPreferences.Pressure.get(context).toByte()
	DataType.SMALL_DISTANCE -> UnitPreferences.DistanceSmall.get(context).toByte()
	DataType.SPEED -> UnitPreferences.Speed.get(context).toByte()
	DataType.TEMP -> UnitPreferences.Temperature.get(context).toByte()
	DataType.TIME -> 0x90.toByte()
	DataType.ABSOLUTE_HUMIDITY -> 0xA0.toByte()
}

/** Resolves the unit label for a unit byte; coordinate and time formats have no label. */
fun Byte.toUnits(context: Context) = when (this) {
	0x01.toByte() -> context.getString(R.string.degree)
	0x02.toByte() -> context.getString(R.string.percent)
	0x03.toByte() -> context.getString(R.string.rpm)
	in 0x20.toByte()..0x2F.toByte() -> toLengthUnit().unit(context)
	in 0x30.toByte()..0x3F.toByte() -> toPressureUnit().unit(context)
	in 0x40.toByte()..0x4F.toByte() -> toSpeedUnit().unit(context)
	in 0x50.toByte()..0x5F.toByte() -> toTemperatureUnit().unit(context)
	in 0x80.toByte()..0x8F.toByte() -> null
	in 0x90.toByte()..0x9F.toByte() -> null
	// Only 0xA0 itself has the absolute-humidity label. The rest of the 0xA0 block falls to else
	// and gives null.
	0xA0.toByte() -> context.getString(R.string.gcm)
	else -> null
}

/**
 * Gives the number of decimal places. Only pressure depends on a preference: PASCAL gives 0 and
 * BAR gives 3.
 */
fun DataType.toDigits(context: Context) = when (this) {
	DataType.DISTANCE -> 1
	DataType.SMALL_DISTANCE -> 2

	DataType.TEMP -> 1
	DataType.ABSOLUTE_HUMIDITY -> 0
	DataType.SPEED -> 1
	DataType.PRESSURE -> {
		when (UnitPreferences.Pressure.get(context)) {
			PressureUnit.HECTOPASCAL, PressureUnit.MILLIBAR -> 1
			PressureUnit.PASCAL -> 0
			PressureUnit.KILOPASCAL, PressureUnit.TORR -> 2
			PressureUnit.STANDARD_ATMOSPHERE, PressureUnit.BAR -> 3
		}
	}

	DataType.NONE -> 0
	DataType.ANGLE -> 0
	DataType.PLAIN -> 0
	DataType.DEGREES -> 0
	DataType.PERCENT -> 0
	DataType.RPM -> 0
	DataType.LATITUDE,
	DataType.LONGITUDE,
	DataType.LOCATION -> 0

	DataType.TIME -> 0
	DataType.PARTS -> 0
}
