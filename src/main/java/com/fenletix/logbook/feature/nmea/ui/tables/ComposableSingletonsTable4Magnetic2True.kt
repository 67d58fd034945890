/*
 * One preview seeds COG_MAGNETIC at 98.0 and VAR at 2.0 in a remembered state map. It shows
 * Table4Magnetic2True converting COG_MAGNETIC to COG_TRUE and stores edits back into the map under
 * the NMEA key.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Preview content for [Table4Magnetic2True]. */
object `ComposableSingletons$Table4Magnetic2TrueKt` {
    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1836277828,
        tracked = false,
        block = @Composable {
            val map = remember {
                // COG_TRUE is not seeded, so the map holds no target value until something writes
                // one under that sensor's key, such as onChange.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_MAGNETIC}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                )
            }
            PreviewTableContext(data = map) {
                // This table receives show rather than editable or enabled, with the same onChange
                // key format as the seeded entries.
                Table4Magnetic2True(data = map,
                                    from = Sensor.COG_MAGNETIC,
                                    to = Sensor.COG_TRUE,
                                    show = true,
                                    onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit
}
