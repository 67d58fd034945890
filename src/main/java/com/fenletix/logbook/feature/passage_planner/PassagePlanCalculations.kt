/*
 * Every value is computed once from the plan at construction, so a changed plan needs a new
 * instance.
 */
package com.fenletix.logbook.feature.passage_planner

import java.util.Date

/**
 * Values the graph derives from a [PassagePlan]. The y axis counts hours before the planned
 * [arrival], the middle of the arrival window; x is the distance plus [offset], a margin that
 * leaves room for the labels left of the start.
 */
class PassagePlanCalculations(val plan: PassagePlan) {
	val offset: Double = 10.0
	val speedMid: Double = (plan.speedMin + plan.speedMax) / 2
	/** Hours the passage takes at the lowest speed. */
	val durationMin: Double = plan.distance / plan.speedMin
	/** Hours the passage takes at the highest speed. */
	val durationMax: Double = plan.distance / plan.speedMax
	val durationMid: Double = plan.distance / speedMid
	val arrivalNotBefore: Date = plan.arrivalNotBefore
	val arrivalNotAfter: Date = plan.arrivalNotAfter
	val arrival: Date = Date((arrivalNotBefore.time + arrivalNotAfter.time) / 2)
	/**
	 * This is the number of hours from the earliest arrival to the planned one, which is positive.
	 * windowEnd does the same for the latest arrival and comes out negative. Example: a window of
	 * 14:00 to 18:00 puts arrival at 16:00, windowStart at 2.0 and windowEnd at -2.0.
	 */
	val windowStart: Double = (arrival.time - arrivalNotBefore.time) / 3600000.0
	val windowEnd: Double = (arrival.time - arrivalNotAfter.time) / 3600000.0
	/** The latest departure at the lowest speed. */
	val departure: Date = Date(arrival.time - (durationMin * 3600000).toLong())
}
