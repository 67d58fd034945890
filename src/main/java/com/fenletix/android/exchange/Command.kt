/*
 * Numeric command codes; the converters send each value as a single byte.
 */
package com.fenletix.android.exchange

enum class Command(val value: Int) {
    CONFIRMATION(0),
    OPEN_COMPANION_APP(1),
    CLOSE_COMPANION_APP(2),
    WATCH_VERSION(4),
    TRIP_STATE(5)
}
