/*
 * Converts sensor readings and NMEA sentences into keys, priorities, positions and SparseIntArray
 * forms, dropping or NaN-filling non-finite numbers. It also picks which readings per sensor reach
 * a listener.
 */
package com.fenletix.android.sensors

import android.util.SparseIntArray

import androidx.core.util.keyIterator

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.SensorData

import net.sf.marineapi.nmea.sentence.RPMSentence
import net.sf.marineapi.nmea.sentence.Sentence

/**
 * Talker GP with sentence GGA gives GPGGA. RPM sentences also append their id, so RPM sentences
 * that differ by id get separate keys.
 */
internal val Sentence.key: String
	get() = "${talkerId.name}$sentenceId${if (this is RPMSentence) id.toString() else ""}"

/**
 * Lower wins: the source ordinal, except that NMEA true-wind readings rank last when
 * ignoreNmeaTrueWind is set.
 */
fun SensorData.priority(ignoreNmeaTrueWind: Boolean = false) =
		if (ignoreNmeaTrueWind && listOf(Sensor.TWA, Sensor.TWD_MAGNETIC, Sensor.TWD_TRUE, Sensor.TWS).contains(sensor)
				&& source == DataSource.NMEA) Int.MAX_VALUE
		else source.ordinal

fun SensorData.toValue() = values.firstOrNull()

/**
 * For example, [1.0, NaN, 3.0] gives null, and [1.0, 2.0, NaN] gives LatLng(1.0, 2.0).
 */
internal fun DoubleArray.toLatLng() = if (size < 2) null else
	toList()
			.subList(0, 2)
			.filterNot { it.isInfinite() || it.isNaN() }
			.takeIf { it.size == 2 }
			?.let { LatLng(it[0], it[1]) }

fun SensorData.toLatLng() = values.toLatLng()

/**
 * The third value becomes null if it is absent or non-finite; the fourth is kept as its raw bits.
 */
internal fun DoubleArray.toLocation() = toLatLng()?.let {
	Triple(it, getOrNull(2)?.takeUnless(Double::isInfinite)?.takeUnless(Double::isNaN),
			getOrNull(3)?.toRawBits())
}

fun SensorData.toLocation() = values.toLocation()

/**
 * For example, [1.7, NaN, -2.9] gives {0:1, 2:-2}, since toInt truncates toward zero.
 */
internal fun DoubleArray.toSparseIntArray(): SparseIntArray {
	val array = SparseIntArray()
	forEachIndexed { index, value ->
		if (!value.isInfinite() && !value.isNaN()) {
			array.put(index, value.toInt())
		}
	}
	return array
}

/**
 * For example, {0:1, 2:5} gives [1.0, NaN, 5.0]; an empty array still gives [NaN], because maxKey
 * starts at 0.
 */
internal fun SparseIntArray.toDoubleArray(): DoubleArray {
	var maxKey = 0
	keyIterator().forEach { if (maxKey < it) maxKey = it }
	return DoubleArray(maxKey + 1).apply {
		indices.forEach { set(it, Double.NaN) }
		keyIterator().forEach {
			set(it, this@toDoubleArray.get(it).toDouble())
		}
	}
}

/**
 * Picks per sensor what a listener gets: SENSOR_PRIORITY the reading of the best source (see
 * priority), LATEST the newest reading, ALL every reading.
 */
internal fun List<SensorData>.selectBy(select: NmeaService.Select, ignoreNmeaTrueWind: Boolean = false): List<SensorData> =
	when (select) {
		// On a priority tie, the earliest reading in list order is kept.
		NmeaService.Select.SENSOR_PRIORITY -> groupBy { it.sensor }.values.mapNotNull { it.minByOrNull { reading -> reading.priority(ignoreNmeaTrueWind) } }
		NmeaService.Select.LATEST -> groupBy { it.sensor }.values.mapNotNull { it.maxByOrNull { reading -> reading.timestamp } }
		NmeaService.Select.ALL -> this
	}
