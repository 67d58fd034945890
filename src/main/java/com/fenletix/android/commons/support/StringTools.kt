package com.fenletix.android.commons.support

/**
 * Returns the string itself, or null when it is null, empty or blank.
 */
fun String?.notEmptyNorBlankOrNull(): String? = takeUnless { it.isNullOrBlank() }
