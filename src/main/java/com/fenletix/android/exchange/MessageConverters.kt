/*
 * Packs a command message into bytes (type, command, then one byte per parameter), and decoding
 * reverses this.
 */
package com.fenletix.android.exchange

fun CommandMessage.toByteArray() =
    ByteArray(2 + params.size).also {
        it[0] = MessageType.COMMAND.value.toByte()
        it[1] = command.value.toByte()
        params.forEachIndexed { i, value -> it[i + 2] = value.toByte() }
    }


/**
 * Null for fewer than two bytes or an unknown code; parameters come back in the range 0 to 255.
 */
fun ByteArray.toCommandMessage() = (if (size > 1) getOrNull(1) else null)?.let {
    CommandMessage(
        Command.entries.find { c -> c.value == it.toInt() } ?: return null,
        if (size > 2) {
            copyOfRange(2, size).map { p -> p.toInt() and 0xFF }
        } else {
            emptyList()
        }
    )
}
