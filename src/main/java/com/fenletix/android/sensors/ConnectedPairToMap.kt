/*
 * Wraps one id and connected flag into a single-entry mutable map.
 */
package com.fenletix.android.sensors

import io.reactivex.rxjava3.functions.Function

private object ConnectedPairToMap : Function<Pair<String, Boolean>, Map<String, Boolean>> {
	override fun apply(it: Pair<String, Boolean>) = mutableMapOf(it)
}
