/*
 * Line-prefix ids that pick how each stored extra line is parsed.
 */
package com.fenletix.logbook.feature.trips.model

enum class LogEntryExtraType(val id: String) {
    AUTOLOG("AUTOLOG"),
    POSITION_FIX("POSFIX");
}
