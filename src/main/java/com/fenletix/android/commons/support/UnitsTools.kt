package com.fenletix.android.commons.support

import android.content.Context
import com.fenletix.android.commons.R
import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.units.AreaUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.TemperatureUnit
import com.fenletix.android.commons.units.UnitInterface
import com.fenletix.android.commons.units.VolumeUnit
import com.fenletix.android.commons.units.WeightUnit

/** Gets degree unit */
fun Context.degreesUnit() = getString(R.string.degree)

/** Gets degree unit (n/a) */
fun Context.degreesUnitNa() = getString(R.string.degree_na)

/** Gets unit for g/cm³ */
fun Context.gccmUnit() = getString(R.string.gccm)

/** Gets unit for g/cm³ (n/a) */
fun Context.gccmUnitNa() = getString(R.string.gccm_na)

/** Gets unit for specified unit */
fun Context.units(unit: UnitInterface<*>) = when (unit) {
	is LengthUnit -> distanceUnit(unit)
	is AreaUnit -> areaUnit(unit)
	is SpeedUnit -> speedUnit(unit)
	is PressureUnit -> pressureUnit(unit)
	is TemperatureUnit -> temperatureUnit(unit)
	is VolumeUnit -> volumeUnit(unit)
	is WeightUnit -> weightUnit(unit)
	else -> ""
}

/** Gets current area unit */
fun Context.areaUnit(unit: AreaUnit? = null) = when (unit ?: UnitPreferences.Area.get(this)) {
	// The when has no else branch, so it must list every AreaUnit constant; a new constant will
	// not compile until it is mapped here. A null argument falls back to the unit stored in the
	// area preference.
	AreaUnit.SQUARE_METER -> getString(R.string.square_metres)
	AreaUnit.SQUARE_YARD -> getString(R.string.square_yards)
	AreaUnit.SQUARE_FOOT -> getString(R.string.square_feet)
	AreaUnit.SQUARE_INCH -> getString(R.string.square_inches)
}

/** Gets current area unit (n/a) */
fun Context.areaUnitNa(unit: AreaUnit? = null) = when (unit ?: UnitPreferences.Area.get(this)) {
	// Keep these branches aligned with areaUnit so each unit has both a plain and an n/a label.
	AreaUnit.SQUARE_METER -> getString(R.string.square_metres_na)
	AreaUnit.SQUARE_YARD -> getString(R.string.square_yards_na)
	AreaUnit.SQUARE_FOOT -> getString(R.string.square_feet_na)
	AreaUnit.SQUARE_INCH -> getString(R.string.square_inches_na)
}

/** Gets distance unit for specified length unit */
fun Context.distanceUnit(unit: LengthUnit) = when (unit) {
	// The parameter is non-null, so no preference fallback happens here; the preference-based
	// overloads resolve the unit first and then delegate to this mapping.
	LengthUnit.MILE -> getString(R.string.miles)
	LengthUnit.NAUTICAL_MILE -> getString(R.string.nautical_miles)
	LengthUnit.KILOMETER -> getString(R.string.kilometres)
	LengthUnit.METER -> getString(R.string.metres)
	LengthUnit.CENTIMETER -> getString(R.string.centimetres)
	LengthUnit.MILLIMETER -> getString(R.string.milimetres)
	LengthUnit.YARD -> getString(R.string.yards)
	LengthUnit.FOOT -> getString(R.string.feet)
	LengthUnit.INCH -> getString(R.string.inches)
}

/** Gets distance unit (n/a) for specified length unit */
fun Context.distanceUnitNa(unit: LengthUnit) = when (unit) {
	// Keep this list aligned with distanceUnit so every LengthUnit has an n/a label too.
	LengthUnit.MILE -> getString(R.string.miles_na)
	LengthUnit.NAUTICAL_MILE -> getString(R.string.nautical_miles_na)
	LengthUnit.KILOMETER -> getString(R.string.kilometres_na)
	LengthUnit.METER -> getString(R.string.metres_na)
	LengthUnit.CENTIMETER -> getString(R.string.centimetres_na)
	LengthUnit.MILLIMETER -> getString(R.string.milimetres_na)
	LengthUnit.YARD -> getString(R.string.yards_na)
	LengthUnit.FOOT -> getString(R.string.feet_na)
	LengthUnit.INCH -> getString(R.string.inches_na)
}

/** Gets current distance unit from specified preference */
fun Context.distanceUnit(preference: Preferences<LengthUnit> = UnitPreferences.Distance) =
	distanceUnit(preference.get(this))

/** Gets current distance unit (n/a) from specified preference */
fun Context.distanceUnitNa(preference: Preferences<LengthUnit> = UnitPreferences.Distance) =
	distanceUnitNa(preference.get(this))

/** Gets current small distance unit */
fun Context.smallDistanceUnit() = distanceUnit(UnitPreferences.DistanceSmall)

