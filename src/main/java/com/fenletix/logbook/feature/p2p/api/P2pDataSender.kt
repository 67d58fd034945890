/*
 * Describes an indexed source of outgoing items, each a string, a MessageType and a stream,
 * released through destroy.
 */
package com.fenletix.logbook.feature.p2p.api

import com.fenletix.logbook.feature.p2p.model.MessageType
import java.io.FileNotFoundException
import java.io.InputStream

interface P2pDataSender {
    fun getCount(): Int

    fun destroy()

    @Throws(FileNotFoundException::class)
    operator fun get(index: Int): Triple<String, MessageType, InputStream>?
}
