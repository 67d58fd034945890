/*
 * Converts instrument readings to and from a compact byte message. Encoding converts each value
 * from its base unit into the user's preferred unit, turns coordinates into thousandths of an arc
 * second, scales by the type's digit count and writes a 4-byte integer. Decoding divides by the
 * stored digit count and undoes the angle and coordinate steps, and it may store a coordinate
 * format in sensor preferences.
 */
package com.fenletix.android.feature.instruments.data

import android.content.Context
import com.fenletix.android.exchange.MessageType
import com.fenletix.android.exchange.toByteArray
import com.fenletix.android.exchange.toInt
import com.fenletix.android.sensors.data.SensorPreferences
import com.fenletix.android.sensors.data.toByte
import com.fenletix.android.sensors.data.toCoordinatesFormat
import com.fenletix.android.sensors.data.toDigits
import com.fenletix.android.sensors.data.toUnits
import com.fenletix.android.units.DataType
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.TemperatureUnit
import com.fenletix.android.units.UnitPreferences
import kotlin.math.abs

// Layout: type, count, then 7 bytes per instrument: id, 4-byte scaled value, digits, units.
fun InstrumentMessage.toByteArray(context: Context): ByteArray {
	// Two header bytes plus seven per instrument; the count is kept in one byte.
	val data = ByteArray(2 + instruments.size * 7)

	data[0] = MessageType.INSTRUMENT.value.toByte()
	data[1] = instruments.size.toByte()
	instruments.forEachIndexed { index, (instrument, input) ->
		var value = input
		val offset = index * 7 + 2
		data[offset] = instrument.toByte()
		val digits = instrument.dataType.toDigits(context)
		// The branch result replaces value through let; the types in the first arm pass through
		// unchanged.
		when (instrument.dataType) {
			DataType.NONE, DataType.PLAIN, DataType.ABSOLUTE_HUMIDITY, DataType.PERCENT, DataType.RPM, DataType.TIME,
			DataType.PARTS -> value
			DataType.ANGLE -> value % 360.0
			DataType.DEGREES -> abs(value % 360.0)
			DataType.TEMP -> TemperatureUnit.CELSIUS.convertTo(UnitPreferences.Temperature.get(context), value)
			DataType.SMALL_DISTANCE -> LengthUnit.METER.convertTo(UnitPreferences.DistanceSmall.get(context), value)
			DataType.SPEED -> SpeedUnit.KNOTS.convertTo(UnitPreferences.Speed.get(context), value)
			DataType.DISTANCE -> LengthUnit.NAUTICAL_MILE.convertTo(UnitPreferences.Distance.get(context), value)
			DataType.PRESSURE -> PressureUnit.STANDARD_ATMOSPHERE.convertTo(UnitPreferences.Pressure.get(context),
			                                                                value)
			// For example, 1.5 degrees becomes 1.5 × 3600 × 1000 = 5,400,000.
			DataType.LATITUDE, DataType.LONGITUDE, DataType.LOCATION -> value * 60.0 * 60.0 * 1000
		}.let {
			value = it
		}
		((value * StrictMath.pow(10.0, digits.toDouble())).toInt()).toByteArray().copyInto(data, offset + 1)
		// Storing the digit count lets the decoder undo the scaling, so 12.34 with 2 digits
		// travels as 1234.
		data[offset + 1 + 4] = digits.toByte()
		data[offset + 1 + 4 + 1] = instrument.dataType.toByte(context)
	}
	return data
}

fun ByteArray.toInstrumentMessage(context: Context): InstrumentMessage? {
	// Anything shorter than the header plus one entry yields null, so a message with zero
	// instruments never decodes.
	return if (this.size < 2 + 7) null
	else {
		var value: Double
		val size: Int = this[1].toInt()
		// The count byte is read signed, so negative counts are rejected, as are counts whose
		// entries would run past the end of the array.
		if (size < 0 || 2 + size * 7 > this.size) return null
		ArrayList<InstrumentValue>(size).apply {
			(0 until size).forEach {
				val offset = 2 + it * 7
				// Entries with an unrecognised id are skipped, so the list can end up shorter than
				// size.
				this@toInstrumentMessage[offset].toInstrument()?.let { instrument ->
					value = (this@toInstrumentMessage.toInt(offset + 1) /
							StrictMath.pow(10.0, this@toInstrumentMessage[offset + 1 + 4].toDouble()))
					// No unit conversion back: the value stays in the sender's unit, which the
					// units byte describes.
					when (instrument.dataType) {
						DataType.NONE, DataType.PLAIN, DataType.ABSOLUTE_HUMIDITY, DataType.DISTANCE,
						DataType.PERCENT, DataType.PRESSURE, DataType.RPM, DataType.SMALL_DISTANCE,
						DataType.SPEED, DataType.TEMP, DataType.TIME, DataType.PARTS -> value
						DataType.ANGLE -> value %= 360.0
						DataType.DEGREES -> value = abs(value % 360.0)
						// This is the inverse of the encoding, so 5,400,000 gives back 1.5.
						DataType.LATITUDE, DataType.LONGITUDE, DataType.LOCATION -> value = value / 60.0 / 60.0 / 1000
					}
					val units = this@toInstrumentMessage[offset + 1 + 4 + 1].toUnits(context)
					// This writes to preferences for every entry whose units byte maps to a
					// coordinate format.
					this@toInstrumentMessage[offset + 1 + 4 + 1].toCoordinatesFormat()?.let { format ->
						SensorPreferences.LocationFormat.set(context, format)
					}
					this@apply.add(
						InstrumentValue(instrument = instrument,
						                value = value,
						                units = units)
					)
				}
			}
		}.let { InstrumentMessage(instruments = it) }

	}
}
