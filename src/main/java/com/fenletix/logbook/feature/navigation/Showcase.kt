/*
 * Declares a public compile-time string constant, showcaseWaypointList, in the navigation package.
 */
package com.fenletix.logbook.feature.navigation

const val SHOWCASE_WAYPOINT_LIST = "showcaseWaypointList"
