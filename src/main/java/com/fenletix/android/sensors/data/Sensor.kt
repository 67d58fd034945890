/*
 * Defines sensor kinds, each pairing a name with a DataType, and keeps a registry of every Sensor
 * built. The init block appends each new instance to the companion's list, so the constants below
 * register themselves in declaration order when the companion is first initialized. Because this
 * is a data class, two sensors with the same name and type are equal, yet both are still added to
 * the list.
 */
package com.fenletix.android.sensors.data

import com.fenletix.android.units.DataType

data class Sensor(val name: String, val dataType: DataType) {
	init {
		sensorsInternal += this
	}

	/**
	 * Returns just the name instead of the generated data-class text.
	 */
	override fun toString(): String = name

	companion object {
		/**
		 * Must stay declared above the constants: companion properties initialize top to bottom,
		 * and each constant's init block writes to this list.
		 */
		private val sensorsInternal = mutableListOf<Sensor>()

		/**
		 * A read-only view of the same mutable list, so a Sensor built later also appears here.
		 */
		val sensors: List<Sensor>
			get() = sensorsInternal

		val ACC = Sensor("ACC", DataType.SMALL_DISTANCE)
		val AH = Sensor("AH", DataType.PLAIN)
		val AIR = Sensor("AIR", DataType.TEMP)
		val ALT = Sensor("ALT", DataType.SMALL_DISTANCE)
		val AWA = Sensor("AWA", DataType.ANGLE)
		val AWD_TRUE = Sensor("AWD_TRUE", DataType.DEGREES)
		val AWD_MAGNETIC = Sensor("AWD_MAGNETIC", DataType.DEGREES)
		val AWS = Sensor("AWS", DataType.SPEED)
		val BAR = Sensor("BAR", DataType.PRESSURE)
		val BRG = Sensor("BRG", DataType.DEGREES)
		val COG_TRUE = Sensor("COG_TRUE", DataType.DEGREES)
		val COG_MAGNETIC = Sensor("COG_MAGNETIC", DataType.DEGREES)
		val DP = Sensor("DP", DataType.TEMP)
		val DPT = Sensor("DPT", DataType.SMALL_DISTANCE)
		val DST = Sensor("DST", DataType.DISTANCE)
		val ETA = Sensor("ETA", DataType.TIME)
		val ETE = Sensor("ETE", DataType.TIME)
		val HDG_TRUE = Sensor("HDG_TRUE", DataType.DEGREES)
		val HDG_MAGNETIC = Sensor("HDG_MAGNETIC", DataType.DEGREES)
		val LAT = Sensor("LAT", DataType.LATITUDE)
		val LNG = Sensor("LNG", DataType.LONGITUDE)
		val LOC = Sensor("LOC", DataType.LOCATION)
		val LOC_FULL = Sensor("LOC_FULL", DataType.NONE)
		val LOG_TRIP = Sensor("LOG_TRIP", DataType.DISTANCE)
		val LOG_TOTAL = Sensor("LOG_TOTAL", DataType.DISTANCE)
		val RH = Sensor("RH", DataType.PERCENT)
		val RNG = Sensor("RNG", DataType.DISTANCE)
		val RPM = Sensor("RPM", DataType.RPM)
		val SOG = Sensor("SOG", DataType.SPEED)
		val SST = Sensor("SST", DataType.SPEED)
		/**
		 * The constant is STW, but its registered name is "SPEED", which toString, equality and
		 * hashCode use.
		 */
		val STW = Sensor("SPEED", DataType.SPEED)//MAJOR: STW
		val TKE = Sensor("TKE", DataType.NONE)
		val TRG = Sensor("TRG", DataType.LOCATION)
		val TRK = Sensor("TRK", DataType.NONE)
		val TTG = Sensor("TTG", DataType.TIME)
		val TWA = Sensor("TWA", DataType.ANGLE)
		val TWD_TRUE = Sensor("TWD_TRUE", DataType.DEGREES)
		val TWD_MAGNETIC = Sensor("TWD_MAGNETIC", DataType.DEGREES)
		val TWS = Sensor("TWS", DataType.SPEED)
		val VAR = Sensor("VAR", DataType.DEGREES)
		val VMG = Sensor("VMG", DataType.SPEED)
		val XTE = Sensor("XTE", DataType.PLAIN)
	}
}
