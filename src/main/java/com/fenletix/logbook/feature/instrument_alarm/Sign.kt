/*
 * Two comparison directions, each carrying its operator as a display string.
 */
package com.fenletix.logbook.feature.instrument_alarm

enum class Sign(val symbol: String) {
    GREATER_THAN(">"),
    LESS_THAN("<");
}
