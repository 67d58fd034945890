/*
 * Declares eight named value kinds plus UNKNOWN, with no extra data.
 */
package com.fenletix.logbook.model.enums

@Suppress("unused")
enum class HistoryDataType {
    COMPASS,
    COG,
    SPEED,
    SOG,
    AWS,
    AWD,
    TWS,
    TWD,
    UNKNOWN
}
