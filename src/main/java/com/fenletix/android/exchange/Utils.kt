/*
 * Big-endian helpers that pack flags, integers of 8, 16, 32 and 64 bits, and UUIDs into byte
 * arrays and read them back from an offset. Null inputs to the OrFF helpers encode as all-ones
 * bytes, and unsigned readers mask each byte while signed ones keep the top byte's sign.
 */
package com.fenletix.android.exchange

import java.nio.ByteBuffer
import java.util.UUID

/**
 * Argument b7 sets bit 0x80 and so on down to b0 at 0x1, so bools2Byte(b0 = true, b2 = true) gives
 * 5.
 */
fun bools2Byte(
    b7: Boolean = false,
    b6: Boolean = false,
    b5: Boolean = false,
    b4: Boolean = false,
    b3: Boolean = false,
    b2: Boolean = false,
    b1: Boolean = false,
    b0: Boolean = false
) = ((if (b7) 0x80 else 0)
    or (if (b6) 0x40 else 0)
    or (if (b5) 0x20 else 0)
    or (if (b4) 0x10 else 0)
    or (if (b3) 0x8 else 0)
    or (if (b2) 0x4 else 0)
    or (if (b1) 0x2 else 0)
    or if (b0) 0x1 else 0
    )


/**
 * Returns flags from bit 0 upward, the reverse of bools2Byte's argument order; 5 gives true,
 * false, true, false, then all false.
 */
fun byte2Bools(i: Int) = listOf(
    i and 0x1 > 0,
    i and 0x2 > 0,
    i and 0x4 > 0,
    i and 0x8 > 0,
    i and 0x10 > 0,
    i and 0x20 > 0,
    i and 0x40 > 0,
    i and 0x80 > 0
)

fun Int?.toByteOrFF() = (this ?: 0xFF).toByte()

fun Int.to16bitUIntByteArray() =
    listOf((this shr 8) and 0xFF, (this and 0xFF)).map { it.toByte() }.toByteArray()

fun Int?.to16bitUIntByteArrayOrFFFF() =
    (this ?: 0xFFFF).to16bitUIntByteArray()

/**
 * Masks both bytes, so bytes FF FF read as 65535; to16bitInt instead keeps the sign and gives -1.
 */
fun ByteArray.to16bitUInt(offset: Int = 0) = copyOfRange(offset, offset + 2)
    .let { ((it[0].toInt() and 0xFF) shl 8) or (it[1].toInt() and 0xFF) }

fun Int.to16bitIntByteArray() =
    listOf((this shr 8) and 0xFF, (this and 0xFF)).map { it.toByte() }.toByteArray()

fun ByteArray.to16bitInt(offset: Int = 0) = copyOfRange(offset, offset + 2)
    .let { (it[0].toInt() shl 8) or (it[1].toInt() and 0xFF) }

fun Long.to32BitUIntByteArray() = listOf(24, 16, 8, 0)
    .map { (((this ushr it) and 0xFF)).toByte() }
    .toByteArray()

/**
 * Sums the four masked, shifted bytes, giving 0 to 4294967295 as a Long.
 */
fun ByteArray.to32BitUInt(offset: Int = 0) = copyOfRange(offset, offset + 4)
    .mapIndexed { index, byte -> (byte.toLong() and 0xFF) shl ((3 - index) * 8) }
    .reduceRight { byte, acc -> acc + byte }

fun Long.to32BitIntByteArray() =
    listOf(24, 16, 8, 0).map { (((this shr it) and 0xFF)).toByte() }.toByteArray()

fun ByteArray.to32BitInt(offset: Int = 0) = copyOfRange(offset, offset + 4).let {
    (it[0].toLong() shl 24) or ((it[1].toLong() and 0xFF) shl 16) or ((it[2].toLong() and 0xFF) shl 8) or (it[3].toLong() and 0xFF)
}

fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(this).array()
fun ByteArray.toInt(offset: Int = 0) = ByteBuffer.wrap(copyOfRange(offset, offset + Int.SIZE_BYTES))
    .int

fun Long.toByteArray(): ByteArray = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(this).array()
fun ByteArray.toLong(offset: Int = 0) = ByteBuffer.wrap(copyOfRange(offset, offset + Long.SIZE_BYTES))
    .long

fun UUID.toByteArray() = mostSignificantBits.toByteArray() + leastSignificantBits.toByteArray()

/**
 * Reads two big-endian longs, most significant first; zero in both yields null.
 */
fun ByteArray.toUUID(offset: Int = 0) = toLong(offset).let { most ->
    toLong(offset + Long.SIZE_BYTES).let { least ->
        if (most == 0L && least == 0L) {
            null
        } else {
            UUID(most, least)
        }
    }
}
