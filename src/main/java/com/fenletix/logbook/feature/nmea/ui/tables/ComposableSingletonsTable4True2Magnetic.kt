/*
 * One preview reverses the magnetic-to-true case. It seeds COG_TRUE at 98.0 and VAR at 2.0, shows
 * Table4True2Magnetic from COG_TRUE to COG_MAGNETIC, and writes edits back into the same
 * remembered map.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Preview content for [Table4True2Magnetic]. */
object `ComposableSingletons$Table4True2MagneticKt` {
    @Suppress("PrivatePropertyName", "UNCHECKED_CAST")
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 619507692,
        tracked = false,
        block = @Composable {
            val map = remember {
                // Only the source reading and the variation are seeded; a COG_MAGNETIC entry
                // appears once something stores one, such as onChange.
                mutableStateMapOf<String, Double>(
                    "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 98.0,
                    "${Sensor.VAR}/${DataSource.NMEA}" to 2.0,
                )
            }
            // enabled = true keeps rows shown even when their key, here COG_MAGNETIC, is
            // not yet in the map.
            PreviewTableContext(data = map) {
                // The onChange key is built from the edited sensor plus NMEA, matching the seeded
                // keys, so editing COG_TRUE replaces its 98.0 entry rather than adding another.
                Table4True2Magnetic(data = map,
                                    from = Sensor.COG_TRUE,
                                    to = Sensor.COG_MAGNETIC,
                                    enabled = true,
                                    onChange = { sensor: Sensor, d: Double -> map["$sensor/${DataSource.NMEA}"] = d })
            }
        }
    ) as (Composer, Int) -> Unit
}
