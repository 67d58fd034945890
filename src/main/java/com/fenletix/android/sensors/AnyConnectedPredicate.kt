/*
 * Yields true when any id in the map is connected; an empty map gives false.
 */
package com.fenletix.android.sensors

import io.reactivex.rxjava3.functions.Function

private object AnyConnectedPredicate : Function<Map<String, Boolean>, Boolean> {
	override fun apply(it: Map<String, Boolean>) = it.values.any { connected -> connected }
}
