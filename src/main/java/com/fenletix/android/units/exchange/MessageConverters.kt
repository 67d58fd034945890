/*
 * Packs a UnitsMessage into a type-tag byte followed by nine unit codes, and unpacks such an array
 * back, with both directions relying on the same field order.
 */
package com.fenletix.android.units.exchange

import com.fenletix.android.exchange.MessageType

/**
 * The field order here must match the indices read in toUnitsMessage.
 */
fun UnitsMessage.toByteArray(): ByteArray = byteArrayOf(
    MessageType.UNITS.value.toByte(),
    distanceUnit.toByte(),
    depthUnit.toByte(),
    waveHeightUnit.toByte(),
    pressureUnit.toByte(),
    speedUnit.toByte(),
    temperatureUnit.toByte(),
    lengthUnit.toByte(),
    volumeUnit.toByte(),
    weightUnit.toByte(),
)

/**
 * Skips the first byte without checking it. Returns null when fewer than nine bytes follow,
 * ignores any extra bytes, and throws on an empty array or an unknown unit code.
 */
fun ByteArray.toUnitsMessage(): UnitsMessage? {
    val nextBytes = copyOfRange(1, size)
    return if (nextBytes.size >= 9)
        UnitsMessage(
            distanceUnit = nextBytes[0].toLengthUnit(),
            depthUnit = nextBytes[1].toLengthUnit(),
            waveHeightUnit = nextBytes[2].toLengthUnit(),
            pressureUnit = nextBytes[3].toPressureUnit(),
            speedUnit = nextBytes[4].toSpeedUnit(),
            temperatureUnit = nextBytes[5].toTemperatureUnit(),
            lengthUnit = nextBytes[6].toLengthUnit(),
            volumeUnit = nextBytes[7].toVolumeUnit(),
            weightUnit = nextBytes[8].toWeightUnit(),
        )
    else null
}
