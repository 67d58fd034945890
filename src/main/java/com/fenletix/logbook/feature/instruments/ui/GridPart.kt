/*
 * Turns a GridPart's data into a Compose layout of weighted rows and cells, with up to eight rows
 * of six cells each. The first GridPart reads row ratios, column ratios and cells from the data
 * and marks rows made only of shrinkable cells. It then resolves each cell to a composable and
 * passes the result to the second GridPart as rows of (row ratio, cells), where each cell is a
 * (column ratio, content) pair. That overload weights the whole part by an orientation-dependent
 * total and emits one GridRow per row, and GridRow applies the sign rule: a positive ratio fills
 * its weighted share, while a negative one uses its absolute value as weight without fill. getCell
 * and setCell map zero-based row and column indices onto GridPart's numbered cell properties.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.feature.instruments.data.Cell
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.GridCellScope
import com.fenletix.logbook.feature.instruments.ui.context.GridCellScopeImpl
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

/**
 * The default cellComposable looks the cell up in InstrumentsRegistry by its runtime class. A cell
 * with no registered composable yields null and is dropped, as is a null cell in the data, so a
 * row can hold fewer cells than it has column ratios.
 */
@Composable
fun ScreenPartScope.GridPart(
    part: GridPart,
    modifier: Modifier = Modifier,
    cellComposable: (Cell) -> Pair<Cell, @Composable GridCellScope.(Cell) -> Unit>? = { cell ->
        InstrumentsRegistry.cellComposables[cell::class]?.let { cell to it }
    }
) {
    // The index of a row ratio in part.rows is the row index used both to pick the column ratios
    // and to read cells through getCell.
    GridPart(
        items = part.rows
            .map { it.toFloat() }
            .mapIndexed { rowIndex, rowRatio ->
                val colRatios = when (rowIndex) {
                    // Indices 0 to 7 pick row1Cols to row8Cols. A later row falls back to
                    // row1Cols, but getCell returns null for row 8 and above, so that row has no
                    // cells.
                    0 -> part.row1Cols
                    1 -> part.row2Cols
                    2 -> part.row3Cols
                    3 -> part.row4Cols
                    4 -> part.row5Cols
                    5 -> part.row6Cols
                    6 -> part.row7Cols
                    7 -> part.row8Cols
                    else -> part.row1Cols
                }.map { it.toFloat() }
                // mapIndexedNotNull keeps each ratio tied to its original column index. With cols
                // [1, 2, 1] and a null middle cell, the row keeps ratio 1 for column 0 and ratio 1
                // for column 2. Column indices above 5 always read null.
                rowRatio to colRatios.mapIndexedNotNull { colIndex, colRatio ->
                    val cell = part.getCell(rowIndex, colIndex) ?: return@mapIndexedNotNull null
                    // The position pair is (row, column) and is carried only to build the cell
                    // scope. A row whose cells were all dropped is also negated in the next step,
                    // because all on an empty list is true.
                    Triple(colRatio, rowIndex to colIndex, cell)
                }
            }
            // Rows made only of shrinkable cells get a negative ratio, which lays them out without fill
            .map { (rowRatio, cells) ->
                (if (cells.all { it.third.isShrinkable }) -rowRatio else rowRatio) to cells
            }
            .map { (rowRatio, cells) ->
                rowRatio to cells.mapNotNull { (colRatio, position, cell) ->
                    val (resolvedCell, composable) = cellComposable(cell) ?: return@mapNotNull null
                    // Each cell gets its own scope on this ScreenPartScope, and the context
                    // receives the column index before the row index, the reverse of the position
                    // pair.
                    val scope = GridCellScopeImpl(this, GridCellContextImpl(this, position.second, position.first))
                    // Capturing scope and resolvedCell in a ColumnScope lambda gives the item
                    // shape the second GridPart takes, since GridRow invokes each cell inside its
                    // own Column.
                    val content: @Composable ColumnScope.() -> Unit = { composable(scope, resolvedCell) }
                    // Column ratios pass through unchanged, and only the row ratio carries the
                    // shrinkable sign.
                    colRatio to content
                }
            },
        modifier = modifier
    )
}


/**
 * Takes ready-built rows, so callers can lay out composables that do not come from a GridPart. At
 * either level, a negative ratio means weight by its absolute value without fill.
 */
