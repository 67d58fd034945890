/*
 * Wraps arbitrary bytes as a message of unknown type.
 */
package com.fenletix.android.exchange

/**
 * Raw byte message, without any special interpretations
 */
data class RawMessage(
    val data: ByteArray
) : Message {
    override val type = MessageType.UNKNOWN

    /**
     * Compares array contents, not references, so equal bytes make equal messages; hashCode
     * matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RawMessage

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}
