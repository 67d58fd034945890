/*
 * Declares fixed screen layouts as lists of Part, each built from GridPart grids whose cells hold
 * Instrument readouts, ButtonCell buttons or WeatherCell views. The compass, navigation, wind and
 * start-line screens also hold a compass part fetched from InstrumentsRegistry. The cockpit list
 * holds only grids, two for each condition string, so each of its four conditions maps to a pair
 * of grids. In every grid shown, the length of rows equals the number of rowNCols lists given, and
 * each rowNCols list has one entry per filled cell in that row. Being top-level vals, they are all
 * initialized together the first time any of them is read, so every getCompassPart call runs at
 * that moment.
 */
package com.fenletix.logbook

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.cockpit.CockpitPlugin
import com.fenletix.logbook.feature.cockpit.instrument.ButtonCell
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCell
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.navigation.NavigationPlugin
import com.fenletix.logbook.feature.startline.StartlinePlugin
import com.fenletix.logbook.feature.wind.WindPlugin

// In each grid, cellRC is the content of row R, position C within that row.
val COCKPIT_SCREEN: List<Part> = listOf(
		GridPart(
				condition = "NO_TRIP_PORT",
				rows = listOf(3, 2, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1),
				row3Cols = listOf(1, 1),
				row1Col1 = Instrument.SOG,
				row2Col1 = Instrument.COG,
				row3Col1 = Instrument.LAT,
				row3Col2 = Instrument.LNG),
		GridPart(
				condition = "NO_TRIP_PORT",
				rows = listOf(1, 1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1),
				row3Cols = listOf(1),
				row4Cols = listOf(1),
				row1Col1 = ButtonCell.PREPARE_TRIP,
				row2Col1 = ButtonCell.START_TRIP,
				row3Col1 = ButtonCell.SET_ANCHOR,
				row4Col1 = ButtonCell.RESET_ANCHOR),
		GridPart(
				condition = "NO_TRIP_LAND",
				rows = listOf(3, 1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1),
				row3Cols = listOf(1),
				row4Cols = listOf(1),
				row1Col1 = Instrument.SOG,
				row2Col1 = Instrument.LAT,
				row3Col1 = ButtonCell.PREPARE_TRIP,
				row4Col1 = ButtonCell.SET_ANCHOR),
		GridPart(
				condition = "NO_TRIP_LAND",
				rows = listOf(3, 1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1),
				row3Cols = listOf(1),
				row4Cols = listOf(1),
				row1Col1 = Instrument.COG,
				row2Col1 = Instrument.LNG,
				row3Col1 = ButtonCell.START_TRIP,
				row4Col1 = ButtonCell.RESET_ANCHOR),
		GridPart(
				condition = "ONGOING_PORT",
				rows = listOf(3, 1, 2, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1, 1, 1),
				row3Cols = listOf(1),
				row4Cols = listOf(1, 1),
				row5Cols = listOf(1),
				row1Col1 = Instrument.SOG,
				row2Col1 = Instrument.LOG,
				row2Col2 = Instrument.AVG,
				row2Col3 = Instrument.MAX,
				row3Col1 = Instrument.COG,
				row4Col1 = Instrument.LAT,
				row4Col2 = Instrument.LNG,
				row5Col1 = Instrument.DPT),
		GridPart(
				condition = "ONGOING_PORT",
				rows = listOf(1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1, 1),
				row3Cols = listOf(1, 1),
				row1Col1 = WeatherCell.FULL,
				row2Col1 = ButtonCell.ENGINE,
				row2Col2 = ButtonCell.NEW_LOG_ENTRY,
				row3Col1 = ButtonCell.PAUSE_RESUME_TRIP,
				row3Col2 = ButtonCell.FINISH_TRIP),
		GridPart(
				condition = "ONGOING_LAND",
				rows = listOf(2, 1, 1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1, 1, 1),
				row3Cols = listOf(1),
				row4Cols = listOf(1),
				row5Cols = listOf(1),
				row1Col1 = Instrument.SOG,
				row2Col1 = Instrument.LOG,
				row2Col2 = Instrument.AVG,
				row2Col3 = Instrument.MAX,
				row3Col1 = WeatherCell.LEFT,
				row4Col1 = ButtonCell.ENGINE,
				row5Col1 = ButtonCell.PAUSE_RESUME_TRIP),
		GridPart(
				condition = "ONGOING_LAND",
				rows = listOf(2, 1, 1, 1, 1),
				row1Cols = listOf(1),
				row2Cols = listOf(1, 1),
				row3Cols = listOf(1),
				row4Cols = listOf(1),
				row5Cols = listOf(1),
				row1Col1 = Instrument.COG,
				row2Col1 = Instrument.LAT,
				row2Col2 = Instrument.LNG,
				row3Col1 = WeatherCell.RIGHT,
				row4Col1 = ButtonCell.NEW_LOG_ENTRY,
				row5Col1 = ButtonCell.FINISH_TRIP)
)

