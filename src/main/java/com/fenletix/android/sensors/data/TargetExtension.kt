/*
 * Extensions on Target that accept coordinates only when both are finite numbers and, only then,
 * wrap them in a LatLng.
 */
package com.fenletix.android.sensors.data

val Target.isValid: Boolean
    get() = !latitude.isInfinite() && !latitude.isNaN() && !longitude.isInfinite() && !longitude
        .isNaN()
val Target.latLng: LatLng?
    get() {
        return if (isValid) {
            LatLng(latitude, longitude)
        } else {
            null
        }
    }