@Composable
fun ScreenPartScope.GridPart(
    items: List<Pair<Float, List<Pair<Float, @Composable ColumnScope.() -> Unit>>>>,
    modifier: Modifier = Modifier
) {
    // Reading LocalConfiguration makes this composable recompose on configuration changes, and the
    // value also keys the remember below.
    val configuration = LocalConfiguration.current
    // Keyed on the configuration and the items so the total is computed again when the device
    // rotates or the grid changes. It is the weight of the whole part on its screen. In landscape
    // it is the widest row's sum of column ratios; in portrait it is the sum of row ratios. For
    // example, rows of 1 and 2 with column ratios [1, 1] and [2] give 3 in portrait and
    // max(2, 2) = 2 in landscape. maxOf throws on an empty item list.
    val ratio by remember(configuration, items) {
        derivedStateOf {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) items
                .maxOf { it.second.map { cellItem -> cellItem.first }.sum() }
            else items.map { it.first }.sum()
        }
    }
    // Padding comes before the weight and the caller's modifier is chained last. With fill = false
    // the part may end up smaller than its weighted share.
    Column(
        modifier = Modifier.padding(8.dp).weight(weight = ratio, fill = false).then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows are emitted in list order with 8dp between them.
        items.forEach { (rowRatio, row) ->
            GridRow(ratio = rowRatio, row = row)
        }
    }
}


/**
 * The ColumnScope receiver means the row weight divides the parent Column's height. With rows of 2
 * and -1, the first row fills two thirds, while the second is weighted 1 but may take less than
 * its third.
 */
@Composable
private fun ColumnScope.GridRow(
    ratio: Float,
    row: List<Pair<Float, @Composable ColumnScope.() -> Unit>>,
) {
    val modifier = if (ratio > 0) Modifier.weight(weight = ratio) else Modifier.weight(-ratio, fill = false)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Cell weights divide the row's width by the same sign rule, and Top alignment keeps a
        // shorter cell at the top beside a taller one.
        row.forEach { (cellRatio, cell) ->
            val cellModifier = if (cellRatio > 0) Modifier.weight(weight = cellRatio) else Modifier.weight(-cellRatio, fill = false)
            // The Column wrapper gives the cell content the ColumnScope receiver it is typed with.
            Column(modifier = cellModifier) {
                cell()
            }
        }
    }
}


@Preview
@Composable
fun GridPartPreview() {
    MaterialTheme {}
}


/**
 * Maps zero-based indices onto one-based property names, so getCell(2, 3) returns row3Col4. Any
 * row outside 0 to 7 or column outside 0 to 5 returns null.
 */
fun GridPart.getCell(row: Int, col: Int): Cell? = when {
    row == 0 && col == 0 -> row1Col1 // 0-0
    row == 0 && col == 1 -> row1Col2 // 0-1
    row == 0 && col == 2 -> row1Col3 // 0-2
    row == 0 && col == 3 -> row1Col4 // 0-3
    row == 0 && col == 4 -> row1Col5 // 0-4
    row == 0 && col == 5 -> row1Col6 // 0-5
    row == 1 && col == 0 -> row2Col1 // 1-0
    row == 1 && col == 1 -> row2Col2 // 1-1
    row == 1 && col == 2 -> row2Col3 // 1-2
    row == 1 && col == 3 -> row2Col4 // 1-3
    row == 1 && col == 4 -> row2Col5 // 1-4
    row == 1 && col == 5 -> row2Col6 // 1-5
    row == 2 && col == 0 -> row3Col1 // 2-0
    row == 2 && col == 1 -> row3Col2 // 2-1
    row == 2 && col == 2 -> row3Col3 // 2-2
    row == 2 && col == 3 -> row3Col4 // 2-3
    row == 2 && col == 4 -> row3Col5 // 2-4
    row == 2 && col == 5 -> row3Col6 // 2-5
    row == 3 && col == 0 -> row4Col1 // 3-0
    row == 3 && col == 1 -> row4Col2 // 3-1
    row == 3 && col == 2 -> row4Col3 // 3-2
    row == 3 && col == 3 -> row4Col4 // 3-3
    row == 3 && col == 4 -> row4Col5 // 3-4
    row == 3 && col == 5 -> row4Col6 // 3-5
    row == 4 && col == 0 -> row5Col1 // 4-0
    row == 4 && col == 1 -> row5Col2 // 4-1
    row == 4 && col == 2 -> row5Col3 // 4-2
    row == 4 && col == 3 -> row5Col4 // 4-3
    row == 4 && col == 4 -> row5Col5 // 4-4
    row == 4 && col == 5 -> row5Col6 // 4-5
    row == 5 && col == 0 -> row6Col1 // 5-0
    row == 5 && col == 1 -> row6Col2 // 5-1
    row == 5 && col == 2 -> row6Col3 // 5-2
    row == 5 && col == 3 -> row6Col4 // 5-3
    row == 5 && col == 4 -> row6Col5 // 5-4
    row == 5 && col == 5 -> row6Col6 // 5-5
    row == 6 && col == 0 -> row7Col1 // 6-0
    row == 6 && col == 1 -> row7Col2 // 6-1
    row == 6 && col == 2 -> row7Col3 // 6-2
    row == 6 && col == 3 -> row7Col4 // 6-3
    row == 6 && col == 4 -> row7Col5 // 6-4
    row == 6 && col == 5 -> row7Col6 // 6-5
    row == 7 && col == 0 -> row8Col1 // 7-0
    row == 7 && col == 1 -> row8Col2 // 7-1
    row == 7 && col == 2 -> row8Col3 // 7-2
    row == 7 && col == 3 -> row8Col4 // 7-3
    row == 7 && col == 4 -> row8Col5 // 7-4
    row == 7 && col == 5 -> row8Col6 // 7-5
    else -> null
}