/** Gets current small distance unit (n/a) */
fun Context.smallDistanceUnitNa() = distanceUnitNa(UnitPreferences.DistanceSmall)

/** Gets current length unit */
fun Context.lengthUnit() = distanceUnit(UnitPreferences.Length)

/** Gets current length unit (n/a) */
fun Context.lengthUnitNa() = distanceUnitNa(UnitPreferences.Length)

/** Gets current volume unit from specified preference */
fun Context.volumeUnit(preference: Preferences<VolumeUnit> = UnitPreferences.Volume) =
	volumeUnit(preference.get(this))

/** Gets current volume unit (n/a) from specified preference */
fun Context.volumeUnitNa(preference: Preferences<VolumeUnit> = UnitPreferences.Volume) =
	volumeUnitNa(preference.get(this))

/** Gets current volume unit from volume preference */
fun Context.volumeUnit() = volumeUnit(UnitPreferences.Volume)

/** Gets current volume unit (n/a) from volume preference */
fun Context.volumeUnitNa() = volumeUnitNa(UnitPreferences.Volume)

/** Gets current speed unit */
fun Context.speedUnit(unit: SpeedUnit? = null) = when (unit ?: UnitPreferences.Speed.get(this)) {
	// A null argument falls back to the stored speed preference; the mapping must stay exhaustive
	// over SpeedUnit.
	SpeedUnit.KILOMETER_PER_HOUR -> getString(R.string.kmh)
	SpeedUnit.MILES_PER_HOUR -> getString(R.string.mph)
	SpeedUnit.KNOTS -> getString(R.string.knots)
	SpeedUnit.METER_PER_SECOND -> getString(R.string.mps)
}

/** Gets current speed unit (n/a) */
fun Context.speedUnitNa(unit: SpeedUnit? = null) = when (unit ?: UnitPreferences.Speed.get(this)) {
	SpeedUnit.KILOMETER_PER_HOUR -> getString(R.string.kmh_na)
	SpeedUnit.MILES_PER_HOUR -> getString(R.string.mph_na)
	SpeedUnit.KNOTS -> getString(R.string.knots_na)
	SpeedUnit.METER_PER_SECOND -> getString(R.string.mps_na)
}

/** Gets current atmosphere pressure unit */
fun Context.pressureUnit(unit: PressureUnit? = null) = when (unit ?: UnitPreferences.Pressure.get(this)) {
	// A null argument falls back to the stored pressure preference; the mapping must stay
	// exhaustive over PressureUnit.
	PressureUnit.STANDARD_ATMOSPHERE -> getString(R.string.atmospheres)
	PressureUnit.PASCAL -> getString(R.string.pascal)
	PressureUnit.HECTOPASCAL -> getString(R.string.hectopascal)
	PressureUnit.KILOPASCAL -> getString(R.string.kilopascal)
	PressureUnit.BAR -> getString(R.string.bar)
	PressureUnit.MILLIBAR -> getString(R.string.millibar)
	PressureUnit.TORR -> getString(R.string.torr)
}

/** Gets current atmosphere pressure unit (n/a) */
fun Context.pressureUnitNa(unit: PressureUnit? = null) = when (unit ?: UnitPreferences.Pressure.get(this)) {
	// Keep these branches aligned with pressureUnit so every unit has an n/a label.
	PressureUnit.STANDARD_ATMOSPHERE -> getString(R.string.atmospheres_na)
	PressureUnit.PASCAL -> getString(R.string.pascal_na)
	PressureUnit.HECTOPASCAL -> getString(R.string.hectopascal_na)
	PressureUnit.KILOPASCAL -> getString(R.string.kilopascal_na)
	PressureUnit.BAR -> getString(R.string.bar_na)
	PressureUnit.MILLIBAR -> getString(R.string.millibar_na)
	PressureUnit.TORR -> getString(R.string.torr_na)
}

/** Gets current percent unit */
fun Context.percentUnit() = getString(R.string.percent)

/** Gets current percent unit (n/a) */
fun Context.percentUnitNa() = getString(R.string.percent_na)

/** Gets current temperature unit */
fun Context.temperatureUnit(unit: TemperatureUnit? = null) =
	when (unit ?: UnitPreferences.Temperature.get(this)) {
		// A null argument falls back to the stored temperature preference; Kelvin uses its own
		// label rather than a degree-prefixed one.
		TemperatureUnit.CELSIUS -> getString(R.string.degree_celsius)
		TemperatureUnit.FAHRENHEIT -> getString(R.string.degree_fahrenheit)
		TemperatureUnit.KELVIN -> getString(R.string.kelvin)
	}

