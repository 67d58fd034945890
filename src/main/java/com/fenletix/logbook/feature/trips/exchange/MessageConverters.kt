/*
 * Converts trip log entries, crew members and sail sets to and from byte arrays with fixed byte
 * positions, for messages whose first byte is the MessageType value. Each encoder has a decoder
 * that reads the same offsets. Absent values travel as sentinels: 0xFF for one byte, 0xFFFF for 16
 * bits, or runs of zero bytes for IDs, coordinates and timestamps. The decoders turn those
 * sentinels back into null. Enums travel as their position in entries or as bit flags, so the
 * order of entries in Light, Weather, Narrative and LogEntryType is part of the format. Only the
 * log-entry encoder needs a Context, which it passes to the unit encoders.
 */
package com.fenletix.logbook.feature.trips.exchange

import android.content.Context
import com.fenletix.android.exchange.MessageType
import com.fenletix.android.exchange.bools2Byte
import com.fenletix.android.exchange.to16bitInt
import com.fenletix.android.exchange.to16bitIntByteArray
import com.fenletix.android.exchange.to16bitUInt
import com.fenletix.android.exchange.to16bitUIntByteArray
import com.fenletix.android.exchange.to16bitUIntByteArrayOrFFFF
import com.fenletix.android.exchange.toByteArray
import com.fenletix.android.exchange.toByteOrFF
import com.fenletix.android.exchange.toInt
import com.fenletix.android.exchange.toLong
import com.fenletix.android.exchange.toUUID
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.getTime
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.units.exchange.toDepth
import com.fenletix.android.units.exchange.toDepthBytes
import com.fenletix.android.units.exchange.toDistance
import com.fenletix.android.units.exchange.toDistanceBytes
import com.fenletix.android.units.exchange.toPressure
import com.fenletix.android.units.exchange.toPressureBytes
import com.fenletix.android.units.exchange.toSpeed
import com.fenletix.android.units.exchange.toSpeedBytes
import com.fenletix.android.units.exchange.toTemperature
import com.fenletix.android.units.exchange.toTemperatureBytes
import com.fenletix.android.units.exchange.toWaveHeight
import com.fenletix.android.units.exchange.toWaveHeightBytes
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.Sail
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.support.narrativeEnum
import java.util.Date

/**
 * Builds a fixed 173-byte record by concatenating fields in order, so moving or resizing any field
 * shifts every later offset that toLogEntryMessage relies on. The fields without an inline comment
 * are drift at 57:59, cog at 59:61 and log at 61:64. Each unit encoder (distance, speed, wave
 * height, pressure, temperature, depth) takes 3 bytes, matching the decoder's offsets. Coordinates
 * are scaled by 3600000 (degrees to milliarcseconds) into an Int, so 52.5 becomes 189000000.
 * Single-byte values use 0xFF for null and 16-bit values use 0xFFFF. Byte 70 holds only the
 * spinnaker flag, as its lowest bit.
 */