/**
 * Uses the same index mapping as getCell. Passing null empties the slot, and an index pair outside
 * rows 0 to 7 or columns 0 to 5 matches no branch, so the call does nothing.
 */
fun GridPart.setCell(row: Int, col: Int, cell: Cell?) {
    when {
        row == 0 && col == 0 -> row1Col1 = cell // 0-0
        row == 0 && col == 1 -> row1Col2 = cell // 0-1
        row == 0 && col == 2 -> row1Col3 = cell // 0-2
        row == 0 && col == 3 -> row1Col4 = cell // 0-3
        row == 0 && col == 4 -> row1Col5 = cell // 0-4
        row == 0 && col == 5 -> row1Col6 = cell // 0-5
        row == 1 && col == 0 -> row2Col1 = cell // 1-0
        row == 1 && col == 1 -> row2Col2 = cell // 1-1
        row == 1 && col == 2 -> row2Col3 = cell // 1-2
        row == 1 && col == 3 -> row2Col4 = cell // 1-3
        row == 1 && col == 4 -> row2Col5 = cell // 1-4
        row == 1 && col == 5 -> row2Col6 = cell // 1-5
        row == 2 && col == 0 -> row3Col1 = cell // 2-0
        row == 2 && col == 1 -> row3Col2 = cell // 2-1
        row == 2 && col == 2 -> row3Col3 = cell // 2-2
        row == 2 && col == 3 -> row3Col4 = cell // 2-3
        row == 2 && col == 4 -> row3Col5 = cell // 2-4
        row == 2 && col == 5 -> row3Col6 = cell // 2-5
        row == 3 && col == 0 -> row4Col1 = cell // 3-0
        row == 3 && col == 1 -> row4Col2 = cell // 3-1
        row == 3 && col == 2 -> row4Col3 = cell // 3-2
        row == 3 && col == 3 -> row4Col4 = cell // 3-3
        row == 3 && col == 4 -> row4Col5 = cell // 3-4
        row == 3 && col == 5 -> row4Col6 = cell // 3-5
        row == 4 && col == 0 -> row5Col1 = cell // 4-0
        row == 4 && col == 1 -> row5Col2 = cell // 4-1
        row == 4 && col == 2 -> row5Col3 = cell // 4-2
        row == 4 && col == 3 -> row5Col4 = cell // 4-3
        row == 4 && col == 4 -> row5Col5 = cell // 4-4
        row == 4 && col == 5 -> row5Col6 = cell // 4-5
        row == 5 && col == 0 -> row6Col1 = cell // 5-0
        row == 5 && col == 1 -> row6Col2 = cell // 5-1
        row == 5 && col == 2 -> row6Col3 = cell // 5-2
        row == 5 && col == 3 -> row6Col4 = cell // 5-3
        row == 5 && col == 4 -> row6Col5 = cell // 5-4
        row == 5 && col == 5 -> row6Col6 = cell // 5-5
        row == 6 && col == 0 -> row7Col1 = cell // 6-0
        row == 6 && col == 1 -> row7Col2 = cell // 6-1
        row == 6 && col == 2 -> row7Col3 = cell // 6-2
        row == 6 && col == 3 -> row7Col4 = cell // 6-3
        row == 6 && col == 4 -> row7Col5 = cell // 6-4
        row == 6 && col == 5 -> row7Col6 = cell // 6-5
        row == 7 && col == 0 -> row8Col1 = cell // 7-0
        row == 7 && col == 1 -> row8Col2 = cell // 7-1
        row == 7 && col == 2 -> row8Col3 = cell // 7-2
        row == 7 && col == 3 -> row8Col4 = cell // 7-3
        row == 7 && col == 4 -> row8Col5 = cell // 7-4
        row == 7 && col == 5 -> row8Col6 = cell // 7-5
    }
}
