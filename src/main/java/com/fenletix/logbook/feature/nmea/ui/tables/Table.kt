/*
 * Renders NMEA calculation tables inside Compose columns. NmeaCalcTable splits the calculation
 * triple into two sensors and a type. It wraps its column scope and receiver DataContext in a
 * TableContext, then dispatches to the Table4 composable for that type. The data map, flag and
 * change callback pass through unchanged. PreviewTableContext builds the same kind of TableContext
 * from a DataContextImpl over a given map, so table content can be composed without an existing
 * DataContext.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.logbook.feature.nmea.ui.CalculationType
import com.fenletix.logbook.feature.nmea.ui.DataContext
import com.fenletix.logbook.feature.nmea.ui.DataContextImpl

@Composable
fun PreviewTableContext(data: SnapshotStateMap<String, Double>, content: @Composable TableContext.() -> Unit) {
    val context = DataContextImpl(data)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) { TableContext(this, context).content() }
}

@Composable
fun DataContext.NmeaCalcTable(
    data: SnapshotStateMap<String, Double>,
    calculation: Triple<Sensor, Sensor, CalculationType>,
    flag: Boolean,
    modifier: Modifier = Modifier,
    onChange: (Sensor, Double) -> Unit
) {
    val (sensor, otherSensor, type) = calculation
    Column(
        modifier = Modifier.then(modifier).testTag("TABLE"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The column scope comes from this@Column and the data access from the NmeaCalcTable
        // receiver.
        val context = TableContext(this@Column, this@NmeaCalcTable)
        // Restart the table's composition whenever the calculation changes
        key(sensor, otherSensor, type, calculation) {
            // Each type maps to exactly one Table4 composable, and every branch passes the same
            // arguments in the same order.
            when (type) {
                CalculationType.Apparent2True ->
                    context.Table4Apparent2True(data, sensor, otherSensor, flag, onChange)
                CalculationType.Angle2Direction ->
                    context.Table4Angle2Direction(data, sensor, otherSensor, flag, onChange)
                CalculationType.Direction2Angle ->
                    context.Table4Direction2Angle(data, sensor, otherSensor, flag, onChange)
                CalculationType.Magnetic2True ->
                    context.Table4Magnetic2True(data, sensor, otherSensor, flag, onChange)
                CalculationType.True2Magnetic ->
                    context.Table4True2Magnetic(data, sensor, otherSensor, flag, onChange)
            }
        }
    }
}
