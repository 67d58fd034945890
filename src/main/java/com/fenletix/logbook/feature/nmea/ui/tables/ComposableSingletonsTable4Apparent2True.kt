/*
 * Holds two previews for Table4Apparent2True that seed identical readings, including SOG at 5.2,
 * and differ only in the target sensor, TWD_TRUE or TWD_MAGNETIC. Each preview keeps its map in
 * remember and hands that same map to PreviewTableContext and to the table. It routes onChange
 * writes back into the map under the NMEA key, so edits survive recomposition and show up wherever
 * the map is read.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Preview content for [Table4Apparent2True] with true and magnetic directions. */
object `ComposableSingletons$Table4Apparent2TrueKt` {
    /**
     * key gives this lambda a fixed group identity, distinct from the one used by the second
     * preview in this object.
     */
    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1054784565,
        tracked = false,
        block = @Composable {
            val map = remember {
                // Unlike the Angle2Direction and Direction2Angle previews, this map also seeds SOG
                // at 5.2 alongside COG_TRUE at 98.0.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.SOG}/${DataSource.NMEA}" to 5.2,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 12.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                // The onChange lambda builds the key from whatever sensor it receives, so a write
                // for a sensor not seeded here adds a new NMEA entry to the map rather than
                // failing.
                Table4Apparent2True(data = map,
                                    from = Sensor.AWA,
                                    to = Sensor.TWD_TRUE,
                                    editable = true,
                                    onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit

    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1838309977,
        tracked = false,
        block = @Composable {
            val map = remember {
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.SOG}/${DataSource.NMEA}" to 5.2,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 12.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                // TWD_MAGNETIC has no seeded entry, while TWD_TRUE is seeded at 42.0; this target
                // is the only difference from the first preview.
                Table4Apparent2True(data = map,
                                    from = Sensor.AWA,
                                    to = Sensor.TWD_MAGNETIC,
                                    editable = true,
                                    onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit
}
