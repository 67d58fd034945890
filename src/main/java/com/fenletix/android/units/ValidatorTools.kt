/*
 * Accepts compass headings as whole degrees from 0 to 359, and null always fails. Strings must be
 * one to three digits, so "045" passes while "-5" and "360" fail.
 */
package com.fenletix.android.units

import kotlin.text.toIntOrNull

val compassIntValidator: (Int?) -> Boolean = { (it != null && it.validCompass()) }

val compassStringValidator: (String?) -> Boolean = { (it != null && it.validCompass()) }

fun String.validCompass(): Boolean =
    (this.matches("^\\d{1,3}$".toRegex())) && (this.toIntOrNull()?.validCompass() == true)

fun Int.validCompass(): Boolean = this >= 0 && this < 360
