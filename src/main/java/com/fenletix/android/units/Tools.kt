/*
 * Formats a number with a unit label after moving it to a more readable unit in the same scale
 * group. The public scale dispatches on the unit's enum type to supply that enum's entries, and
 * the private scale chooses the unit. format prints with the input unit's pattern and the chosen
 * unit's label.
 */
package com.fenletix.android.units

import android.content.Context
import com.fenletix.android.support.format

fun Number.scale(units: UnitInterface<*>): Pair<Number, UnitInterface<*>> = when (units) {
	is AngleUnit -> scale(units, AngleUnit.entries)
	is AngularSpeedUnit -> scale(units, AngularSpeedUnit.entries)
	is AreaUnit -> scale(units, AreaUnit.entries)
	is FractionUnit -> scale(units, FractionUnit.entries)
	is HumidityUnit -> scale(units, HumidityUnit.entries)
	is LengthUnit -> scale(units, LengthUnit.entries)
	is PressureUnit -> scale(units, PressureUnit.entries)
	is SpeedUnit -> scale(units, SpeedUnit.entries)
	is TemperatureUnit -> scale(units, TemperatureUnit.entries)
	is VolumeUnit -> scale(units, VolumeUnit.entries)
	is WeightUnit -> scale(units, WeightUnit.entries)
	is CountUnit -> scale(units, CountUnit.entries)
}

// Picks the unit of the same scale giving the largest value below 1000
private fun Number.scale(units: UnitInterface<*>,
                         availableUnits: List<UnitInterface<*>>): Pair<Number, UnitInterface<*>> = when (units.scale) {
	// Units with no scale group keep the value. Pairs that convertToAny cannot produce are
	// dropped, and the input is kept when no candidate falls under 1000. For example, 150000 Pa
	// gives Pa 150000, hPa 1500 and kPa 150, so kPa is chosen.
	Scale.NONE -> Pair(this, units)
	else -> availableUnits
			.asSequence()
			.filter { unit -> unit.scale == units.scale }
			.mapNotNull { unit -> units.convertToAny(unit, this)?.let { value -> Pair(value.toDouble(), unit) } }
			.sortedWith(Comparator { a, b -> b.first.compareTo(a.first) })
			.firstOrNull { it.first < 1000.0 }
			?: Pair(this, units)
}

fun Number.format(context: Context, units: UnitInterface<*>): String {
	val scaled = scale(units)
	// Digits follow the input unit's pattern, so 150000 Pa prints with Pa's "0" pattern as 150
	// next to the kilopascal label.
	return scaled.first.format(units.pattern, scaled.second.unit(context))
}
