/*
 * Names the history series an Instrument can point to through historyDataType.
 */
package com.fenletix.android.feature.instruments.data

enum class HistoryDataType {
    AH, AWA, AWD, AWS, COG, COMPASS, DEPTH, DEW_POINT, PRESSURE, RH, RPM, SPEED, SOG, TEMP_AIR, TEMP_WATER, TWA,
    TWD, TWS, UNKNOWN
}
