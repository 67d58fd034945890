/*
 * Enumerates the cockpit button cells as Cell values, each shrinkable and serialized by Jackson as
 * its inherited enum string.
 */
package com.fenletix.logbook.feature.cockpit.instrument

import com.fasterxml.jackson.annotation.JsonValue
import com.fenletix.android.feature.instruments.data.Cell

enum class ButtonCell : Cell {
    PREPARE_TRIP,
    START_TRIP,
    SET_ANCHOR,
    SHARE_ANCHOR,
    RESET_ANCHOR,
    ENGINE,
    NEW_LOG_ENTRY,
    PAUSE_RESUME_TRIP,
    FINISH_TRIP
    ;

    @get:JsonValue
    override val enum: String
        get() = super.enum

    override val isShrinkable: Boolean = true
}
