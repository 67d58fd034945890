/*
 * Joins the localized names of the sails into one comma-separated string, in iteration order.
 */
package com.fenletix.logbook.feature.trips.support

import android.content.Context

import com.fenletix.logbook.feature.trips.enums.Sail

fun Iterable<Sail>.format(context: Context): String = map { context.getString(it.nameId) }
        .joinToString(", ")