internal fun LogEntryMessage.toByteArray(context: Context): ByteArray =
    byteArrayOf(
        /* 0: 1: Message type */
        MessageType.LOG_ENTRY.value.toByte(),
        /* 1:17  : LogEntry ID */
        *logEntry.originId.toUUID().toByteArray(),
        /* 17:33 : Trip ID */
        *(logEntry.trip?.originId?.toUUID()?.toByteArray() ?: ByteArray(16) { 0x00 }),
        /* 33:41 : LogEntry Timestamp */
        *logEntry.timestamp.getTime().toByteArray(),
        /* 41:43 : LogEntry TimestampOffset */
        *logEntry.timestampOffset.to16bitIntByteArray(),
        /* 43:47 : LogEntry Latitude - Maybe null */
        *(logEntry.latitude?.times(3600000)?.toInt()?.toByteArray() ?: ByteArray(4) { 0x00 }),
        /* 47:51 : LogEntry Longitude - Maybe null */
        *(logEntry.longitude?.times(3600000)?.toInt()?.toByteArray() ?: ByteArray(4) { 0x00 }),
        /* 51:53 : LogEntry Compass - 16bit (-1 = null) */
        *logEntry.compass?.toInt().to16bitUIntByteArrayOrFFFF(),
        /* 53:55 : LogEntry Declination - 16bit signed */
        *logEntry.declination.toInt().to16bitIntByteArray(),
        /* 55:57 : LogEntry Inclination - 16bit (-1 = null) */
        *logEntry.inclination?.toInt().to16bitUIntByteArrayOrFFFF(),
        *logEntry.drift?.toInt().to16bitUIntByteArrayOrFFFF(),
        *logEntry.cog?.toInt().to16bitUIntByteArrayOrFFFF(),
        *logEntry.log.toDistanceBytes(context),
        /* 64:67 : LogEntry SpeedOverWater */
        *logEntry.speed.toSpeedBytes(context),
        /* 67:70 : LogEntry SpeedOverGround */
        *logEntry.sog.toSpeedBytes(context),
        /* 70: 70: Sails */
        bools2Byte(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            logEntry.sailSpinnaker == true
        ).toByte(),
        logEntry.sailGenoa.toByteOrFF(),
        logEntry.sailJib.toByteOrFF(),
        logEntry.sailStay.toByteOrFF(),
        logEntry.sailMain.toByteOrFF(),
        logEntry.sailBack.toByteOrFF(),
        logEntry.sailTop.toByteOrFF(),
        logEntry.lights.toByte(),
        *logEntry.engine.to16bitUIntByteArrayOrFFFF(),
        *logEntry.windDirection?.toInt().to16bitUIntByteArrayOrFFFF(),
        logEntry.windStrength.toByteOrFF(),
        *logEntry.windSpeed.toSpeedBytes(context),
        logEntry.sea.toByteOrFF(),
        *logEntry.waveHeight.toWaveHeightBytes(context),
        logEntry.sky.toByteOrFF(),
        logEntry.visibility.toByteOrFF(),
        *logEntry.barometer.toPressureBytes(context),
        /* 95: 95 : LogEntry RelativeHumidity */
        logEntry.relativeHumidity.toByteOrFF(),
        logEntry.rain.toByteOrFF(),
        *logEntry.airTemperature.toTemperatureBytes(context),
        *logEntry.waterTemperature.toTemperatureBytes(context),
        *logEntry.depth.toDepthBytes(context),
        logEntry.weather.toWeatherByte(),
        /* 107:123  : FirstMate ID - Maybe null */
        *(logEntry.firstMate?.originId?.toUUID()?.toByteArray() ?: ByteArray(16) { 0x00 }),
        /* 123:139  : Helm ID - Maybe null */
        *(logEntry.helm?.originId?.toUUID()?.toByteArray() ?: ByteArray(16) { 0x00 }),
        /* 139: 139 : LogEntry NarrativeType */
        logEntry.narrativeEnum.toNarrativeByte(),
        /* 140: 140 : LogEntry Type */
        logEntry.type.toByte(),
        /* 141:149 : LogEntry SynchronizedAt - Maybe null */
        *(logEntry.synchronizedAt?.getTime()?.toByteArray() ?: ByteArray(8) { 0x00 }),
        /* 149:157 : LogEntry CreationTimestamp */
        *logEntry.createdAt.getTime().toByteArray(),
        /* 157:165 : LogEntry UpdateTimestamp */
        *logEntry.updatedAt.getTime().toByteArray(),
        /* 165:173 : LogEntry DeletionStamp - Maybe null */
        *(logEntry.deletedAt?.getTime()?.toByteArray() ?: ByteArray(8) { 0x00 })
    )


/**
 * Returns null unless the array is exactly 173 bytes, and reads each field back from the offsets
 * written by LogEntryMessage.toByteArray. If toUUID returns null for the entry or trip ID, the !!
 * throws. Latitude and longitude both become null only when both raw Ints are zero, so a position
 * of exactly 0,0 reads back as no position. If only one is zero, both are kept. Single bytes are
 * masked with 0xFF so 200 stays 200 instead of turning negative. Sync and deletion stamps that are
 * zero or negative read as null.
 */
