/*
 * Adds a Position, one of four sides, to the screen part context.
 */
package com.fenletix.logbook.feature.instruments.ui.context

interface CompassPartContext : ScreenPartContext {
    enum class Position { TOP, BOTTOM, LEFT, RIGHT }

    val position: Position
}
