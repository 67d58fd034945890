/*
 * Pairs column and row indices with an existing ScreenPartContext and delegates the rest to it.
 */
package com.fenletix.logbook.feature.instruments.ui.context

class GridCellContextImpl(
    screenPartContext: ScreenPartContext,
    override val colIndex: Int,
    override val rowIndex: Int,
) : GridCellContext, ScreenPartContext by screenPartContext
