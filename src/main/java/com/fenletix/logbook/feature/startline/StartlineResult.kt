/*
 * Holds computed start line values as mutable nullable fields, including the border line ends and
 * lay line points as coordinates.
 */
package com.fenletix.logbook.feature.startline

import com.fenletix.android.sensors.data.LatLng

data class StartlineResult(
        var intersection: LatLng? = null,
        var idealDistance: Double? = null,
        var currentDistance: Double? = null,
        var countDown: Long? = null,
        var timeToBurn: Long? = null,
        var borderLineEndA: LatLng? = null,
        var borderLineEndB: LatLng? = null,
        var layLineA: LatLng? = null,
        var layLineB: LatLng? = null)
