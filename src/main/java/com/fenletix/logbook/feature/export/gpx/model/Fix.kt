package com.fenletix.logbook.feature.export.gpx.model

/**
 * GPX fix type of a point; toString gives the value written to the document.
 */
enum class Fix(private val value: String) {
    NONE("none"),
    TWO_D("2d"),
    THREE_D("3d"),
    DGPS("dgps"),
    PPS("pps");

    override fun toString(): String = value
}
