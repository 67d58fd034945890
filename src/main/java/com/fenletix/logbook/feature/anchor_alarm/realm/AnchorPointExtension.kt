/*
 * Exposes an AnchorPoint's latitude and longitude as one LatLng, read and written together.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import com.fenletix.android.sensors.data.LatLng

var AnchorPoint.latLng: LatLng
    get() = LatLng(latitude, longitude)
    set(value) {
        latitude = value.latitude
        longitude = value.longitude
    }
