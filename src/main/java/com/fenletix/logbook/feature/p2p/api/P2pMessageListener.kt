/*
 * Suspending callbacks for incoming text, incoming streamed content with its path, per-message
 * send results keyed by UUID, and the end of a transmission.
 */
package com.fenletix.logbook.feature.p2p.api

import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import java.io.InputStream
import java.util.UUID

interface P2pMessageListener : P2pListener {
    suspend fun onMessageReceived(meta: MessageMetaData, content: String)
    suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream)
    suspend fun onMessageSent(messageId: UUID, success: Boolean)
    suspend fun onTransmissionFinished(success: Boolean)
}
