// A small replacement for JGribX (mt.edu.um.cf2.jgribx, the fork the app used), which the registries
// here do not serve. It reads GRIB edition 2 files: regular latitude/longitude grids (template 3.0),
// products of templates 4.0, 4.1, 4.2, 4.8, 4.11, 4.12 and 4.15, and simple or complex packing
// (templates 5.0, 5.2, 5.3). Members called by com/fenletix/logbook/feature/meteo/MeteoPlugin.kt,
// meteo/ui/MeteoMapViewModel.kt and meteo/ui/MeteoParametersDialogViewModel.kt.
package mt.edu.um.cf2.jgribx

import java.io.BufferedInputStream
import java.io.InputStream
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.pow

/**
 * The records of a GRIB file, read from [stream] (which is read to its end, not closed). Only
 * records whose parameter code [filter] accepts are decoded. After each GRIB message [progress] is
 * told how many bytes have been read so far. Messages of GRIB edition 1 and records on other grids
 * or with other packings are skipped (logged as warnings); a message cut short at the end of the
 * stream, or one whose lengths do not fit, ends the reading or is skipped (logged as well).
 */
class GribFile(
    stream: InputStream,
    filter: (String) -> Boolean = { true },
    progress: (Long) -> Unit = {}
) {
    val records: List<GribRecord>

    init {
        val input = if (stream is BufferedInputStream) stream else BufferedInputStream(stream)
        val records = mutableListOf<GribRecord>()
        var offset = 0L
        while (true) {
            val skipped = findMarker(input) ?: break
            offset += skipped + 4
            val head = input.readBytesOrNull(4) ?: break
            offset += 4
            val edition = head[3].toInt() and 0xff
            if (edition == 2) {
                val lengthBytes = input.readBytesOrNull(8) ?: break
                offset += 8
                val length = Bytes(lengthBytes).uint(0, 8)
                if (length < 16 || length > Int.MAX_VALUE) {
                    Logger.log(Logger.WARNING) { "Bad GRIB2 message length $length at ${offset - 16}: reading ends" }
                    break
                }
                val rest = input.readBytesOrNull(length.toInt() - 16)
                if (rest == null) {
                    Logger.log(Logger.WARNING) { "GRIB message at ${offset - 16} is cut short" }
                    break
                }
                offset += rest.size
                readMessage(discipline = head[2].toInt() and 0xff, sections = Bytes(rest, -16), filter, records)
            } else {
                // Edition 1: the three bytes after "GRIB" give the length of the message.
                val length = Bytes(head).uint(0, 3)
                Logger.log(Logger.WARNING) { "GRIB edition $edition message at ${offset - 8} skipped" }
                // JGribX decodes GRIB edition 1 records too; here such messages are only skipped,
                // so a GRIB1 file yields no records.
                val skip = length - 8
                if (skip < 0 || input.skipFully(skip) < skip) break
                offset += skip
            }
            progress(offset)
        }
        this.records = records
    }

    private companion object {
        private val MARKER = byteArrayOf('G'.code.toByte(), 'R'.code.toByte(), 'I'.code.toByte(), 'B'.code.toByte())

        /** Reads up to and including the next "GRIB"; returns the bytes skipped before it, or null at the end. */
        fun findMarker(input: InputStream): Long? {
            var matched = 0
            var skipped = 0L
            while (matched < 4) {
                val b = input.read()
                if (b < 0) return null
                if (b.toByte() == MARKER[matched]) {
                    matched++
                } else {
                    skipped += matched
                    matched = if (b.toByte() == MARKER[0]) 1 else 0
                    if (matched == 0) skipped++
                }
            }
            return skipped
        }

        fun InputStream.readBytesOrNull(count: Int): ByteArray? {
            val bytes = ByteArray(count)
            var read = 0
            while (read < count) {
                val n = read(bytes, read, count - read)
                if (n < 0) return null
                read += n
            }
            return bytes
        }

        fun InputStream.skipFully(count: Long): Long {
            var skipped = 0L
            while (skipped < count) {
                val n = skip(count - skipped)
                if (n <= 0) {
                    if (read() < 0) break
                    skipped++
                } else {
                    skipped += n
                }
            }
            return skipped
        }

        /**
         * Reads sections 1 to 8 of a GRIB2 message. Sections 2 to 7 may repeat: each section 7 ends
         * one record, with the latest grid, product, packing and bitmap before it.
         */
        fun readMessage(discipline: Int, sections: Bytes, filter: (String) -> Boolean, records: MutableList<GribRecord>) {
            var position = 16
            var referenceTime: Calendar? = null
            var grid: Grid? = null
            var product: Product? = null
            var packing: Section? = null
            var bitmap: BooleanArray? = null
            var bitmapPoints = 0
            val end = sections.size
            while (position + 4 <= end) {
                if (sections.isEndMarker(position)) break
                val length = sections.uint(position, 4)
                if (length < 5 || position + length > end) {
                    Logger.log(Logger.WARNING) { "Bad GRIB2 section length $length: rest of the message skipped" }
                    return
                }
                val section = Section(sections, position)
                when (section.number) {
                    1 -> referenceTime = section.referenceTime()
                    3 -> grid = section.grid()
                    4 -> product = section.product(discipline, referenceTime)
                    5 -> packing = section
                    6 -> when (section.u(6, 1).toInt()) {
                        0 -> {
                            bitmapPoints = grid?.points ?: 0
                            bitmap = BooleanArray(bitmapPoints) { section.bit(7, it) }
                        }
                        254 -> Unit
                        else -> bitmap = null
                    }
                    7 -> {
                        val record = readRecord(grid, product, packing, bitmap.takeIf { bitmapPoints == grid?.points }, section, filter)
                        if (record != null) {
                            records.add(record)
                            Logger.log(Logger.DEBUG) { "Read $record" }
                        }
                    }
                }
                position += length.toInt()
            }
        }

        fun readRecord(
            grid: Grid?,
            product: Product?,
            packing: Section?,
            bitmap: BooleanArray?,
            data: Section,
            filter: (String) -> Boolean
        ): GribRecord? {
            if (product == null || grid == null || packing == null) {
                Logger.log(Logger.WARNING) { "Record skipped: product ${product?.parameter}, grid $grid or packing is not supported" }
                return null
            }
            if (!filter(product.parameter.code)) return null
            val packed = when (val template = packing.u(10, 2).toInt()) {
                0 -> unpackSimple(packing, data)
                2, 3 -> unpackComplex(packing, data, template == 3)
                else -> {
                    Logger.log(Logger.WARNING) { "Record ${product.parameter} skipped: data representation template 5.$template is not supported" }
                    return null
                }
            }
            val values = FloatArray(grid.points) { Float.NaN }
            var next = 0
            for (point in 0 until grid.points) {
                if (bitmap == null || bitmap[point]) {
                    if (next >= packed.size) break
                    values[grid.rowMajor(point)] = packed[next++]
                }
            }
            return GribRecord(product.parameter, product.level, product.referenceTime, product.forecastTime,
                grid.latitudes, grid.longitudes, values)
        }

        /** Template 5.0 / 7.0: values of a fixed number of bits. */
        fun unpackSimple(packing: Section, data: Section): FloatArray {
            val count = packing.u(6, 4).toInt()
            val scale = Scale(packing)
            val bits = packing.u(20, 1).toInt()
            val reader = data.bits(6)
            return FloatArray(count) { scale(if (bits == 0) 0L else reader.read(bits)) }
        }

        /**
         * Templates 5.2 / 7.2 and 5.3 / 7.3: values in groups, each group a reference and values of
         * its own bit width; with spatial differencing (5.3) the values are differences of the
         * first or second order. Missing values (management 1 or 2) become NaN.
         */
        fun unpackComplex(packing: Section, data: Section, differencing: Boolean): FloatArray {
            val count = packing.u(6, 4).toInt()
            val scale = Scale(packing)
            val referenceBits = packing.u(20, 1).toInt()
            val missingManagement = packing.u(23, 1).toInt()
            val groups = packing.u(32, 4).toInt()
            val widthReference = packing.u(36, 1).toInt()
            val widthBits = packing.u(37, 1).toInt()
            val lengthReference = packing.u(38, 4)
            val lengthIncrement = packing.u(42, 1)
            val lastLength = packing.u(43, 4)
            val lengthBits = packing.u(47, 1).toInt()
            val order = if (differencing) packing.u(48, 1).toInt() else 0
            val descriptorBytes = if (differencing) packing.u(49, 1).toInt() else 0

            val reader = data.bits(6)
            var first = 0L
            var second = 0L
            var minimum = 0L
            if (differencing && descriptorBytes > 0) {
                val bits = descriptorBytes * 8
                first = reader.readSigned(bits)
                if (order == 2) second = reader.readSigned(bits)
                minimum = reader.readSigned(bits)
            }
            val references = LongArray(groups) { if (referenceBits == 0) 0L else reader.read(referenceBits) }
            reader.align()
            val widths = IntArray(groups) { widthReference + (if (widthBits == 0) 0 else reader.read(widthBits).toInt()) }
            reader.align()
            val lengths = LongArray(groups) { lengthReference + lengthIncrement * (if (lengthBits == 0) 0L else reader.read(lengthBits)) }
            reader.align()
            if (groups > 0) lengths[groups - 1] = lastLength

            // Values as packed, with missing ones marked.
            val raw = LongArray(count)
            val missing = BooleanArray(count)
            var n = 0
            for (group in 0 until groups) {
                val width = widths[group]
                val reference = references[group]
                for (k in 0 until lengths[group]) {
                    if (n >= count) break
                    if (width == 0) {
                        val allOnes = (1L shl referenceBits) - 1
                        missing[n] = (missingManagement >= 1 && reference == allOnes) ||
                            (missingManagement == 2 && reference == allOnes - 1)
                        raw[n] = reference
                    } else {
                        val value = reader.read(width)
                        val allOnes = (1L shl width) - 1
                        missing[n] = (missingManagement >= 1 && value == allOnes) ||
                            (missingManagement == 2 && value == allOnes - 1)
                        raw[n] = reference + value
                    }
                    n++
                }
            }

            // Undoes the spatial differencing over the values that are not missing.
            if (differencing && order in 1..2) {
                var index = 0
                var previous = 0L
                var beforePrevious = 0L
                for (i in 0 until count) {
                    if (missing[i]) continue
                    val value = when {
                        index == 0 -> first
                        index == 1 && order == 2 -> second
                        order == 1 -> raw[i] + minimum + previous
                        else -> raw[i] + minimum + 2 * previous - beforePrevious
                    }
                    raw[i] = value
                    beforePrevious = previous
                    previous = value
                    index++
                }
            }
            return FloatArray(count) { if (missing[it]) Float.NaN else scale(raw[it]) }
        }
    }

    /** Y = (R + X * 2^E) / 10^D, from section 5. */
    private class Scale(packing: Section) {
        private val reference = Float.fromBits(packing.u(12, 4).toInt()).toDouble()
        private val binary = 2.0.pow(packing.s(16, 2).toInt())
        private val decimal = 10.0.pow(-packing.s(18, 2).toInt())

        operator fun invoke(packed: Long): Float = ((reference + packed * binary) * decimal).toFloat()
    }

    /** A regular latitude/longitude grid (template 3.0) and the order its points come in. */
    private class Grid(
        val latitudes: DoubleArray,
        val longitudes: DoubleArray,
        private val scanMode: Int
    ) {
        val points: Int = latitudes.size * longitudes.size

        /** The index in row-major order (rows of latitude) of the point that comes in [index]. */
        fun rowMajor(index: Int): Int {
            val columns = longitudes.size
            val rows = latitudes.size
            var i: Int
            val j: Int
            if (scanMode and 0x20 != 0) {
                // Adjacent points run along the meridians.
                j = index % rows
                i = index / rows
            } else {
                i = index % columns
                j = index / columns
                if (scanMode and 0x10 != 0 && j % 2 == 1) i = columns - 1 - i
            }
            return j * columns + i
        }

        override fun toString(): String = "lat/lon ${latitudes.size}x${longitudes.size}"
    }

    private class Product(
        val parameter: GribParameter,
        val level: GribLevel?,
        val referenceTime: Calendar,
        val forecastTime: Calendar
    )

    /** One section of a message, starting at [start] in [bytes]; octets are numbered from 1. */
    private class Section(private val bytes: Bytes, private val start: Int) {
        val number: Int = u(5, 1).toInt()

        fun u(octet: Int, count: Int): Long = bytes.uint(start + octet - 1, count)

        /** A sign-and-magnitude integer, as GRIB2 writes signed numbers. */
        fun s(octet: Int, count: Int): Long {
            val value = u(octet, count)
            val sign = 1L shl (count * 8 - 1)
            return if (value and sign != 0L) -(value and (sign - 1)) else value
        }

        fun bit(octet: Int, index: Int): Boolean =
            (bytes.byte(start + octet - 1 + index / 8) shr (7 - index % 8)) and 1 == 1

        fun bits(octet: Int) = BitReader(bytes, start + octet - 1)

        fun time(octet: Int): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(u(octet, 2).toInt(), u(octet + 2, 1).toInt() - 1, u(octet + 3, 1).toInt(),
                u(octet + 4, 1).toInt(), u(octet + 5, 1).toInt(), u(octet + 6, 1).toInt())
        }

        /** Section 1. */
        fun referenceTime(): Calendar = time(13)

        /** Section 3; null for a grid other than template 3.0. */
        fun grid(): Grid? {
            val template = u(13, 2).toInt()
            if (template != 0) {
                Logger.log(Logger.WARNING) { "Grid definition template 3.$template is not supported" }
                return null
            }
            val columns = u(31, 4).toInt()
            val rows = u(35, 4).toInt()
            val basicAngle = u(39, 4)
            val subdivisions = u(43, 4)
            val unit = if (basicAngle == 0L || basicAngle == 0xFFFFFFFFL || subdivisions == 0L || subdivisions == 0xFFFFFFFFL) 1e-6
            else basicAngle.toDouble() / subdivisions
            val firstLatitude = s(47, 4) * unit
            val firstLongitude = s(51, 4) * unit
            val lastLatitude = s(56, 4) * unit
            var lastLongitude = s(60, 4) * unit
            val scanMode = u(72, 1).toInt()
            // Longitudes run east unless the scan runs west; a grid may cross the 0/360 meridian.
            if (scanMode and 0x80 == 0) {
                while (lastLongitude < firstLongitude) lastLongitude += 360.0
            } else {
                while (lastLongitude > firstLongitude) lastLongitude -= 360.0
            }
            val latitudes = axis(firstLatitude, lastLatitude, rows)
            val longitudes = axis(firstLongitude, lastLongitude, columns)
            return Grid(latitudes, longitudes, scanMode)
        }

        private fun axis(first: Double, last: Double, count: Int): DoubleArray =
            if (count <= 1) DoubleArray(count) { first }
            else DoubleArray(count) { first + (last - first) * it / (count - 1) }

        /** Section 4; null for a product template whose layout is not known here. */
        fun product(discipline: Int, referenceTime: Calendar?): Product? {
            val template = u(8, 2).toInt()
            if (referenceTime == null || template !in setOf(0, 1, 2, 8, 11, 12, 15)) {
                Logger.log(Logger.WARNING) { "Product definition template 4.$template is not supported" }
                return null
            }
            val parameter = GribParameter.of(discipline, u(10, 1).toInt(), u(11, 1).toInt())
            val levelType = u(23, 1).toInt()
            val levelScale = u(24, 1).toInt()
            val levelValue = u(25, 4)
            val value = if (levelScale == 0xFF || levelValue == 0xFFFFFFFFL) null
            else (s(25, 4) / 10.0.pow(s(24, 1).toInt())).toFloat()
            val level = GribLevel.of(levelType, value)
            val forecastTime = when (template) {
                // Statistics over a period: the end of the period.
                8 -> time(35)
                11 -> time(38)
                12 -> time(37)
                else -> (referenceTime.clone() as Calendar).takeIf { it.addOffset(u(18, 1).toInt(), s(19, 4).toInt()) }
            }
            if (forecastTime == null) {
                Logger.log(Logger.WARNING) { "Time unit ${u(18, 1)} of $parameter is not supported" }
                return null
            }
            return Product(parameter, level, referenceTime, forecastTime)
        }

        /** Adds [amount] of the time unit of GRIB2 code table 4.4; false for an unknown unit. */
        private fun Calendar.addOffset(unit: Int, amount: Int): Boolean {
            when (unit) {
                0 -> add(Calendar.MINUTE, amount)
                1 -> add(Calendar.HOUR_OF_DAY, amount)
                2 -> add(Calendar.DAY_OF_MONTH, amount)
                3 -> add(Calendar.MONTH, amount)
                4 -> add(Calendar.YEAR, amount)
                5 -> add(Calendar.YEAR, amount * 10)
                6 -> add(Calendar.YEAR, amount * 30)
                7 -> add(Calendar.YEAR, amount * 100)
                10 -> add(Calendar.HOUR_OF_DAY, amount * 3)
                11 -> add(Calendar.HOUR_OF_DAY, amount * 6)
                12 -> add(Calendar.HOUR_OF_DAY, amount * 12)
                13 -> add(Calendar.SECOND, amount)
                else -> return false
            }
            return true
        }
    }

    /** Bytes of a message; [shift] is added to every index. */
    private class Bytes(private val data: ByteArray, private val shift: Int = 0) {
        val size: Int get() = data.size - shift

        fun byte(index: Int): Int = data[index + shift].toInt() and 0xff

        fun uint(index: Int, count: Int): Long {
            var value = 0L
            for (k in 0 until count) value = (value shl 8) or byte(index + k).toLong()
            return value
        }

        fun isEndMarker(index: Int): Boolean =
            index + 4 <= size && (0 until 4).all { byte(index + it) == '7'.code }
    }

    /** Reads numbers of any bit width, most significant bit first. */
    private class BitReader(private val bytes: Bytes, private var index: Int) {
        private var bit = 0

        fun read(count: Int): Long {
            var value = 0L
            var left = count
            while (left > 0) {
                val available = 8 - bit
                val take = minOf(available, left)
                val part = (bytes.byte(index) shr (available - take)) and ((1 shl take) - 1)
                value = (value shl take) or part.toLong()
                left -= take
                bit += take
                if (bit == 8) {
                    bit = 0
                    index++
                }
            }
            return value
        }

        /** A sign bit followed by the magnitude. */
        fun readSigned(count: Int): Long {
            val negative = read(1) == 1L
            val magnitude = read(count - 1)
            return if (negative) -magnitude else magnitude
        }

        /** Moves on to the next whole byte. */
        fun align() {
            if (bit != 0) {
                bit = 0
                index++
            }
        }
    }
}
