/*
 * Keeps speed range, distance, log offset, arrival window and waypoints in plain fields for
 * Jackson; the JsonIgnore properties are computed views over the underscore fields.
 */
package com.fenletix.logbook.feature.passage_planner

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date

data class PassagePlan(
    var speedMin: Double = 0.0,

    var speedMax: Double = 0.0,

    var distance: Double = 0.0,

    var logOffset: Double = 0.0,

    var _arrivalNotBefore: Long = 0,

    var _arrivalNotAfter: Long = 0,

    var _waypoints: String = ""
) {
    /**
     * Wraps the stored epoch milliseconds in a new Date on each read.
     */
    @get:JsonIgnore
    var arrivalNotBefore: Date
        get() = Date(_arrivalNotBefore)
        set(value) {
            _arrivalNotBefore = value.time
        }

    @get:JsonIgnore
    var arrivalNotAfter: Date
        get() = Date(_arrivalNotAfter)
        set(value) {
            _arrivalNotAfter = value.time
        }

    /** Stored as "offset=name" entries separated by ';'. */
    @get:JsonIgnore
    var waypoints: Set<Pair<Double, String>>
        get() = _waypoints.split(Regex(";")).map { it.split(Regex("="), 2) }
            .filter { it.size == 2 }
            .mapNotNull { list -> list[0].toDoubleOrNull()?.let { it to list[1] } }
            .toSet()
        set(value) {
            // For example, (12.5, "Dock") becomes "12.5=Dock"; reading drops entries that lack '='
            // or a numeric offset.
            _waypoints = value.joinToString(separator = ";") { (offset, name) -> "$offset=$name" }
        }

    /**
     * Defaults of zero fail, so a new plan is invalid until every value is positive and each max
     * exceeds its min.
     */
    @JsonIgnore
    fun isValid(): Boolean = speedMin > 0f
            && speedMax > 0f
            && speedMax > speedMin
            && distance > 0
            && _arrivalNotBefore > 0
            && _arrivalNotAfter > 0
            && _arrivalNotAfter > _arrivalNotBefore
}