internal fun ByteArray.toLogEntryMessage(): LogEntryMessage? =
    if (size != 173)
        null
    else
        LogEntryMessage(
            LogEntry(
                originId = toUUID(1)?.toRealmUUID()!!,
                trip = Trip(originId = toUUID(17)?.toRealmUUID()!!),
                timestamp = Date(toLong(33)).toRealmInstant(),
                timestampOffset = to16bitInt(41),
                latitude = toInt(43).takeIf { it != 0 || toInt(47) != 0 }?.toDouble()?.div(3600000.0),
                longitude = toInt(47).takeIf { it != 0 || toInt(43) != 0 }?.toDouble()?.div(3600000.0),
                compass = to16bitUInt(51)?.takeIf { it != 65535 }?.toDouble(),
                declination = to16bitInt(53).toDouble(),
                inclination = to16bitUInt(55)?.takeIf { it != 65535 }?.toDouble(),
                drift = to16bitUInt(57)?.takeIf { it != 65535 }?.toDouble(),
                cog = to16bitUInt(59)?.takeIf { it != 65535 }?.toDouble(),
                log = toDistance(61),
                speed = toSpeed(64),
                sog = toSpeed(67),
                sailSpinnaker = (this[70].toInt() and 0x01) == 0x01,
                sailGenoa = this[71].toInt().and(0xFF).takeIf { it != 0xFF },
                sailJib = this[72].toInt().and(0xFF).takeIf { it != 0xFF },
                sailStay = this[73].toInt().and(0xFF).takeIf { it != 0xFF },
                sailMain = this[74].toInt().and(0xFF).takeIf { it != 0xFF },
                sailBack = this[75].toInt().and(0xFF).takeIf { it != 0xFF },
                sailTop = this[76].toInt().and(0xFF).takeIf { it != 0xFF },
                _lights = toLights(this[77]).joinToString(separator = "") { it.key },
                engine = to16bitUInt(78)?.takeIf { it != 65535 },
                windDirection = to16bitUInt(80)?.takeIf { it != 65535 }?.toDouble(),
                windStrength = this[82].toInt().and(0xFF).takeIf { it != 0xFF },
                windSpeed = toSpeed(83),
                sea = this[86].toInt().and(0xFF).takeIf { it != 0xFF },
                waveHeight = toWaveHeight(87),
                sky = this[90].toInt().and(0xFF).takeIf { it != 0xFF },
                visibility = this[91].toInt().and(0xFF).takeIf { it != 0xFF },
                barometer = toPressure(92),
                relativeHumidity = this[95].toInt().and(0xFF).takeIf { it != 0xFF },
                rain = this[96].toInt().and(0xFF).takeIf { it != 0xFF },
                airTemperature = toTemperature(97),
                waterTemperature = toTemperature(100),
                depth = toDepth(103),
                _weather = this[106].toWeather()?.name,
                firstMate = toUUID(107)?.let { uuid -> Person(originId = uuid.toRealmUUID()) },
                helm = toUUID(123)?.let { uuid -> Person(originId = uuid.toRealmUUID()) },
                narrative = this[139].toNarrative()?.toString(),
                _type = this[140].toLogEntryType().name,
                synchronizedAt = toLong(141).takeIf { it > 0 }?.let { Date(it).toRealmInstant() },
                createdAt = toLong(149).toRealmInstant(),
                updatedAt = toLong(157).toRealmInstant(),
                deletedAt = toLong(165).takeIf { it > 0 }?.toRealmInstant()
            )
        )

/**
 * Returns null when id is null, so a crew member without an ID is never encoded.
 */
internal fun CrewMemberMessage.toByteArray(): ByteArray? =
    id?.let {
        // Kotlin's String.toByteArray defaults to UTF-8, which matches decodeToString in
        // toCrewMemberMessage.
        val name = displayName.toByteArray()
        // The layout is type at 0, count at 1, index at 2, a 16-byte ID at 3:19, then the name to
        // the end. Count and index are cut to one byte and read back as signed bytes, so only
        // -128..127 round-trips unchanged.
        byteArrayOf(
            MessageType.CREW_MEMBER.value.toByte(),
            count.toByte(),
            index.toByte(),
            *it.toByteArray(),
            *name
        )
    }

