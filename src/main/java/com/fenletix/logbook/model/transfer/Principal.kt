/*
 * Holds a user's id, display name, CSRF token and roles, plus the units and coordinate format
 * chosen for showing values, with nautical defaults.
 */
package com.fenletix.logbook.model.transfer

import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.units.AreaUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.TemperatureUnit

/**
 * Every field has a default, so an instance can be built without arguments. Each instance gets its
 * own roles list, which can be changed in place but never replaced.
 */
data class Principal(
    var id: String? = null,
    var displayName: String? = null,
    var csrf: CsrfToken? = null,
    val roles: MutableCollection<String> = ArrayList(),
    var coordinatesFormat: CoordinatesFormat = CoordinatesFormat.DEG_MIN,
    var areaUnits: AreaUnit = AreaUnit.SQUARE_METER,
    var distanceUnits: LengthUnit = LengthUnit.NAUTICAL_MILE,
    var smallDistanceUnits: LengthUnit = LengthUnit.METER,
    var lengthUnits: LengthUnit = LengthUnit.METER,
    var pressureUnits: PressureUnit = PressureUnit.STANDARD_ATMOSPHERE,
    var speedUnit: SpeedUnit = SpeedUnit.KNOTS,
    var temperatureUnit: TemperatureUnit = TemperatureUnit.CELSIUS
)
