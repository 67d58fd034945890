/*
 * Marks values that Jackson writes as a single "ClassName:value" string and reads back through
 * CellDeserializer.
 */
package com.fenletix.android.feature.instruments.data

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonFormat(shape = JsonFormat.Shape.STRING)
@JsonDeserialize(using = CellDeserializer::class)
interface Cell {
    /**
     * For the Instrument entry COG this gives "Instrument:COG"; the part before the colon selects
     * the deserializer.
     */
    @get:JsonValue
    val enum: String
        get() = this::class.simpleName + ":" + this

    /**
     * Left out of JSON; false unless an implementer overrides it.
     */
    @get:JsonIgnore
    val isShrinkable: Boolean
        get() = false
}