/**
 * The compass part comes first and the grid second. listOfNotNull drops the compass part if
 * getCompassPart returns null for CockpitPlugin.COMPASS, leaving a one-element list with only the
 * four-row, two-column grid. No condition is passed here, unlike the cockpit grids.
 */
val COMPASS_SCREEN: List<Part> = listOfNotNull(
		InstrumentsRegistry.getCompassPart(CockpitPlugin.COMPASS),
		GridPart(
				rows = listOf(1, 1, 1, 1),
				row1Cols = listOf(1, 1),
				row2Cols = listOf(1, 1),
				row3Cols = listOf(1, 1),
				row4Cols = listOf(1, 1),
				row1Col1 = Instrument.LAT,
				row1Col2 = Instrument.LNG,
				row2Col1 = Instrument.HDG,
				row2Col2 = Instrument.COG,
				row3Col1 = Instrument.STW,
				row3Col2 = Instrument.SOG,
				row4Col1 = Instrument.ACC,
				row4Col2 = Instrument.VAR)
)

/**
 * Same shape as the compass screen, but built with NavigationPlugin.COMPASS. HDG and COG swap
 * places in row two, so COG sits at row two, column one. Rows three and four carry SOG, VMG, DST
 * and ETE instead of STW, SOG, ACC and VAR.
 */
val NAVIGATION_SCREEN: List<Part> = listOfNotNull(
		InstrumentsRegistry.getCompassPart(NavigationPlugin.COMPASS),
		GridPart(
				rows = listOf(1, 1, 1, 1),
				row1Cols = listOf(1, 1),
				row2Cols = listOf(1, 1),
				row3Cols = listOf(1, 1),
				row4Cols = listOf(1, 1),
				row1Col1 = Instrument.LAT,
				row1Col2 = Instrument.LNG,
				row2Col1 = Instrument.COG,
				row2Col2 = Instrument.HDG,
				row3Col1 = Instrument.SOG,
				row3Col2 = Instrument.VMG,
				row4Col1 = Instrument.DST,
				row4Col2 = Instrument.ETE)
)

/**
 * The order is reversed here: the two-by-two grid comes first and the compass part second, so any
 * consumer that walks the list in order meets the grid before the compass. Row one holds AWS and
 * AWD, and row two holds TWS and TWD. If getCompassPart returns null for WindPlugin.COMPASS, only
 * the grid remains.
 */
val WIND_SCREEN: List<Part> = listOfNotNull(
		GridPart(
				rows = listOf(1, 1),
				row1Cols = listOf(1, 1),
				row2Cols = listOf(1, 1),
				row1Col1 = Instrument.AWS,
				row1Col2 = Instrument.AWD,
				row2Col1 = Instrument.TWS,
				row2Col2 = Instrument.TWD),
		InstrumentsRegistry.getCompassPart(WindPlugin.COMPASS))

/**
 * Compass part first, then a three-row, two-column grid of COG, SOG, TWA, TWS, CND and TTB. As
 * with the other compass screens, a null from getCompassPart for StartlinePlugin.COMPASS leaves a
 * single grid in the list.
 */
val STARTLINE_SCREEN: List<Part> = listOfNotNull(
		InstrumentsRegistry.getCompassPart(StartlinePlugin.COMPASS),
		GridPart(
				rows = listOf(1, 1, 1),
				row1Cols = listOf(1, 1),
				row2Cols = listOf(1, 1),
				row3Cols = listOf(1, 1),
				row1Col1 = Instrument.COG,
				row1Col2 = Instrument.SOG,
				row2Col1 = Instrument.TWA,
				row2Col2 = Instrument.TWS,
				row3Col1 = Instrument.CND,
				row3Col2 = Instrument.TTB)
)
