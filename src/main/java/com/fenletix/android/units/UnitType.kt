/*
 * Names nine measurement categories, such as area, angle, count and length.
 */
package com.fenletix.android.units

enum class UnitType {
	AREA,
	ANGLE,
	COUNT,
	LENGTH,
	PRESSURE,
	SPEED,
	TEMPERATURE,
	VOLUME,
	WEIGHT
}
