/*
 * Extension properties and functions on Meteo that turn its stored fields into display text, a
 * per-record GRIB file location, a selectability check, map bounds and a download size estimate.
 * gribFile is the shared hub: isSelectable, isFresh, formatInfoLine1 and formatInfoLine2 all look
 * at that file's existence, length or modification time. The sourceEnum setter writes several
 * source-derived fields at once. The display formatters build a list of optional parts, drop the
 * null ones and join the rest, so a missing field simply disappears from the text.
 */
package com.fenletix.logbook.feature.meteo.realm

import android.content.Context
import com.fenletix.android.fs.entityFile
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.support.formatKI
import com.fenletix.android.support.formatSI
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.support.ucfirst
import com.fenletix.logbook.feature.meteo.DEFAULT_ZOOM_MAX
import com.fenletix.logbook.feature.meteo.DEFAULT_ZOOM_MIN
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.MeteoGroup
import com.fenletix.logbook.feature.meteo.model.MeteoSource
import java.io.File
import java.util.Date
import kotlin.math.abs

const val MIN_FILE_SIZE = 0L

/**
 * False when url is null, does not parse as a URI or has no path; true only when the path starts
 * with that prefix.
 */
val Meteo.isDynamic
    get() = url?.toUriOrNull()?.path?.startsWith("/api/client/meteo/") == true

/**
 * The getter returns the first MeteoSource whose source string equals this record's source, or
 * null. Setting null clears all four copied fields.
 */
var Meteo.sourceEnum
    get() = MeteoSource.values().firstOrNull { it.source == source }
    set(value) {
        source = value?.source
        models = value?.model
        updateInterval = value?.updateInterval
        attribution = value?.attribution
    }


/**
 * Needs a GRIB file longer than MIN_FILE_SIZE bytes, and no running or incomplete
 * ItemProcessingWorker job whose id matches this record's id.
 */
fun Meteo.isSelectable(context: Context): Boolean =
    this.gribFile(context)?.let { it.exists() && it.length() > MIN_FILE_SIZE } == true &&
            ItemProcessingWorker.Running.none(context) { processId -> processId.uuid == id?.toUUID() } &&
            ItemProcessingWorker.Incomplete.none(context) { processId -> processId == id?.toUUID() }


/**
 * The file is keyed by originId rather than id. The application context is used when there is one,
 * so the path does not depend on the calling component.
 */
fun Meteo.gribFile(context: Context, extension: String = "grb"): File? =
    (context.applicationContext ?: context).entityFile("Meteo", originId.toUUID(), extension = extension)

fun Meteo.formatTitle(context: Context): String =
    listOf(name, grid?.formatSI()?.let { "$it${context.getString(R.string.metres)} ${context.getString(R.string.grid)}" })
        .filterNotNull().joinToString(", ")

/**
 * The third part is chosen by an elvis chain. With a lastUpdate and a GRIB file older than it, the
 * part reads "update available". With a lastUpdate otherwise, it reads "last update". With no
 * lastUpdate, the expiry is shown as "valid until": the file's modification time plus
 * forecastInterval minutes, so 4320 adds 259,200,000 ms, which is three days.
 */
fun Meteo.formatInfoLine1(context: Context, lastUpdate: Date?): String =
    listOf(
        "${context.getString(R.string.zoom).ucfirst()}: ${zoomMin ?: DEFAULT_ZOOM_MIN} - ${zoomMax ?: DEFAULT_ZOOM_MAX}",
        updateInterval?.formatInterval(context)?.let { "${context.getString(R.string.update_every)} $it" },
        when {
            // isFresh gives null when there is no file. `!= false` treats that like fresh, so the
            // chain falls through to "last update".
            lastUpdate == null || isFresh(context, lastUpdate) != false -> null
            else -> lastUpdate.format(
                offset = currentTimeZoneOffset(),
                decoration = Decoration.DATE_TIME_SHORT
            )?.let { "${context.getString(R.string.update_available)}: $it" }
        } ?: lastUpdate?.format(
            offset = currentTimeZoneOffset(),
            decoration = Decoration.DATE_TIME_SHORT
        )?.let { "${context.getString(R.string.last_update)}: $it" }
        ?: gribFile(context)?.let { file -> forecastInterval?.let { Date(file.lastModified() + (it * 60L * 1000L)) } }
            ?.format(
                offset = currentTimeZoneOffset(),
                decoration = Decoration.DATE_TIME_SHORT
            )?.let { "${context.getString(R.string.valid_until)}: $it" }
    )
        .filterNotNull().filter { it.isNotBlank() }
        .joinToString(", ")

