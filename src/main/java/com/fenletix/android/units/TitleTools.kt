/*
 * Maps each unit preset, and each area, length, pressure, speed, temperature, volume and weight
 * unit, to the string resource of its title, as read-only extension properties on those enums.
 * Each when lists every entry with no else branch, so it is an exhaustive expression. Adding an
 * entry to one of these enums stops this file compiling until the new entry gets a title here.
 * Branch order inside a when does not affect the result, since each branch matches one distinct
 * constant.
 */
package com.fenletix.android.units

import androidx.annotation.StringRes

@get:StringRes
val UnitPresets.titleId: Int
	get() = when (this) {
		UnitPresets.METRIC -> R.string.units_items_metric
		UnitPresets.IMPERIAL -> R.string.units_items_imperial
		UnitPresets.NAUTICAL_METRIC -> R.string.units_items_nautical_metric
		UnitPresets.NAUTICAL_IMPERIAL -> R.string.units_items_nautical_imperial
		UnitPresets.CUSTOM -> R.string.units_items_custom
	}

@get:StringRes
val AreaUnit.titleId: Int
	get() = when (this) {
		AreaUnit.SQUARE_METER -> R.string.area_unit_sq_m
		AreaUnit.SQUARE_YARD -> R.string.area_unit_sq_yd
		AreaUnit.SQUARE_FOOT -> R.string.area_unit_sq_ft
		AreaUnit.SQUARE_INCH -> R.string.area_unit_sq_in
	}

/**
 * Every length unit, whether metric, imperial or nautical, gets its own title id; none of the ids
 * are shared.
 */
@get:StringRes
val LengthUnit.titleId: Int
	get() = when (this) {
		LengthUnit.MILE -> R.string.length_unit_mi
		LengthUnit.NAUTICAL_MILE -> R.string.length_unit_nm
		LengthUnit.KILOMETER -> R.string.length_unit_km
		LengthUnit.METER -> R.string.length_unit_m
		LengthUnit.CENTIMETER -> R.string.length_unit_cm
		LengthUnit.MILLIMETER -> R.string.length_unit_mm
		LengthUnit.YARD -> R.string.length_unit_yd
		LengthUnit.FOOT -> R.string.length_unit_ft
		LengthUnit.INCH -> R.string.length_unit_in
	}

@get:StringRes
val PressureUnit.titleId: Int
	get() = when (this) {
		PressureUnit.BAR -> R.string.pressure_unit_bar
		PressureUnit.STANDARD_ATMOSPHERE -> R.string.pressure_unit_atm
		PressureUnit.PASCAL -> R.string.pressure_unit_pa
		// Hectopascal and millibar use the same factor in PressureUnit but still get separate
		// titles.
		PressureUnit.HECTOPASCAL -> R.string.pressure_unit_hpa
		PressureUnit.KILOPASCAL -> R.string.pressure_unit_kpa
		PressureUnit.MILLIBAR -> R.string.pressure_unit_mbar
		PressureUnit.TORR -> R.string.pressure_unit_torr
	}

@get:StringRes
val SpeedUnit.titleId: Int
	get() = when (this) {
		SpeedUnit.KILOMETER_PER_HOUR -> R.string.speed_unit_kmh
		SpeedUnit.MILES_PER_HOUR -> R.string.speed_unit_mph
		SpeedUnit.KNOTS -> R.string.speed_unit_kn
		SpeedUnit.METER_PER_SECOND -> R.string.speed_unit_mps
	}

@get:StringRes
val TemperatureUnit.titleId: Int
	get() = when (this) {
		TemperatureUnit.CELSIUS -> R.string.temperature_unit_celsius
		TemperatureUnit.FAHRENHEIT -> R.string.temperature_unit_fahrenheit
		TemperatureUnit.KELVIN -> R.string.temperature_unit_kelvin
	}

@get:StringRes
val VolumeUnit.titleId: Int
	get() = when (this) {
		VolumeUnit.MILLI_LITER -> R.string.volume_unit_ml
		VolumeUnit.LITER -> R.string.volume_unit_l
		VolumeUnit.GALLON_US -> R.string.volume_unit_gal_us
		VolumeUnit.GALLON_UK -> R.string.volume_unit_gal_uk
		VolumeUnit.PINT_US -> R.string.volume_unit_pt_us
		VolumeUnit.PINT_UK -> R.string.volume_unit_pt_uk
		VolumeUnit.FLUID_OUNCE_US -> R.string.volume_unit_floz_us
		VolumeUnit.FLUID_OUNCE_UK -> R.string.volume_unit_floz_uk
	}

@get:StringRes
val WeightUnit.titleId: Int
	get() = when (this) {
		WeightUnit.GRAM -> R.string.weight_unit_g
		WeightUnit.KILOGRAMS -> R.string.weight_unit_kg
		WeightUnit.POUNDS -> R.string.weight_unit_lbs
		WeightUnit.OUNCES -> R.string.weight_unit_oz
	}
