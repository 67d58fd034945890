/*
 * Declares one singleton Preferences per measurement setting, each binding a unit type to a key
 * string resource and a default string resource. Callers read and write through Preferences get
 * and set; when the unit type is an enum, the default resource text is matched against the
 * constants' toString.
 */
package com.fenletix.android.commons.preferences

import com.fenletix.android.commons.R
import com.fenletix.android.commons.units.AreaUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.TemperatureUnit
import com.fenletix.android.commons.units.VolumeUnit
import com.fenletix.android.commons.units.WeightUnit

object UnitPreferences {
	object Area : Preferences<AreaUnit>(AreaUnit::class, R.string.preferences_area_unit_key, R.string.preferences_area_unit_default)

	/**
	 * Distance, DistanceSmall and Length all hold LengthUnit but use separate keys, so each choice
	 * is stored and changed independently.
	 */
	object Distance : Preferences<LengthUnit>(LengthUnit::class, R.string.preferences_distance_unit_key, R.string.preferences_distance_unit_default)

	object DistanceSmall : Preferences<LengthUnit>(
		LengthUnit::class,
		R.string.preferences_distance_small_unit_key,
		R.string.preferences_distance_small_unit_default
	)

	object Length : Preferences<LengthUnit>(LengthUnit::class, R.string.preferences_length_unit_key, R.string.preferences_length_unit_default)

	/**
	 * The coordinate display format uses the same mechanism, though its type comes from this
	 * package rather than the units package.
	 */
	object LocationFormat : Preferences<CoordinatesFormat>(
		CoordinatesFormat::class, R.string.preferences_location_format_key, R.string.preferences_location_format_default)

	object Pressure : Preferences<PressureUnit>(PressureUnit::class, R.string.preferences_pressure_unit_key, R.string.preferences_pressure_unit_default)

	object Speed : Preferences<SpeedUnit>(SpeedUnit::class, R.string.preferences_speed_unit_key, R.string.preferences_speed_unit_default)

	object Temperature : Preferences<TemperatureUnit>(
		TemperatureUnit::class,
		R.string.preferences_temperature_unit_key,
		R.string.preferences_temperature_unit_default
	)

	object Volume : Preferences<VolumeUnit>(VolumeUnit::class, R.string.preferences_volume_unit_key, R.string.preferences_volume_unit_default)

	object Weight : Preferences<WeightUnit>(WeightUnit::class, R.string.preferences_weight_unit_key, R.string.preferences_weight_unit_default)
}