/**
 * Accepts only arrays of 21 bytes or more, meaning at least two name bytes after the 19-byte
 * header. Byte 0 (the type) is not read. The name is everything from offset 19 to the end.
 */
internal fun ByteArray.toCrewMemberMessage(): CrewMemberMessage? =
    if (size <= 20)
        null
    else
        CrewMemberMessage(
            count = this[1].toInt(),
            index = this[2].toInt(),
            id = toUUID(3),
            displayName = copyOfRange(3 + 16, size).decodeToString()
        )

/**
 * Produces two bytes: the type, then one flag per sail. The highest bit is always clear, and
 * spinnaker is the lowest bit.
 */
internal fun SailsMessage.toByteArray(): ByteArray =
    byteArrayOf(
        MessageType.SAILS.value.toByte(),
        bools2Byte(
            false,
            sails.contains(Sail.TOPSAIL),
            sails.contains(Sail.BACKSAIL),
            sails.contains(Sail.MAINSAIL),
            sails.contains(Sail.STAYSAIL),
            sails.contains(Sail.JIB),
            sails.contains(Sail.GENOA),
            sails.contains(Sail.SPINNAKER)
        ).toByte()
    )


/**
 * Returns null only when the array is shorter than two bytes. Any bytes after index 1 are ignored.
 */
internal fun ByteArray.toSailsMessage(): SailsMessage? =
    getOrNull(1)?.toInt()?.run {
        // Each mask picks the bit set by SailsMessage.toByteArray. For example, 0x44 (0b01000100)
        // yields TOPSAIL and JIB. Bit 7 is not tested.
        SailsMessage(
            sails = arrayOf(
                if (and(0b01000000) > 0) Sail.TOPSAIL else null,
                if (and(0b00100000) > 0) Sail.BACKSAIL else null,
                if (and(0b00010000) > 0) Sail.MAINSAIL else null,
                if (and(0b00001000) > 0) Sail.STAYSAIL else null,
                if (and(0b00000100) > 0) Sail.JIB else null,
                if (and(0b00000010) > 0) Sail.GENOA else null,
                if (and(0b00000001) > 0) Sail.SPINNAKER else null
            ).filterNotNull().toSet()
        )
    }

/**
 * One bit per light in the order of [Light], bit 0 for the first; read back by toLights.
 */
internal fun Collection<Light>.toByte(): Byte =
    Light.entries.foldIndexed(0) { i, bits, light -> if (contains(light)) bits or (1 shl i) else bits }.toByte()

/**
 * Inverse of Collection<Light>.toByte. A byte of 0b101 yields the first and third entries of
 * Light.entries, in enum order rather than the order they were stored.
 */
internal fun toLights(byte: Byte): List<Light> = Light.entries.filterIndexed { i, _ -> byte.toInt() and (1 shl i) != 0 }

/**
 * The ordinal of the weather, 0xFF for none.
 */
internal fun Weather?.toWeatherByte(): Byte = this?.ordinal.toByteOrFF()

/**
 * Masking with 0xFF makes the index 0..255, and getOrNull turns any index past the last entry into
 * null. With fewer than 256 entries, that includes the 0xFF written for no weather.
 */
internal fun Byte.toWeather(): Weather? = Weather.entries.getOrNull(toInt() and 0xFF)

/**
 * The ordinal of the narrative, 0xFF for none.
 */
internal fun Narrative?.toNarrativeByte(): Byte = this?.ordinal.toByteOrFF()

/**
 * Same decoding as toWeather. 0xFF or any index past the last Narrative entry gives null.
 */
internal fun Byte.toNarrative(): Narrative? = Narrative.entries.getOrNull(toInt() and 0xFF)

/**
 * The wire value is the enum position, so reordering LogEntryType entries changes which type a
 * given byte means on both sides.
 */
internal fun LogEntryType.toByte(): Byte = ordinal.toByte()

// An unknown ordinal falls back to MANUAL, the default type of a log entry.
internal fun Byte.toLogEntryType(): LogEntryType = LogEntryType.entries.getOrNull(toInt() and 0xFF) ?: LogEntryType.MANUAL
