/*
 * Holds the selectable grid layouts for the instruments screen, each paired with a string resource
 * id used as its title. A private mutable list supplies the entries and is read through the
 * List-typed partTypes, while registerScreenType appends new entries at the end. Because appends
 * only go to the end, DEFAULT_PART_INDEX keeps pointing at the 2x3 layout. The initial order is
 * 1x2, 1x3, 1x4, 2x2, 2x3, 2x4, so index 4 is defaultPart. Reordering or inserting entries before
 * it would require updating that constant.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.R

/**
 * Registry of the available grid layouts for the instruments screen.
 */
object ScreenRegistry {

    /**
     * Index of [defaultPart] in [partTypes].
     */
    const val DEFAULT_PART_INDEX = 4

    /**
     * Default grid layout for the screen: three rows with two instruments each.
     */
    private val defaultPart = GridPart(
            rows = listOf(1, 1, 1),
            row1Cols = listOf(1, 1),
            row2Cols = listOf(1, 1),
            row3Cols = listOf(1, 1),
            row1Col1 = Instrument.LAT, row1Col2 = Instrument.LNG,
            row2Col1 = Instrument.HDG, row2Col2 = Instrument.COG,
            row3Col1 = Instrument.STW, row3Col2 = Instrument.SOG)

    /**
     * All available column and row combinations for Instruments screen.
     */
    private val _partTypes: MutableList<Pair<Int, Part>> = mutableListOf(
            R.string.screen_part_type_instruments_1x2 to GridPart(
                    rows = listOf(1, 1),
                    row1Cols = listOf(1),
                    row2Cols = listOf(1),
                    row1Col1 = Instrument.COG,
                    row2Col1 = Instrument.SOG),

            R.string.screen_part_type_instruments_1x3 to GridPart(
                    rows = listOf(1, 1, 1),
                    row1Cols = listOf(1),
                    row2Cols = listOf(1),
                    row3Cols = listOf(1),
                    row1Col1 = Instrument.COG,
                    row2Col1 = Instrument.SOG,
                    row3Col1 = Instrument.STW),

            R.string.screen_part_type_instruments_1x4 to GridPart(
                    rows = listOf(1, 1, 1, 1),
                    row1Cols = listOf(1),
                    row2Cols = listOf(1),
                    row3Cols = listOf(1),
                    row4Cols = listOf(1),
                    row1Col1 = Instrument.HDG,
                    row2Col1 = Instrument.COG,
                    row3Col1 = Instrument.SOG,
                    row4Col1 = Instrument.STW),

            R.string.screen_part_type_instruments_2x2 to GridPart(
                    rows = listOf(1, 1),
                    row1Cols = listOf(1, 1),
                    row2Cols = listOf(1, 1),
                    row1Col1 = Instrument.LAT, row1Col2 = Instrument.LNG,
                    row2Col1 = Instrument.SOG, row2Col2 = Instrument.COG),

            R.string.screen_part_type_instruments_2x3 to defaultPart,

            R.string.screen_part_type_instruments_2x4 to GridPart(
                    rows = listOf(1, 1, 1, 1),
                    row1Cols = listOf(1, 1),
                    row2Cols = listOf(1, 1),
                    row3Cols = listOf(1, 1),
                    row4Cols = listOf(1, 1),
                    row1Col1 = Instrument.LAT, row1Col2 = Instrument.LNG,
                    row2Col1 = Instrument.HDG, row2Col2 = Instrument.COG,
                    row3Col1 = Instrument.STW, row3Col2 = Instrument.SOG,
                    row4Col1 = Instrument.ACC, row4Col2 = Instrument.VAR)
    )

    /**
     * The getter returns the same backing list on every call, typed as read-only, so callers
     * cannot add through this property but do see entries appended later by registerScreenType.
     * Positions are stable across registrations, so partTypes[DEFAULT_PART_INDEX] resolves to the
     * pair for screen_part_type_instruments_2x3. The first value of each pair is the title
     * resource id, and the second is the layout.
     */
    val partTypes: List<Pair<Int, Part>>
        get() = _partTypes

    /**
     * Registers an additional screen type under the given title resource id.
     * Returns the registered part, or null if no part was given.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun registerScreenType(titleId: Int, part: Part?): Part? =
            part?.also { _partTypes.add(titleId to part) }
}
