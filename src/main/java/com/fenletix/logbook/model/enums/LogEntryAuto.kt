/*
 * Declares three constants: only manual, only automatic, or both.
 */
package com.fenletix.logbook.model.enums

@Suppress("unused")
enum class LogEntryAuto {
    ONLY_MANUAL,
    ONLY_AUTO,
    BOTH
}
