/*
 * Joins the sails' localized names into one comma-separated string.
 */
package com.fenletix.logbook.support

import android.content.Context

import com.fenletix.logbook.model.enums.Sail

fun Iterable<Sail>.format(context: Context) = this.map { context.getString(it.nameId) }.joinToString(", ")
