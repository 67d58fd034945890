/*
 * Checks that a compass heading is a whole number of degrees from 0 to 359. The heading can be an
 * Int or a string of one to three digits, and null fails.
 */
package com.fenletix.logbook.support

val compassIntValidator: ((Int?) -> Boolean) = { it?.validCompass() ?: false }

val compassStringValidator: ((String?) -> Boolean) = { it?.validCompass() ?: false }

fun String.validCompass(): Boolean =
	this.matches(Regex("^\\d{1,3}$"))
			&& (toIntOrNull()?.validCompass() ?: false)

fun Int.validCompass(): Boolean = (this in 0..359)
