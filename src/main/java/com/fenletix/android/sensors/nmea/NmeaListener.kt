/*
 * Declares one member: a non-suspending contribute function that takes a sensor, its values and
 * their source.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

interface NmeaListener {

    val contribute: (Sensor, DoubleArray, dataSource: DataSource) -> Unit

}
