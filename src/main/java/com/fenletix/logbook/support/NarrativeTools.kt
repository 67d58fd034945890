/*
 * Maps a log entry's narrative string to its Narrative enum and derives the flag state, icon
 * bitmap and marker ids from it, treating ics_none as no icon.
 */
package com.fenletix.logbook.support

import android.content.Context
import android.graphics.Bitmap

import com.fenletix.android.commons.support.createBitmap
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.toNarrative
import com.fenletix.logbook.model.realm.LogEntry

val PATTERN_NARRATIVE_PARAM_SEPARATOR = Regex("],\\[")

fun LogEntry.narrativeEnum(): Narrative? = narrative?.toNarrative()

fun Narrative?.hasFlag(): Boolean = this != null && this.iconId != R.drawable.ics_none

/**
 * A null narrative, an ics_none icon or a null createBitmap result all fall back to the
 * ic_assignment bitmap.
 */
fun Narrative?.iconBitmap(context: Context): Bitmap? = this
    ?.iconId
    ?.let { if (it != R.drawable.ics_none) it else null }
    ?.let { context.createBitmap(it) }
    ?: context.createBitmap(R.drawable.ic_assignment)

/**
 * Yields nine copies of the icon id, or an empty array when there is no icon.
 */
fun Narrative?.markerIds() = this
    ?.iconId
    ?.let { if (it != R.drawable.ics_none) it else null }
    ?.let { intArrayOf(it, it, it, it, it, it, it, it, it) }
    ?: intArrayOf()
