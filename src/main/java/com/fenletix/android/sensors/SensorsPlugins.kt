/*
 * Registers how LatLng and LatLngBounds are read from and written to a Bundle as double arrays,
 * which happens on the first access of this object, and keeps a set of SensorPlugin instances.
 * Each reader returns null when the array is missing, has the wrong length or holds any NaN or
 * infinite value.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.api.SensorPlugin
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.registerBundleType

object SensorsPlugins {
	init {
		// Stored as latitude then longitude, so reading [52.5, NaN] or a three-element array
		// yields null.
		registerBundleType(LatLng::class,
				{ bundle, key ->
					bundle.getDoubleArray(key)
							?.takeIf { it.size == 2 && it.none { v -> v.isInfinite() || v.isNaN() } }
							?.let { (lat, lng) -> LatLng(lat, lng) }
				},
				{ bundle, key, value: LatLng ->
					bundle.putDoubleArray(key, doubleArrayOf(value.latitude, value.longitude))
				})

		// Array order is southwest latitude, longitude, then northeast latitude, longitude, and
		// exactly four finite values are needed.
		registerBundleType(LatLngBounds::class,
				{ bundle, key ->
					bundle.getDoubleArray(key)
							?.takeIf { it.size == 4 && it.none { v -> v.isInfinite() || v.isNaN() } }
							?.let { (swLat, swLng, neLat, neLng) -> LatLngBounds(LatLng(swLat, swLng), LatLng(neLat, neLng)) }
				},
				{ bundle, key, value: LatLngBounds ->
					bundle.putDoubleArray(key, doubleArrayOf(value.southwest.latitude, value.southwest.longitude,
							value.northeast.latitude, value.northeast.longitude))
				})
	}

	internal val plugins = mutableSetOf<SensorPlugin>()

	/**
	 * Returns false when an equal plugin is already registered, since the set ignores duplicates.
	 */
	fun register(plugin: SensorPlugin): Boolean = plugins.add(plugin)
}
