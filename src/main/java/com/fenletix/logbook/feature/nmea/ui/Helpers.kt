/*
 * Builds a compact sensor label with a lowered subscript for its source.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/** Sensor name prefix with the data source (or the name's second part) as a subscript. */
fun Sensor.toDisplay(dataSource: DataSource? = null): AnnotatedString {
    val parts = name.split("_")
    val main = parts.first()
    // A given data source supplies the first four characters of its name, lowercased. Otherwise
    // the first letter of the second name part is used, unless that part is "TRUE" or absent. For
    // example, "SPEED_WATER" shows SPEED with subscript w.
    val piece = dataSource?.name?.substring(0, 4)?.lowercase()
        ?: parts.getOrNull(1)?.takeIf { it != "TRUE" }?.lowercase()?.firstOrNull()?.toString()
    return buildAnnotatedString {
        append(main)
        if (piece != null) withStyle(SpanStyle(baselineShift = BaselineShift.Subscript)) { append(piece) }
    }
}
