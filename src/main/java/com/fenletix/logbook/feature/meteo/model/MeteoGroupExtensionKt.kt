/*
 * Turns a MeteoGroup into one comma-separated title for display, using localized plural resources.
 */
package com.fenletix.logbook.feature.meteo.model

import android.content.Context

import com.fenletix.logbook.feature.meteo.R

/**
 * Null parts are dropped and models has its separators replaced by spaces. Intervals are in
 * minutes and become whole hours or days by integer division, so a stepInterval of 90 gives 1 and
 * a forecastInterval of 4320 gives 3.
 */
fun MeteoGroup.formatTitle(context: Context) =
        listOf(source, models?.split(',', ';', '|', ' ')?.joinToString(" "),
                stepInterval?.let { minutes -> listOf((minutes / 60).toString(),
                        context.resources.getQuantityString(R.plurals.unit_hour, minutes / 60),
                        context.resources.getQuantityString(R.plurals.step, 2))
                        .joinToString(" ") }, forecastInterval?.let { minutes -> listOf((minutes / 60 / 24).toString(),
                context.resources.getQuantityString(R.plurals.unit_day, minutes / 60 / 24),
                context.getString(R.string.forecast))
                .joinToString(" ") })
                .filterNotNull()
                .joinToString(", ")
