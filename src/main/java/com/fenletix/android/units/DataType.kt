/*
 * Names the kinds of values, from plain numbers to angles, positions and speeds.
 */
package com.fenletix.android.units

enum class DataType {
    NONE, PLAIN, ABSOLUTE_HUMIDITY, ANGLE, DEGREES, DISTANCE, LATITUDE, LONGITUDE, LOCATION, PERCENT, PRESSURE, RPM, SMALL_DISTANCE, SPEED, TEMP, TIME, PARTS;
}
