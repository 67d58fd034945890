/*
 * Maps between UnitType kinds and their unit enums: parsing names into units, picking a default
 * unit, listing a kind's units, finding a unit's kind, and converting between any two units at
 * runtime. The UnitType-keyed functions each branch over the same nine kinds with the same default
 * unit. So defaultUnit, the fallback passed in UnitType.parseUnit and the list from units stay in
 * step only if all three are edited together. convertToAny dispatches on the receiver's enum and
 * casts the target to that same enum, returning null when the two kinds differ.
 */
package com.fenletix.android.units

import com.fenletix.android.support.toEnum

/**
 * Tries each unit enum in this fixed order and returns the first match, or null when none matches;
 * if one name existed in two enums, the earlier one in the chain would win. AngularSpeedUnit,
 * FractionUnit and HumidityUnit are not tried here.
 */
fun String.parseUnit(): UnitInterface<*>? = this.toEnum(AngleUnit::class)
        ?: this.toEnum(AreaUnit::class)
        ?: this.toEnum(CountUnit::class)
        ?: this.toEnum(LengthUnit::class)
        ?: this.toEnum(PressureUnit::class)
        ?: this.toEnum(SpeedUnit::class)
        ?: this.toEnum(TemperatureUnit::class)
        ?: this.toEnum(VolumeUnit::class)
        ?: this.toEnum(WeightUnit::class)

/**
 * Parses within one known kind, so the result is always from that kind's enum; the unit passed to
 * toEnum is the same one defaultUnit returns for that kind.
 */
fun UnitType.parseUnit(unit: String): UnitInterface<*> = when (this) {
    UnitType.ANGLE -> unit.toEnum(AngleUnit.DEGREES)
    UnitType.AREA -> unit.toEnum(AreaUnit.SQUARE_METER)
    UnitType.COUNT -> unit.toEnum(CountUnit.ITEM)
    UnitType.LENGTH -> unit.toEnum(LengthUnit.METER)
    UnitType.PRESSURE -> unit.toEnum(PressureUnit.BAR)
    UnitType.SPEED -> unit.toEnum(SpeedUnit.KILOMETER_PER_HOUR)
    UnitType.TEMPERATURE -> unit.toEnum(TemperatureUnit.CELSIUS)
    UnitType.VOLUME -> unit.toEnum(VolumeUnit.LITER)
    UnitType.WEIGHT -> unit.toEnum(WeightUnit.KILOGRAMS)
}

fun UnitType.defaultUnit(): UnitInterface<*> = when (this) {
    UnitType.ANGLE -> AngleUnit.DEGREES
    UnitType.AREA -> AreaUnit.SQUARE_METER
    UnitType.COUNT -> CountUnit.ITEM
    UnitType.LENGTH -> LengthUnit.METER
    UnitType.PRESSURE -> PressureUnit.BAR
    UnitType.SPEED -> SpeedUnit.KILOMETER_PER_HOUR
    UnitType.TEMPERATURE -> TemperatureUnit.CELSIUS
    UnitType.VOLUME -> VolumeUnit.LITER
    UnitType.WEIGHT -> WeightUnit.KILOGRAMS
}

/**
 * Returns all entries of the kind's enum in declaration order, typed as the common interface.
 */
fun UnitType.units(): List<UnitInterface<*>> = when (this) {
    UnitType.ANGLE -> AngleUnit.entries
    UnitType.AREA -> AreaUnit.entries
    UnitType.COUNT -> CountUnit.entries
    UnitType.LENGTH -> LengthUnit.entries
    UnitType.PRESSURE -> PressureUnit.entries
    UnitType.SPEED -> SpeedUnit.entries
    UnitType.TEMPERATURE -> TemperatureUnit.entries
    UnitType.VOLUME -> VolumeUnit.entries
    UnitType.WEIGHT -> WeightUnit.entries
}

/**
 * For the nine kinds, maps a unit back to its UnitType, so unit.unitType.units() contains that
 * unit and unit.unitType.parseUnit(name) searches the same enum.
 */
val UnitInterface<*>.unitType: UnitType
    get() = when (this) {
        is AngleUnit -> UnitType.ANGLE
        is AngularSpeedUnit -> TODO()
        is AreaUnit -> UnitType.AREA
        is CountUnit -> UnitType.COUNT
        is FractionUnit -> TODO()
        is HumidityUnit -> TODO()
        is LengthUnit -> UnitType.LENGTH
        is PressureUnit -> UnitType.PRESSURE
        is SpeedUnit -> UnitType.SPEED
        is TemperatureUnit -> UnitType.TEMPERATURE
        is VolumeUnit -> UnitType.VOLUME
        is WeightUnit -> UnitType.WEIGHT
    }

/** Converts between units of the same kind; `null` when [toUnit] is of a different kind. */
fun UnitInterface<*>.convertToAny(toUnit: UnitInterface<*>, value: Number): Double? = when (this) {
    is AngleUnit -> (toUnit as? AngleUnit)?.let { convertTo(it, value) }
    is AngularSpeedUnit -> (toUnit as? AngularSpeedUnit)?.let { convertTo(it, value) }
    is AreaUnit -> (toUnit as? AreaUnit)?.let { convertTo(it, value) }
    is CountUnit -> (toUnit as? CountUnit)?.let { convertTo(it, value) }
    is FractionUnit -> (toUnit as? FractionUnit)?.let { convertTo(it, value) }
    is HumidityUnit -> (toUnit as? HumidityUnit)?.let { convertTo(it, value) }
    is LengthUnit -> (toUnit as? LengthUnit)?.let { convertTo(it, value) }
    is PressureUnit -> (toUnit as? PressureUnit)?.let { convertTo(it, value) }
    is SpeedUnit -> (toUnit as? SpeedUnit)?.let { convertTo(it, value) }
    is TemperatureUnit -> (toUnit as? TemperatureUnit)?.let { convertTo(it, value) }
    is VolumeUnit -> (toUnit as? VolumeUnit)?.let { convertTo(it, value) }
    is WeightUnit -> (toUnit as? WeightUnit)?.let { convertTo(it, value) }
}
