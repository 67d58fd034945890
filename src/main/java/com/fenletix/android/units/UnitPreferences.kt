/*
 * Keeps one stored preference per measurement kind, each with a key and a default unit. Selected
 * stores the chosen preset, and its callback, given a context and a preset, writes the preset's
 * area, distance, small distance, length and speed units into the matching preferences.
 */
package com.fenletix.android.units

import android.content.Context
import com.fenletix.android.preferences.Preferences

object UnitPreferences {
	object Distance : Preferences<LengthUnit>("distanceUnit", LengthUnit.NAUTICAL_MILE)

	object DistanceSmall : Preferences<LengthUnit>("distanceSmallUnit", LengthUnit.METER)

	object Speed : Preferences<SpeedUnit>("speedUnit", SpeedUnit.KNOTS)

	object Length : Preferences<LengthUnit>("lengthUnit", LengthUnit.METER)

	object Area : Preferences<AreaUnit>("areaUnit", AreaUnit.SQUARE_METER)

	object Volume : Preferences<VolumeUnit>("volumeUnit", VolumeUnit.LITER)

	object Temperature : Preferences<TemperatureUnit>("temperatureUnit", TemperatureUnit.CELSIUS)

	object Pressure : Preferences<PressureUnit>("pressureUnit", PressureUnit.MILLIBAR)

	object Weight : Preferences<WeightUnit>("weightUnit", WeightUnit.KILOGRAMS)

	object Selected : Preferences<UnitPresets>("units", UnitPresets.NAUTICAL_METRIC, { context: Context, unitPresets: UnitPresets ->
		if (unitPresets != UnitPresets.CUSTOM) {
			unitPresets.areaUnit?.let { Area.set(context, it) }
			unitPresets.distanceUnit?.let { Distance.set(context, it) }
			unitPresets.distanceSmallUnit?.let { DistanceSmall.set(context, it) }
			unitPresets.lengthUnit?.let { Length.set(context, it) }
			unitPresets.speedUnit?.let { Speed.set(context, it) }
		}
	})
}
