/*
 * Describes a target position with a priority and an optional reference type and id. The
 * coordinates default to NaN rather than zero. The priority constants are 0 for low, 1 for normal
 * and 2 for high.
 */
package com.fenletix.android.sensors.data

import java.util.UUID

data class Target(val latitude: Double = Double.NaN,
                  val longitude: Double = Double.NaN,
                  val priority: Int = PRIORITY_NORMAL,
                  val referenceType: String? = null,
                  val referenceId: UUID? = null) {

	companion object {
		const val PRIORITY_NORMAL = 1
		const val PRIORITY_HIGH = 2
		const val PRIORITY_LOW = 0
	}
}
