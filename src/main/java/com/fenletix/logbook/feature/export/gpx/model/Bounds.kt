/*
 * Bounding box in exact BigDecimal coordinates; all four edges are required.
 */
package com.fenletix.logbook.feature.export.gpx.model

import java.math.BigDecimal

data class Bounds(
    val minLatitude: BigDecimal,
    val minLongitude: BigDecimal,
    val maxLatitude: BigDecimal,
    val maxLongitude: BigDecimal
)
