/*
 * Declares eight value kinds, from NONE and PLAIN to TIME, with no data.
 */
package com.fenletix.logbook.model.enums

enum class DataType {
    NONE,
    PLAIN,
    DEGREES,
    ANGLE,
    SPEED,
    DISTANCE,
    SMALL_DISTANCE,
    TIME
}
