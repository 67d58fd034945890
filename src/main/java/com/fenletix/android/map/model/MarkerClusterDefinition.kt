/*
 * Bundles four functions: two read a Double from V, one formats a Double, and one maps a Double to
 * an Int.
 */
package com.fenletix.android.map.model

class MarkerClusterDefinition<V>(
		val valueProvider: (V) -> Double,
		val formatter: (Double) -> String,
		val directionProvider: (V) -> Double,
		val iconProvider: (Double) -> Int,
)
