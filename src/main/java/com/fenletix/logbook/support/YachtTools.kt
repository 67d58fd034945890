/*
 * Builds display strings for a Yacht from its name, registration number, IMO number and operator
 * or owner. It adds the prefixes from string resources and leaves out blank numbers.
 */
package com.fenletix.logbook.support

import android.content.Context
import com.fenletix.android.commons.support.notEmptyNorBlankOrNull
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.Yacht

/**
 * Blank numbers are dropped, and the parentheses appear only when at least one number remains.
 * With regno X1 and a blank imo, the result is the name, a space, then the registration prefix and
 * X1 in parentheses.
 */
fun Yacht.displayName(context: Context) = "${name}" +
        "${
            listOfNotNull(
                regno.takeIf { it.isNotBlank() }?.let { "${context.getString(R.string.yacht_registration_number_prefix)}$it" },
                imo.takeIf { it.isNotBlank() }?.let { "${context.getString(R.string.yacht_imo_prefix)}$it" }
            )
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = ", ", prefix = " (", postfix = ")") ?: ""
        }"

/**
 * Uses the same two prefixed numbers without the name or parentheses. The slash resource is
 * inserted only when both are present, and both blank gives an empty string.
 */
fun Yacht.regNoImo(context: Context) = StringBuilder()
    .also { sb ->
        regno
            .takeUnless { it.isBlank() }
            ?.let {
                sb.append("${context.getString(R.string.yacht_registration_number_prefix)}$it")
            }
        imo
            .takeIf { it.isNotBlank() }
            ?.let {
                if (sb.isNotEmpty()) {
                    sb.append(context.getString(R.string.slash))
                }
                sb.append("${context.getString(R.string.yacht_imo_prefix)}$it")
            }
    }
    .toString()

/**
 * Falls back to owner when notEmptyNorBlankOrNull rejects the operator.
 */
fun Yacht.operatorOrOwner(): CharSequence = operator.notEmptyNorBlankOrNull() ?: owner
