package com.fenletix.android.support

/**
 * Object representation for uninitialized values.
 *
 * Can be used where null values are valid.
 */
object UNINITIALIZED_VALUE
