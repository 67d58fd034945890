/*
 * Adds a column index and a row index to the screen part context.
 */
package com.fenletix.logbook.feature.instruments.ui.context

interface GridCellContext : ScreenPartContext {
    val colIndex: Int
    val rowIndex: Int
}