/**
 * The size part only appears when the GRIB file exists on disk.
 */
fun Meteo.formatInfoLine2(context: Context): String =
    listOf(
        attribution,
        gribFile(context)?.takeIf { it.exists() }?.length()?.formatKI()
    )
        .filterNotNull().joinToString(", ")

/**
 * The source and the comma-joined details are joined with ": ". Model separators become spaces.
 * forecastInterval is in minutes and is divided by 1440 with integer division, so 4320 gives "3"
 * and 1000 gives "0". If nothing is left, the localized "none" string is returned.
 */
fun Meteo.formatDropdown(context: Context): String =
    listOf(
        source,
        listOf(
            name,
            models?.split(',', ';', '|', ' ')?.joinToString(" "),
            grid?.formatSI()?.let { "$it${context.getString(R.string.metres)} ${context.getString(R.string.grid)}" },
            forecastInterval?.let { it / 1440 }?.let {
                listOf(
                    "$it",
                    context.resources.getQuantityString(R.plurals.unit_day, it),
                    context.getString(R.string.forecast)
                ).joinToString(" ")
            }
        ).filterNotNull().takeIf { it.isNotEmpty() }?.joinToString(", ")
    )
        .filterNotNull().joinToString(": ").let { result ->
            if (result.isEmpty()) context.getString(R.string.none) else result
        }

/**
 * Null when the file is absent. Otherwise true if the file was modified at or after lastUpdate.
 */
private fun Meteo.isFresh(context: Context, lastUpdate: Date): Boolean? =
    this.gribFile(context)?.takeIf { it.exists() }?.let { it.lastModified() >= lastUpdate.time }


/**
 * Steps minutes up to hours, then to days, with truncating division and strict comparisons. 90
 * becomes 1 hour, 1500 becomes 25 hours and then 1 day, 60 stays 60 minutes, and 1440 stays 24
 * hours.
 */
private fun Number.formatInterval(context: Context): String {
    val units = listOf(R.plurals.unit_minute, R.plurals.unit_hour, R.plurals.unit_day)
    var value = this.toInt()
    var i = 0
    if (value > 60) {
        i++
        value /= 60
    }
    if (value > 24) {
        i++
        value /= 24
    }
    return "$value ${context.resources.getQuantityString(units[i], value)}"
}

fun Meteo.toGroup() = MeteoGroup(
    source = source,
    models = models,
    stepInterval = stepInterval,
    forecastInterval = forecastInterval
)

/**
 * Each `return null` leaves the whole function, so any missing coordinate yields no bounds.
 */
fun Meteo.toLatLngBounds(): LatLngBounds? = run {
    LatLngBounds(
        LatLng(latStart ?: return null, lngStart ?: return null),
        LatLng(latEnd ?: return null, lngEnd ?: return null)
    )
}

/**
 * Null if the bounds, a known source, grid, step or forecast is missing.
 */
fun Meteo.estimatedSize(): Long? = run {
    estimatedSize(
        toLatLngBounds() ?: return null,
        sourceEnum ?: return null,
        grid ?: return null,
        stepInterval ?: return null,
        forecastInterval ?: return null,
    )
}

// Covered area as a share of the whole 360 x 180 degree grid, scaled by grid, number of steps and source size
fun estimatedSize(
    bounds: LatLngBounds,
    source: MeteoSource,
    grid: Double,
    step: Int,
    forecast: Int
): Long {
    val (start, end) = bounds
    // forecast / step is integer division, so 100 / 30 counts 3 steps. Example: 10° × 20° = 200 /
    // 64800 ≈ 0.00309, divided by grid 0.5 ≈ 0.00617, times 4320 / 180 = 24 ≈ 0.148, times the
    // source coefficient.
    return (abs(end.latitude - start.latitude) * abs(end.longitude - start.longitude) / 64800 / grid * (forecast / step) * source.sizeCoefficientBytes).toLong()
}
