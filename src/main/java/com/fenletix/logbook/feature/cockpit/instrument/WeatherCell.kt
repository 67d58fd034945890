/*
 * Weather cell variants as shrinkable Cell values that Jackson serializes through the inherited
 * enum string.
 */
package com.fenletix.logbook.feature.cockpit.instrument

import com.fasterxml.jackson.annotation.JsonValue
import com.fenletix.android.feature.instruments.data.Cell

enum class WeatherCell : Cell {
    FULL, LEFT, RIGHT
    ;

    @get:JsonValue
    override val enum: String
        get() = super.enum

    override val isShrinkable: Boolean = true
}
