/*
 * Holds two previews for Table4Direction2Angle with identical seeded readings; both convert toward
 * AWA, one from AWD_TRUE and one from AWD_MAGNETIC. Each preview remembers a state map keyed by
 * sensor and NMEA source and passes it to both PreviewTableContext and the table. The table's
 * onChange stores edited values back in that map. Because AWD_MAGNETIC is not among the seeded
 * keys, the second preview starts with nothing stored for its source sensor.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Preview content for [Table4Direction2Angle] with true and magnetic directions. */
object `ComposableSingletons$Table4Direction2AngleKt` {
    /**
     * The suppressions cover the backtick property name and the unchecked cast from the composable
     * lambda object to a plain function type.
     */
    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 2083974076,
        tracked = false,
        block = @Composable {
            // The map is remembered so that values written by onChange persist between
            // recompositions of this preview.
            val map = remember {
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 12.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                // Here the table receives enabled rather than editable; the from sensor AWD_TRUE
                // is seeded at 32.0 and the to sensor AWA at 12.0.
                Table4Direction2Angle(data = map,
                                      from = Sensor.AWD_TRUE,
                                      to = Sensor.AWA,
                                      enabled = true,
                                      onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit

    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -50742048,
        tracked = false,
        block = @Composable {
            val map = remember {
                // The seeded map is the same as in the first preview; only the from sensor passed
                // to the table changes.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                    "${Sensor.AWA}/${DataSource.NMEA}" to 12.0,
                    "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0,
                    "${Sensor.AWS}/${DataSource.NMEA}" to 2.3,
                    "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 42.0,
                    "${Sensor.TWS}/${DataSource.NMEA}" to 3.3,
                )
            }
            PreviewTableContext(data = map) {
                // AWD_MAGNETIC has no key in the map, so enabled = true makes sure the row
                // is still shown.
                Table4Direction2Angle(data = map,
                                      from = Sensor.AWD_MAGNETIC,
                                      to = Sensor.AWA,
                                      enabled = true,
                                      onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit
}
