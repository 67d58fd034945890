/*
 * Turns location, altitude, heading and speed callbacks into one call shape: a sensor tag, an
 * array of doubles and a data source, all passed to the contribute function. Missing optional
 * values become NaN, so each array index keeps the same meaning. No state is kept between calls.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor

/**
 * Each callback suspends until contribute returns.
 */
class NmeaLocationListener(val contribute: suspend (Sensor, DoubleArray, DataSource) -> Unit) : LocationListener {

  override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
    // Index 3 holds the timestamp's bit pattern, not its numeric value, so a reader must call
    // toRawBits on it to get the Long back.
    contribute(Sensor.LOC, doubleArrayOf(
      /*0*/ location.latitude,
      /*1*/ location.longitude,
      /*2*/ accuracy ?: Double.NaN,
      /*3*/ Double.fromBits(time) // raw bits of the timestamp, keeps the full long value
    ), dataSource)
  }

  /**
   * This overload takes no dataSource and always reports DataSource.SENSOR, extending the LOC
   * layout with speed at index 4 and heading at 5.
   */
  override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, speed: Double?, heading: Double?) {
    contribute(Sensor.LOC_FULL, doubleArrayOf(
      /*0*/ location.latitude,
      /*1*/ location.longitude,
      /*2*/ accuracy ?: Double.NaN,
      /*3*/ Double.fromBits(time), // raw bits of the timestamp, keeps the full long value
      /*4*/ speed ?: Double.NaN,
      /*5*/ heading ?: Double.NaN
    ), DataSource.SENSOR)
  }

  override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
    contribute(Sensor.ALT, doubleArrayOf(altitude), dataSource)
  }

  override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
    // POSITIONING maps to course-over-ground tags and WATER to heading tags.
    when (reference) {
      Reference.POSITIONING ->
        when (to) {
          Heading.TRUE -> contribute(Sensor.COG_TRUE, doubleArrayOf(heading), dataSource)
          Heading.MAGNETIC -> contribute(Sensor.COG_MAGNETIC, doubleArrayOf(heading), dataSource)
        }
      Reference.WATER ->
        when (to) {
          Heading.TRUE -> contribute(Sensor.HDG_TRUE, doubleArrayOf(heading), dataSource)
          Heading.MAGNETIC -> contribute(Sensor.HDG_MAGNETIC, doubleArrayOf(heading), dataSource)
        }
    }
  }

  override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
    when (reference) {
      Reference.POSITIONING -> contribute(Sensor.SOG, doubleArrayOf(speed), dataSource)
      Reference.WATER -> contribute(Sensor.STW, doubleArrayOf(speed), dataSource)
    }
  }
}
