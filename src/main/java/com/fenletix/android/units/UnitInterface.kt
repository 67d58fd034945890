/*
 * Defines the contract that unit types implement: converting a number to another unit of the same
 * type, and formatting a value with its unit label or not-available text taken from Android string
 * resources.
 */
package com.fenletix.android.units

import android.content.Context
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format

sealed interface UnitInterface<E : UnitInterface<E>> {
	val pattern: String
	val unitId: Int
	val naId: Int
	val scale: Scale
		get() = Scale.NONE

	fun convertTo(toUnit: E, value: Number): Double

	fun convertToOrNull(toUnit: E, value: Number?) = if (value != null) convertTo(toUnit, value) else null

	fun unit(context: Context) = context.applicationContext.getString(unitId)

	fun na(context: Context) = context.applicationContext.getString(naId)

	fun unitNa(context: Context) = na(context) + unit(context)

	fun format(context: Context, value: Number?, decoration: Decoration): String {
		val pattern = pattern
		val units = if (decoration.units) unit(context) else null
		// Not-available text gets the unit suffix only when units are also shown, and null means
		// no placeholder at all.
		val naValue = if (decoration.naValue) if (decoration.units) unitNa(context) else na(context) else null
		return value.format(pattern, units, naValue)
	}
}
