/*
 * Sixty, the number of minutes in a degree and of seconds in a minute.
 */
package com.fenletix.android.units

const val SEXAGESIMAL = 60.0
