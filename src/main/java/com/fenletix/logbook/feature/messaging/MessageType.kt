/*
 * Whether a message was received or sent.
 */
package com.fenletix.logbook.feature.messaging

enum class MessageType {
    INCOMING,
    OUTGOING
}
