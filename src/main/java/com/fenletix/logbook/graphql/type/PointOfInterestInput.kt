/*
 * Holds a point's text, coordinates and zoom; every field is required and non-null.
 */
package com.fenletix.logbook.graphql.type

data class PointOfInterestInput(
    val name: String,
    val group: String,
    val icon: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val zoom: Double
)
