package com.fenletix.logbook.feature.synchronization

import com.fenletix.android.network.CsrfToken
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.units.AreaUnit
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.TemperatureUnit

/**
 * Server authorization entity
 *
 * @property id user ID
 * @property displayName display name of the user
 * @property csrf CSRF token
 * @property roles authorization roles
 * @property coordinatesFormat preferred coordinates format
 * @property areaUnits preferred area units
 * @property distanceUnits preferred distance units
 * @property smallDistanceUnits preferred units for small distances
 * @property lengthUnits preferred length units
 * @property pressureUnits preferred pressure units
 * @property speedUnit preferred speed unit
 * @property temperatureUnit preferred temperature unit
 */
data class Principal(
		var id: String? = null,
		var displayName: String? = null,
		var csrf: CsrfToken? = null,
		val roles: Collection<String> = mutableListOf(),
		var coordinatesFormat: CoordinatesFormat = CoordinatesFormat.DEG_MIN,
		var areaUnits: AreaUnit = AreaUnit.SQUARE_METER,
		var distanceUnits: LengthUnit = LengthUnit.NAUTICAL_MILE,
		var smallDistanceUnits: LengthUnit = LengthUnit.METER,
		var lengthUnits: LengthUnit = LengthUnit.METER,
		var pressureUnits: PressureUnit = PressureUnit.MILLIBAR,
		var speedUnit: SpeedUnit = SpeedUnit.KNOTS,
		var temperatureUnit: TemperatureUnit = TemperatureUnit.CELSIUS)
