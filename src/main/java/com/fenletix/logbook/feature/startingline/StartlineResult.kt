/*
 * Mutable holder for computed startline values; every field defaults to null, so any value left
 * uncomputed stays null.
 */
package com.fenletix.logbook.feature.startingline

import com.google.android.gms.maps.model.LatLng

/**
 * countDown and timeToBurn are in milliseconds; idealDistance and currentDistance are in nautical
 * miles.
 */
data class StartlineResult(
    var intersection: LatLng? = null,
    var idealDistance: Double? = null,
    var currentDistance: Double? = null,
    var countDown: Long? = null,
    var timeToBurn: Long? = null,
    var borderLineEndA: LatLng? = null,
    var borderLineEndB: LatLng? = null,
    var layLineA: LatLng? = null,
    var layLineB: LatLng? = null
)
