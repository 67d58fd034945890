/*
 * Holds a latitude/longitude bounding box as BigDecimal values, so decimal digits are kept
 * exactly.
 */
package com.fenletix.logbook.feature.export_trips.gpx

import java.math.BigDecimal

data class Bounds(
	val minLatitude: BigDecimal,
	val minLongitude: BigDecimal,
	val maxLatitude: BigDecimal,
	val maxLongitude: BigDecimal
)
