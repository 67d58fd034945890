/*
 * Declares a single string constant whose value matches its camel-case name.
 */
package com.fenletix.logbook.feature.trips

const val SHOWCASE_YACHT_DETAIL = "showcaseYachtDetail"
