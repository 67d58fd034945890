/*
 * Formats a yacht's name with its registration number and IMO. Each identifier gets a localized
 * prefix and is left out when blank. A separate helper picks the operator, or the owner when the
 * operator is blank.
 */
package com.fenletix.logbook.feature.trips.support

import android.content.Context

import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Yacht

/**
 * With neither identifier, only the name is returned. Otherwise the prefixed values follow in
 * parentheses, separated by commas.
 */
fun Yacht.displayName(context: Context): String = "$name${listOfNotNull(
        regno.takeIf { it.isNotBlank() }?.let { "${context.getString(R.string.yacht_registration_number_prefix)}$it" },
        imo.takeIf { it.isNotBlank() }?.let { "${context.getString(R.string.yacht_imo_prefix)}$it" })
        .takeIf { it.isNotEmpty() }
        ?.joinToString(", ", " (", ")").orEmpty()}"

fun Yacht.regNoImo(context: Context): String {
    val sb = StringBuilder()
    regno.takeIf { it.isNotBlank() }?.let {
        sb.append(context.getString(R.string.yacht_registration_number_prefix))
        sb.append(it)
    }
    imo.takeIf { it.isNotBlank() }?.let {
        // The slash goes in only when a registration number was written first.
        if (sb.isNotEmpty()) sb.append(context.getString(R.string.slash))
        sb.append(context.getString(R.string.yacht_imo_prefix))
        sb.append(it)
    }
    return sb.toString()
}

fun Yacht.operatorOrOwner(): String = operator.takeIf { it.isNotBlank() } ?: owner
