/*
 * Holds two preview compositions for Table4Angle2Direction. Each seeds a state map of sensor
 * readings and shows the table inside PreviewTableContext. The context and the table receive the
 * same map, and the table's onChange writes edits back into it, so an edited value reaches every
 * reader of the map on the next recomposition. The two previews differ in the variation sign, the
 * apparent angle, and whether AWD_TRUE or AWD_MAGNETIC is the target sensor.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Preview content for [Table4Angle2Direction] with true and magnetic directions. */
object `ComposableSingletons$Table4Angle2DirectionKt` {
    /**
     * The cast to a plain function type is unchecked because composableLambdaInstance returns a
     * composable lambda object, which is why UNCHECKED_CAST is suppressed.
     */
    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1408940732,
        tracked = false,
        block = @Composable {
            // remember keeps one map across recompositions; without it, each recomposition would
            // rebuild the map and discard edits made through onChange.
            val map = remember {
                // Keys join a sensor's string form and the NMEA source with a slash, the same
                // format onChange writes, so an edit overwrites the seeded entry instead of adding
                // a second one.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 90.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                Table4Angle2Direction(data = map,
                                      from = Sensor.AWA,
                                      to = Sensor.AWD_TRUE,
                                      editable = true,
                                      onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit

    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1537382432,
        tracked = false,
        block = @Composable {
            val map = remember {
                // These readings match the first preview except that VAR is -2.0 instead of 2.0
                // and AWA is 12.0 instead of 90.0.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to -2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 12.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                // AWD_MAGNETIC has no seeded entry here, while AWD_TRUE is seeded at 32.0.
                Table4Angle2Direction(data = map,
                                      from = Sensor.AWA,
                                      to = Sensor.AWD_MAGNETIC,
                                      editable = true,
                                      onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit
}
