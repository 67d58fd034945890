/*
 * Keeps a process-wide registry of compass buttons, each identified by an action string. Jackson
 * writes that string as a bare JSON value and reads it back through CompassButtonDeserializer.
 */
package com.fenletix.logbook.feature.instruments.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fenletix.android.ui.compose.main.ScreenContext

@JsonFormat(shape = JsonFormat.Shape.STRING)
@JsonDeserialize(using = CompassButtonDeserializer::class)
class CompassButton private constructor(
    @JsonValue
    val action: String
) {
    companion object {
        internal val composable = mutableMapOf<String, @Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit>()
        private val buttons = mutableListOf<CompassButton>()

        /**
         * Returns the first registered button with this action, or null if none has been
         * constructed yet. Duplicate actions resolve to the earliest one.
         */
        fun find(action: String): CompassButton? = buttons.firstOrNull { it.action == action }
    }

    constructor(
        action: String,
        composable: @Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit
    ) : this(action) {
        // A later button with the same action replaces the earlier composable in the map.
        Companion.composable[action] = composable
    }

    /**
     * Runs for both constructors, so every instance is listed.
     */
    init {
        buttons.add(this)
    }
}