/** Gets current temperature unit (n/a) */
fun Context.temperatureUnitNa(unit: TemperatureUnit? = null) =
	when (unit ?: UnitPreferences.Temperature.get(this)) {
		TemperatureUnit.CELSIUS -> getString(R.string.degree_celsius_na)
		TemperatureUnit.FAHRENHEIT -> getString(R.string.degree_fahrenheit_na)
		TemperatureUnit.KELVIN -> getString(R.string.kelvin_na)
	}

/** Gets current volume unit */
fun Context.volumeUnit(unit: VolumeUnit? = null) = when (unit ?: UnitPreferences.Volume.get(this)) {
	// A null argument falls back to the stored volume preference; only litres has a label of its
	// own.
	VolumeUnit.LITER -> getString(R.string.litres)
	VolumeUnit.GALLON_US -> getString(R.string.gallons)
	// US and UK gallons share one label, so the returned text cannot tell the two apart; the same
	// holds for pints and fluid ounces below.
	VolumeUnit.GALLON_UK -> getString(R.string.gallons)
	VolumeUnit.PINT_US -> getString(R.string.pints)
	VolumeUnit.PINT_UK -> getString(R.string.pints)
	VolumeUnit.FLUID_OUNCE_US -> getString(R.string.fluid_ounces)
	VolumeUnit.FLUID_OUNCE_UK -> getString(R.string.fluid_ounces)
}

/** Gets current volume unit (n/a) */
fun Context.volumeUnitNa(unit: VolumeUnit? = null) = when (unit ?: UnitPreferences.Volume.get(this)) {
	VolumeUnit.LITER -> getString(R.string.litres_na)
	VolumeUnit.GALLON_US -> getString(R.string.gallons_na)
	// US and UK variants share the same n/a label as well, matching the plain label mapping above.
	VolumeUnit.GALLON_UK -> getString(R.string.gallons_na)
	VolumeUnit.PINT_US -> getString(R.string.pints_na)
	VolumeUnit.PINT_UK -> getString(R.string.pints_na)
	VolumeUnit.FLUID_OUNCE_US -> getString(R.string.fluid_ounces_na)
	VolumeUnit.FLUID_OUNCE_UK -> getString(R.string.fluid_ounces_na)
}

/** Gets current weight unit */
fun Context.weightUnit(unit: WeightUnit? = null) = when (unit ?: UnitPreferences.Weight.get(this)) {
	// A null argument falls back to the stored weight preference; the mapping must stay exhaustive
	// over WeightUnit.
	WeightUnit.KILOGRAMS -> getString(R.string.kilos)
	WeightUnit.POUNDS -> getString(R.string.pounds)
	WeightUnit.OUNCES -> getString(R.string.ounces)
}

/** Gets current weight unit (n/a)*/
fun Context.weightUnitNa(unit: WeightUnit? = null) = when (unit ?: UnitPreferences.Weight.get(this)) {
	// Keep these branches aligned with weightUnit so every unit has an n/a label.
	WeightUnit.KILOGRAMS -> getString(R.string.kilos_na)
	WeightUnit.POUNDS -> getString(R.string.pounds_na)
	WeightUnit.OUNCES -> getString(R.string.ounces_na)
}

/**
 * Convert percent to "fraction of"-based string
 * @receiver Percent value to be converted to string
 * @param div Divisor (DEFAULT = 1), it describes "fraction of" value
 * @return Percent value in string "fraction of" form
 */
fun Int.percentToFraction(div: Int = 1) =
	if (this == 100) "$div/$div"
	else when {
		(div == 1 || div == 6) && this >= 83 -> "⅚"
		(div == 1 || div == 5) && this >= 80 -> "⅘"
		(div == 1 || div == 4) && this >= 75 -> "¾"
		(div == 1 || div == 3 || div == 6) && this >= 66 -> "⅔"
		(div == 1 || div == 5) && this >= 60 -> "⅗"
		(div == 1 || div == 2 || div == 4 || div == 6) && this >= 50 -> "½"
		(div == 1 || div == 5) && this >= 40 -> "⅖"
		(div == 1 || div == 3 || div == 6) && this >= 33 -> "⅓"
		(div == 1 || div == 4) && this >= 25 -> "¼"
		(div == 1 || div == 5) && this >= 20 -> "⅕"
		(div == 1 || div == 6) && this >= 16 -> "⅙"
		// A positive percent below every threshold allowed for this divisor rounds up to one part,
		// so 10.percentToFraction(4) gives "1/4", and 30.percentToFraction(2) gives "1/2" because
		// only the ½ branch accepts a divisor of 2. A divisor outside 1 to 6 matches no glyph
		// branch, so 1 to 99 all give "1/7" for a divisor of 7.
		div != 1 && this > 0 -> "1/$div"
		else -> "0/" + when (div) {
			// A zero or negative percent always yields a zero numerator; with the default divisor
			// of 1 the denominator becomes 3, so 0.percentToFraction() gives "0/3", while
			// 0.percentToFraction(4) gives "0/4".
			1 -> 3; else -> div
		}
	}
