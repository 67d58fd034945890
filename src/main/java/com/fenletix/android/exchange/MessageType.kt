/*
 * Message kinds, each with a numeric code and a path; COMMAND's code leads each encoded command.
 */
package com.fenletix.android.exchange

enum class MessageType(val value: Int, val path: String) {
    INSTRUMENT(1, "/fenletix/instrument"),
    COMMAND(2, "/fenletix/command"),
    UNITS(3, "/fenletix/units"),
    CREW_MEMBER(4, "/fenletix/crew_members"),
    SAILS(5, "/fenletix/sails"),
    LOG_ENTRY(6, "/fenletix/log_entry"),
    UNKNOWN(255, "/fenletix")
}
