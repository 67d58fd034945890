/*
 * Wraps one text message as a P2pDataSender that holds a single item named "message", whose body
 * is the content encoded as UTF-8 bytes.
 */
package com.fenletix.logbook.feature.p2p

import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import com.fenletix.logbook.feature.p2p.model.MessageType
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.charset.Charset

class P2pMessageSender(
    private var type: MessageType,
    private var content: String
): P2pDataSender {

    override fun getCount(): Int = 1

    /**
     * Only index 0 yields an item and any other index returns null, which matches the count of 1;
     * a new stream is built on every call, so each read starts at the first byte.
     */
    override fun get(index: Int): Triple<String, MessageType, InputStream>? {
        val content: String? = when (index) {
            0 -> content
            else -> null
        }
        return content?.let {
            Triple(
                first = "message",
                second = type,
                third = ByteArrayInputStream(it.toByteArray(charset = Charset.forName("UTF-8")))
            )
        }
    }

    /**
     * Nothing is held open here, since the byte-array stream needs no closing.
     */
    override fun destroy() {
        noop()
    }
}
