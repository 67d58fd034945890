/*
 * Defines the map reference for the meteo download map and maps wind speeds to wind-barb marker
 * drawables.
 */
package com.fenletix.logbook.feature.meteo.ui

import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.units.SpeedUnit
import com.fenletix.logbook.feature.meteo.R

val MeteoDownloadMapReference = MapReference(false, "mapConcernFeatureMeteoDownload")

fun Double.toBarb(unit: SpeedUnit = SpeedUnit.KNOTS): Int {
    // The speed is first converted to knots. Each drawable covers a 5-knot band around its label:
    // for example, 9.3 knots falls in 7..12 and yields barb_10.
    val value = unit.convertTo(SpeedUnit.KNOTS, this)
    // Ranges are inclusive and share their ends, so a boundary such as 7.0 matches the earlier
    // branch (barb_05). Any speed above 62 knots falls through to barb_65.
    return when {
        value in 0.0..2.0 -> R.drawable.marker_flat_wind_barb_00
        value in 2.0..7.0 -> R.drawable.marker_flat_wind_barb_05
        value in 7.0..12.0 -> R.drawable.marker_flat_wind_barb_10
        value in 12.0..17.0 -> R.drawable.marker_flat_wind_barb_15
        value in 17.0..22.0 -> R.drawable.marker_flat_wind_barb_20
        value in 22.0..27.0 -> R.drawable.marker_flat_wind_barb_25
        value in 27.0..32.0 -> R.drawable.marker_flat_wind_barb_30
        value in 32.0..37.0 -> R.drawable.marker_flat_wind_barb_35
        value in 37.0..42.0 -> R.drawable.marker_flat_wind_barb_40
        value in 42.0..47.0 -> R.drawable.marker_flat_wind_barb_45
        value in 47.0..52.0 -> R.drawable.marker_flat_wind_barb_50
        value in 52.0..57.0 -> R.drawable.marker_flat_wind_barb_55
        value in 57.0..62.0 -> R.drawable.marker_flat_wind_barb_60
        else -> R.drawable.marker_flat_wind_barb_65
    }
}
