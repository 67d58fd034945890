/*
 * Holds one reading: a sensor, its values, a timestamp and a source. equals and hashCode are
 * written out because the generated ones would compare the DoubleArray by reference. contentEquals
 * and contentHashCode compare it element by element, which keeps the two consistent.
 */
package com.fenletix.android.sensors.data

data class SensorData(val sensor: Sensor,
                      val values: DoubleArray,
                      val timestamp: Long,
                      val source: DataSource) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as SensorData
		if (sensor != other.sensor) return false
		if (!values.contentEquals(other.values)) return false
		if (timestamp != other.timestamp) return false
		if (source != other.source) return false
		return true
	}

	override fun hashCode(): Int {
		var result = sensor.hashCode()
		result = 31 * result + values.contentHashCode()
		result = 31 * result + timestamp.hashCode()
		result = 31 * result + source.hashCode()
		return result
	}
}
