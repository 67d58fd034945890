/*
 * Kinds of peer-to-peer message, written by name into message headers.
 */
package com.fenletix.logbook.feature.p2p.model

enum class MessageType {
    IDD,
    PROPOSAL,
    RESPONSE,
    ENTITY,
    FILE,
    TRIP_SHARE
}
