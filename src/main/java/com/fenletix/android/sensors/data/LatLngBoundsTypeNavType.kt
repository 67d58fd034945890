/*
 * Lets LatLngBounds travel as a navigation argument. put writes the corners as a four-element
 * double array in the order southwest latitude, southwest longitude, northeast latitude, northeast
 * longitude, and get reads that same order back. parseValue rebuilds bounds from the data class's
 * toString form.
 */
package com.fenletix.android.sensors.data

import android.os.Bundle
import androidx.navigation.NavType

/**
 * Passing true to NavType allows the argument to be null.
 */
object LatLngBoundsTypeNavType : NavType<LatLngBounds>(true) {

    /**
     * Returns null when the key is absent or the stored array does not hold exactly four values.
     */
    override fun get(bundle: Bundle, key: String): LatLngBounds? =
        (if (bundle.containsKey(key)) bundle else null)
            ?.let { it.getDoubleArray(key)?.takeIf { array -> array.size == 4 } }?.let {
                LatLngBounds(
                    southwest = LatLng(latitude = it[0], longitude = it[1]),
                    northeast = LatLng(latitude = it[2], longitude = it[3])
                )
            }

    override fun parseValue(value: String): LatLngBounds {
        // Each number may contain only digits, dots and a leading minus, so a value written with
        // an exponent does not match.
        val matches = """LatLngBounds\(southwest=LatLng\(latitude=(-?[0-9.]+), longitude=(-?[0-9.]+)\), northeast=LatLng\(latitude=(-?[0-9.]+), longitude=(-?[0-9.]+)\)\)"""
            .toRegex()
            .matchEntire(value)
            ?.groupValues
            ?.let { it.subList(1, it.size) }
            ?.mapNotNull { it.toDoubleOrNull() }
        // mapNotNull drops groups such as "1.2.3" that are not valid doubles, so the size check
        // rejects them along with a failed match.
        if (matches == null || matches.size != 4) throw IllegalArgumentException()
        return LatLngBounds(
            southwest = LatLng(latitude = matches[0], longitude = matches[1]),
            northeast = LatLng(latitude = matches[2], longitude = matches[3])
        )
    }

    override fun put(bundle: Bundle, key: String, value: LatLngBounds) {
        bundle.putDoubleArray(key, doubleArrayOf(
            value.southwest.latitude,
            value.southwest.longitude,
            value.northeast.latitude,
            value.northeast.longitude
        ))
    }


}
