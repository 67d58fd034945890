/*
 * Holds a grid layout as a mutable, serializable Part: up to eight rows of six Cell slots each,
 * addressed by fixed named properties rather than a collection, plus an integer list per row, a
 * top-level rows list, an expand flag and an optional condition. Every property has a default, so
 * Kotlin also emits a no-argument constructor, and every property is a var with a setter that
 * Jackson can fill.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.feature.instruments.data.Cell

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
data class GridPart(
    override var condition: String? = null,
    var expand: Boolean = true,
    var rows: List<Int> = emptyList(),
    var row1Cols: List<Int> = emptyList(),
    var row2Cols: List<Int> = emptyList(),
    var row3Cols: List<Int> = emptyList(),
    var row4Cols: List<Int> = emptyList(),
    var row5Cols: List<Int> = emptyList(),
    var row6Cols: List<Int> = emptyList(),
    var row7Cols: List<Int> = emptyList(),
    var row8Cols: List<Int> = emptyList(),
    var row1Col1: Cell? = null,
    var row1Col2: Cell? = null,
    var row1Col3: Cell? = null,
    var row1Col4: Cell? = null,
    var row1Col5: Cell? = null,
    var row1Col6: Cell? = null,
    var row2Col1: Cell? = null,
    var row2Col2: Cell? = null,
    var row2Col3: Cell? = null,
    var row2Col4: Cell? = null,
    var row2Col5: Cell? = null,
    var row2Col6: Cell? = null,
    var row3Col1: Cell? = null,
    var row3Col2: Cell? = null,
    var row3Col3: Cell? = null,
    var row3Col4: Cell? = null,
    var row3Col5: Cell? = null,
    var row3Col6: Cell? = null,
    var row4Col1: Cell? = null,
    var row4Col2: Cell? = null,
    var row4Col3: Cell? = null,
    var row4Col4: Cell? = null,
    var row4Col5: Cell? = null,
    var row4Col6: Cell? = null,
    var row5Col1: Cell? = null,
    var row5Col2: Cell? = null,
    var row5Col3: Cell? = null,
    var row5Col4: Cell? = null,
    var row5Col5: Cell? = null,
    var row5Col6: Cell? = null,
    var row6Col1: Cell? = null,
    var row6Col2: Cell? = null,
    var row6Col3: Cell? = null,
    var row6Col4: Cell? = null,
    var row6Col5: Cell? = null,
    var row6Col6: Cell? = null,
    var row7Col1: Cell? = null,
    var row7Col2: Cell? = null,
    var row7Col3: Cell? = null,
    var row7Col4: Cell? = null,
    var row7Col5: Cell? = null,
    var row7Col6: Cell? = null,
    var row8Col1: Cell? = null,
    var row8Col2: Cell? = null,
    var row8Col3: Cell? = null,
    var row8Col4: Cell? = null,
    var row8Col5: Cell? = null,
    var row8Col6: Cell? = null
) : Part
