/*
 * Describes one outgoing transfer: sender and receiver pairs, a factory that builds the data
 * sender only when invoked, and a two-number callback that does nothing by default.
 */
package com.fenletix.logbook.feature.p2p.model

import com.fenletix.logbook.feature.p2p.P2pMessageSender
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import java.util.UUID

data class Message(val from: Pair<String, String>,
                   val to: Pair<String, Int>,
                   val provider: () -> P2pDataSender,
                   val callback: (Int, Int) -> Unit = { _, _ -> }) {

    // Text form: wraps type and content in a P2pMessageSender factory and also keeps the content
    // readable.
    internal constructor(from: Pair<String, String>,
                         to: Pair<String, Int>,
                         type: MessageType,
                         content: String) : this(from = from, to = to, provider = {
        P2pMessageSender(type = type, content = content)
    }) {
        this.content = content
    }

    // Declared in the body, so uuid and content are left out of the data-class equals, hashCode
    // and copy, and each instance, copies included, gets a new random ID.
    val uuid: UUID = UUID.randomUUID()

    // Stays null for instances built through the primary constructor, including copies.
    internal var content: String? = null
        private set
}
