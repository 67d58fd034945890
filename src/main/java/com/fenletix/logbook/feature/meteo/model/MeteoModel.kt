/*
 * Turns GRIB records into heat-map points and formatted readings for each weather model. getData
 * keeps the records of the model's parameters at one forecast time and takes the first parameter's
 * record as the grid. At every grid point it builds a map from code to value for the model's value
 * and direction functions. min, max and gradient are stated in stored units, like 95000 Pa for
 * pressure, while valueFormatter applies scale and offset only for display.
 */
package com.fenletix.logbook.feature.meteo.model

import android.content.Context
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import com.fenletix.logbook.feature.meteo.R
import java.util.Calendar
import mt.edu.um.cf2.jgribx.GribFile

/**
 * What the weather map shows from a GRIB file. [parameterCodes] are the GRIB parameters the model
 * reads (code and, for a parameter only used for the direction, the role "direction"); [value]
 * and [direction] derive the shown value and the direction (degrees) from the values of these
 * parameters at one grid point. [min], [max] and [gradient] (value to color, ARGB) scale the
 * heat map; values are stored in SI units (m/s, Pa, K, kg/m², %) and [scale]/[offset] turn them
 * into the shown unit.
 */
enum class MeteoModel(
	val nameId: Int,
	private val unitId: Int,
	val parameterCodes: List<Pair<String, String?>>,
	val min: Double,
	val max: Double,
	val gradient: List<Pair<Double, Int?>>,
	private val scale: Double = 1.0,
	private val offset: Double = 0.0,
	private val pattern: String = "0",
	private val value: (Map<String, Float>) -> Double?,
	private val direction: (Map<String, Float>) -> Double? = MeteoModel2
) {
	/**
	 * Speed is the magnitude of the UGRD and VGRD components; scale 1.943844 turns m/s into knots,
	 * so 10 m/s becomes 19.43844 before formatting.
	 */
	Wind(R.string.wind, R.string.knots, listOf("UGRD" to null, "VGRD" to null), 0.0, 30.0,
		listOf(0.0 to 0xFF6271B7.toInt(), 5.0 to 0xFF39A239.toInt(), 10.0 to 0xFFC2863E.toInt(), 15.0 to 0xFFC83D3D.toInt(), 20.0 to 0xFF9E3D9E.toInt(), 30.0 to 0xFF5A2D5A.toInt()),
		scale = 1.943844,
		value = { it.getMagnitudeOf("UGRD", "VGRD") },
		direction = { it.getDirectionOf("UGRD", "VGRD") }),
	/**
	 * The value is GUST alone; UGRD and VGRD are fetched only to give the direction.
	 */
	WindGust(R.string.gusts, R.string.knots, listOf("GUST" to null, "UGRD" to DIRECTION, "VGRD" to DIRECTION), 0.0, 40.0,
		listOf(0.0 to 0xFF6271B7.toInt(), 7.0 to 0xFF39A239.toInt(), 14.0 to 0xFFC2863E.toInt(), 21.0 to 0xFFC83D3D.toInt(), 28.0 to 0xFF9E3D9E.toInt(), 40.0 to 0xFF5A2D5A.toInt()),
		scale = 1.943844,
		value = { it["GUST"]?.toDouble() },
		direction = { it.getDirectionOf("UGRD", "VGRD") }),
	/**
	 * No direction function is given, so the default applies; scale 0.01 shows 101300 Pa as 1013
	 * hPa.
	 */
	Pressure(R.string.pressure, R.string.hectopascal, listOf("PRMSL" to null), 95000.0, 105000.0,
		listOf(95000.0 to 0xFF8E2B8E.toInt(), 99000.0 to 0xFF3B6CC4.toInt(), 101300.0 to 0xFF4CAF50.toInt(), 103000.0 to 0xFFE0B030.toInt(), 105000.0 to 0xFFC83D3D.toInt()),
		scale = 0.01,
		value = { it["PRMSL"]?.toDouble() }),
	/**
	 * Offset -273.15 shows Kelvin as Celsius, so 288.15 K reads as 15.
	 */
	Temperature(R.string.temperature, R.string.degree_celsius, listOf("TMP" to null), 243.15, 318.15,
		listOf(243.15 to 0xFF7E2EA0.toInt(), 263.15 to 0xFF3B6CC4.toInt(), 273.15 to 0xFF5FB4D9.toInt(), 288.15 to 0xFF4CAF50.toInt(), 303.15 to 0xFFE0B030.toInt(), 318.15 to 0xFFC83D3D.toInt()),
		offset = -273.15,
		value = { it["TMP"]?.toDouble() }),
	/**
	 * The 0.0 stop has a fully transparent color, so zero rain maps to no visible tint; pattern
	 * 0.0 asks for one decimal.
	 */
	Rain(R.string.rain, R.string.length_unit_mm, listOf("APCP" to null), 0.0, 20.0,
		listOf(0.0 to 0x00000000, 0.5 to 0xFF9EC8F0.toInt(), 2.0 to 0xFF3B6CC4.toInt(), 5.0 to 0xFF39A239.toInt(), 10.0 to 0xFFE0B030.toInt(), 20.0 to 0xFFC83D3D.toInt()),
		pattern = "0.0",
		value = { it["APCP"]?.toDouble() }),
	Clouds(R.string.clouds, R.string.percent, listOf("TCDC" to null), 0.0, 100.0,
		listOf(0.0 to 0x00000000, 50.0 to 0xFFB0B0B0.toInt(), 100.0 to 0xFF505050.toInt()),
		value = { it["TCDC"]?.toDouble() });

	fun units(context: Context): String = context.getString(unitId)

	/** Formats a [value] of this model (as stored, see the class) in its unit. */
	fun valueFormatter(context: Context, value: Double, decoration: Decoration): String =
		(value * scale + offset).format(pattern, if (decoration.units) " ${units(context)}" else null)

	/**
	 * The grid points of the records of [gribFile] at [forecastTime] on [level], each with this
	 * model's value and direction; null without file or forecast time, points without a value are
	 * left out.
	 */
	fun getData(gribFile: GribFile?, forecastTime: Calendar?, level: Pair<String?, Float?>?): Collection<ValuedLatLng<Pair<Double, Double>>>? {
		// Null here means missing input, unlike the empty list returned below when the grid
		// parameter has no record.
		if (gribFile == null || forecastTime == null) return null
		val codes = parameterCodes.map { it.first }
		// Times must match to the millisecond. The level filter applies only to the first
		// parameter, so the others are taken from any level. For each code only the first matching
		// record is kept.
		val records = gribFile.records
			.filter { it.parameter.code in codes && it.forecastTime.timeInMillis == forecastTime.timeInMillis }
			.filter { it.parameter.code != parameterCodes.first().first || level == null || (it.level?.code to it.level?.value) == level }
			.groupBy { it.parameter.code }
			.mapValues { it.value.first() }
		// If the first parameter has no record, the result is empty even when other parameters
		// have records.
		val grid = records[parameterCodes.first().first] ?: return emptyList()
		return grid.latitudes.asList().flatMap { latitude ->
			grid.longitudes.asList().mapNotNull { longitude ->
				val values = records.mapValues { it.value.getValue(latitude, longitude) }.filterValues { !it.isNaN() }
				// NaN samples are dropped first, so the lambdas see missing codes as null. A null
				// value skips the point and a null direction becomes 0.0. Longitude is wrapped
				// into -180 up to but not including 180, so 190 becomes -170.
				value(values)?.let { v ->
					ValuedLatLng(LatLng(latitude, ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0), v to (direction(values) ?: 0.0))
				}
			}
		}
	}
}

/** Role of a parameter only read for the direction. */
private const val DIRECTION = "direction"
