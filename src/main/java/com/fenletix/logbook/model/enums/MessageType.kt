/*
 * Declares two constants, INCOMING and OUTGOING, with no extra data.
 */
package com.fenletix.logbook.model.enums

enum class MessageType {
    INCOMING,
    OUTGOING;
}
