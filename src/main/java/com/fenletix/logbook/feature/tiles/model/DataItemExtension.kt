/*
 * Stores a LatLngBounds in a DownloadWorkItem's data string as four semicolon-separated numbers:
 * southwest latitude, southwest longitude, northeast latitude, northeast longitude.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds

var DownloadWorkItem.latLngBounds: LatLngBounds?
    get() {
        // Fields that don't parse are dropped, so anything but exactly four numbers reads back as
        // null.
        val parts = data.split(";").mapNotNull { it.toDoubleOrNull() }
        return if (parts.size == 4)
            LatLngBounds(LatLng(parts[0], parts[1]), LatLng(parts[2], parts[3]))
        else
            null
    }
    set(value) {
        val parts = arrayOf(value?.southwest?.latitude,
                            value?.southwest?.longitude,
                            value?.northeast?.latitude,
                            value?.northeast?.longitude)
                .filterNotNull()
                .takeIf { it.size == 4 }
        // Null bounds clear data to an empty string.
        data = parts?.joinToString(";") ?: ""
    }
