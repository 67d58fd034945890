package com.fenletix.android.units.exchange

import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.TemperatureUnit
import com.fenletix.android.units.VolumeUnit
import com.fenletix.android.units.WeightUnit

/** The selected units, as exchanged with other devices (see [toByteArray]). */
data class UnitsMessage(
    val distanceUnit: LengthUnit,
    val depthUnit: LengthUnit,
    val waveHeightUnit: LengthUnit,
    val pressureUnit: PressureUnit,
    val speedUnit: SpeedUnit,
    val temperatureUnit: TemperatureUnit,
    val lengthUnit: LengthUnit,
    val volumeUnit: VolumeUnit,
    val weightUnit: WeightUnit,
)
