/*
 * Holds the header for one part of a peer-to-peer message and converts it to and from two text
 * forms: a colon-joined string and a path prefix joined with the platform file separator. The
 * sender name is Base64-encoded in both forms. The two forms order their fields differently, so
 * each parser reads only the output of its matching writer.
 */
package com.fenletix.logbook.feature.p2p.model

import android.util.Base64

import com.fenletix.android.support.toUuidOrNull

import java.io.File
import java.util.Locale
import java.util.UUID

data class MessageMetaData(
        val messageId: UUID,
        val senderId: String,
        val senderName: String?,
        val type: MessageType,
        val isPlain: Boolean,
        val index: Int,
        val count: Int) {
    /**
     * Segment order is id, sender id, encoded name (empty when null), PLAIN or STREAM, type,
     * count, index; a FILE part 0 of 3 ends in "FILE/3/0" when the separator is '/'.
     */
    internal fun toPathPrefix() = listOf(messageId.toString(),
                                         senderId,
                                         senderName?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
                                                 ?: "",
                                         if (isPlain) "PLAIN" else "STREAM",
                                         type.name,
                                         count.toString(),
                                         index.toString()).joinToString(separator = File.separator)

    /**
     * Colon order is id, sender id, encoded name, type, isPlain, index, count, so type comes
     * before the flag and index before count, unlike the path form.
     */
    override fun toString() = listOf(messageId.toString(),
                                     senderId,
                                     senderName?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) } ?: "",
                                     type.name,
                                     isPlain.toString(),
                                     index.toString(),
                                     count.toString()).joinToString(separator = ":")

    companion object {
        // Returns null for null text or when the id, type, index or count field is missing or
        // unparsable; the type is upper-cased before matching, and isPlain is true only for "true"
        // in any case.
        internal fun fromString(text: String?): MessageMetaData? {
            if (text == null) return null
            val input = text.split(":")
            return MessageMetaData(
                    messageId = input.getOrNull(0)?.toUuidOrNull() ?: return null,
                    senderId = input.getOrNull(1) ?: return null,
                    type = input.getOrNull(3)
                        ?.toUpperCase(Locale.getDefault())
                        ?.let { typeName -> MessageType.values().firstOrNull { it.name == typeName } }
                            ?: return null,
                    index = input.getOrNull(5)?.toIntOrNull() ?: return null,
                    count = input.getOrNull(6)?.toIntOrNull() ?: return null,
                    senderName = input.getOrNull(2)
                        ?.let { String(Base64.decode(it, Base64.NO_WRAP)) },
                    isPlain = input.getOrNull(4)?.toLowerCase(Locale.getDefault()) == "true")
        }

        // Returns the header plus the rest of the path, so "id/s/n/PLAIN/FILE/3/0/docs/a.txt"
        // gives count 3, index 0 and "docs/a.txt"; with no eighth segment the whole path comes
        // back as the second value.
        internal fun fromPath(path: String): Pair<MessageMetaData?, String> {
            // The 8th part keeps the rest of the path including any further separators
            val data = path.split(File.separator, limit = 8)
            // Six or fewer segments cannot hold all seven header fields, so no header is parsed.
            if (data.size <= 6) return Pair(null, path)
            return Pair(
                    first = MessageMetaData(
                            messageId = data.getOrNull(0)?.toUuidOrNull() ?: return Pair(null, data.getOrNull(7)
                                    ?: path),
                            senderId = data.getOrNull(1) ?: return Pair(null, data.getOrNull(7) ?: path),
                            type = data.getOrNull(4)
                                ?.toUpperCase(Locale.getDefault())
                                ?.let { typeName -> MessageType.values().firstOrNull { it.name == typeName } }
                                    ?: return Pair(null, data.getOrNull(7) ?: path),
                            count = data.getOrNull(5)?.toIntOrNull() ?: return Pair(null, data.getOrNull(7) ?: path),
                            index = data.getOrNull(6)?.toIntOrNull() ?: return Pair(null, data.getOrNull(7) ?: path),
                            senderName = data.getOrNull(2)
                                ?.let { String(Base64.decode(it, Base64.NO_WRAP)) },
                            isPlain = data.getOrNull(3)?.toLowerCase(Locale.ROOT) == "plain"),
                    second = data.getOrNull(7) ?: path)
        }

        // isPlain follows whether the message has non-null content; sender id and name come from
        // the two halves of from.
        internal fun fromMessage(index: Int, type: MessageType, count: Int, message: Message) = MessageMetaData(
                messageId = message.uuid,
                senderId = message.from.first,
                senderName = message.from.second,
                type = type,
                isPlain = message.content != null,
                index = index,
                count = count)
    }
}
