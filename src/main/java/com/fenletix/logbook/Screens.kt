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
				page = "NO_TRIP_PORT",
				columns = listOf(3, 2, 1),
				row1 = listOf(1),
				row2 = listOf(1),
				row3 = listOf(1, 1),
				cell11 = Instrument.SOG,
				cell21 = Instrument.COG,
				cell31 = Instrument.LAT,
				cell32 = Instrument.LNG),
		GridPart(
				page = "NO_TRIP_PORT",
				columns = listOf(1, 1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1),
				row3 = listOf(1),
				row4 = listOf(1),
				cell11 = ButtonCell.PREPARE_TRIP,
				cell21 = ButtonCell.START_TRIP,
				cell31 = ButtonCell.SET_ANCHOR,
				cell41 = ButtonCell.RESET_ANCHOR),
		GridPart(
				page = "NO_TRIP_LAND",
				columns = listOf(3, 1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1),
				row3 = listOf(1),
				row4 = listOf(1),
				cell11 = Instrument.SOG,
				cell21 = Instrument.LAT,
				cell31 = ButtonCell.PREPARE_TRIP,
				cell41 = ButtonCell.SET_ANCHOR),
		GridPart(
				page = "NO_TRIP_LAND",
				columns = listOf(3, 1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1),
				row3 = listOf(1),
				row4 = listOf(1),
				cell11 = Instrument.COG,
				cell21 = Instrument.LNG,
				cell31 = ButtonCell.START_TRIP,
				cell41 = ButtonCell.RESET_ANCHOR),
		GridPart(
				page = "ONGOING_PORT",
				columns = listOf(3, 1, 2, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1, 1, 1),
				row3 = listOf(1),
				row4 = listOf(1, 1),
				row5 = listOf(1),
				cell11 = Instrument.SOG,
				cell21 = Instrument.LOG,
				cell22 = Instrument.AVG,
				cell23 = Instrument.MAX,
				cell31 = Instrument.COG,
				cell41 = Instrument.LAT,
				cell42 = Instrument.LNG,
				cell51 = Instrument.DPT),
		GridPart(
				page = "ONGOING_PORT",
				columns = listOf(1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1, 1),
				row3 = listOf(1, 1),
				cell11 = WeatherCell.FULL,
				cell21 = ButtonCell.ENGINE,
				cell22 = ButtonCell.NEW_LOG_ENTRY,
				cell31 = ButtonCell.PAUSE_RESUME_TRIP,
				cell32 = ButtonCell.FINISH_TRIP),
		GridPart(
				page = "ONGOING_LAND",
				columns = listOf(2, 1, 1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1, 1, 1),
				row3 = listOf(1),
				row4 = listOf(1),
				row5 = listOf(1),
				cell11 = Instrument.SOG,
				cell21 = Instrument.LOG,
				cell22 = Instrument.AVG,
				cell23 = Instrument.MAX,
				cell31 = WeatherCell.LEFT,
				cell41 = ButtonCell.ENGINE,
				cell51 = ButtonCell.PAUSE_RESUME_TRIP),
		GridPart(
				page = "ONGOING_LAND",
				columns = listOf(2, 1, 1, 1, 1),
				row1 = listOf(1),
				row2 = listOf(1, 1),
				row3 = listOf(1),
				row4 = listOf(1),
				row5 = listOf(1),
				cell11 = Instrument.COG,
				cell21 = Instrument.LAT,
				cell22 = Instrument.LNG,
				cell31 = WeatherCell.RIGHT,
				cell41 = ButtonCell.NEW_LOG_ENTRY,
				cell51 = ButtonCell.FINISH_TRIP)
)

/**
 * The compass part comes from InstrumentsRegistry keyed by CockpitPlugin.COMPASS, so this screen
 * shares that compass with the cockpit feature rather than having one of its own. Each screen
 * below passes its own plugin's key instead. The grid has four rows, so columns has four entries,
 * and each rowN lists one entry per cell, giving two cells per row here.
 */
val COMPASS_SCREEN: List<Part> = listOf(
		InstrumentsRegistry.getCompassPart(CockpitPlugin.COMPASS),
		GridPart(
				columns = listOf(1, 1, 1, 1),
				row1 = listOf(1, 1),
				row2 = listOf(1, 1),
				row3 = listOf(1, 1),
				row4 = listOf(1, 1),
				cell11 = Instrument.LAT,
				cell12 = Instrument.LNG,
				cell21 = Instrument.HDG,
				cell22 = Instrument.COG,
				cell31 = Instrument.STW,
				cell32 = Instrument.SOG,
				cell41 = Instrument.ACC,
				cell42 = Instrument.VAR)
)

/**
 * This is the same four-by-two layout as the compass screen, but it uses NavigationPlugin.COMPASS.
 * HDG and COG trade places, and the last two rows hold VMG, DST and ETE instead of STW, ACC and
 * VAR. To add a row, extend columns and add the matching rowN and cellN1, cellN2 together.
 */
val NAVIGATION_SCREEN: List<Part> = listOf(
		InstrumentsRegistry.getCompassPart(NavigationPlugin.COMPASS),
		GridPart(
				columns = listOf(1, 1, 1, 1),
				row1 = listOf(1, 1),
				row2 = listOf(1, 1),
				row3 = listOf(1, 1),
				row4 = listOf(1, 1),
				cell11 = Instrument.LAT,
				cell12 = Instrument.LNG,
				cell21 = Instrument.COG,
				cell22 = Instrument.HDG,
				cell31 = Instrument.SOG,
				cell32 = Instrument.VMG,
				cell41 = Instrument.DST,
				cell42 = Instrument.ETE)
)

/**
 * Unlike the compass, navigation and start-line screens, this list puts the grid first and the
 * compass part second. Keep that order in mind if parts are laid out in list order. The grid has
 * two rows of two cells, so columns has two entries: apparent wind speed and direction on the
 * first row, true wind speed and direction on the second.
 */
val WIND_SCREEN: List<Part> = listOf(
		GridPart(
				columns = listOf(1, 1),
				row1 = listOf(1, 1),
				row2 = listOf(1, 1),
				cell11 = Instrument.AWS,
				cell12 = Instrument.AWD,
				cell21 = Instrument.TWS,
				cell22 = Instrument.TWD),
		InstrumentsRegistry.getCompassPart(WindPlugin.COMPASS))

/**
 * The start-line screen puts its compass first, then a grid of three rows with two cells each.
 * That is why columns has three entries and row1 to row3 each list two.
 */
val STARTLINE_SCREEN: List<Part> = listOf(
		InstrumentsRegistry.getCompassPart(StartlinePlugin.COMPASS),
		GridPart(
				columns = listOf(1, 1, 1),
				row1 = listOf(1, 1),
				row2 = listOf(1, 1),
				row3 = listOf(1, 1),
				cell11 = Instrument.COG,
				cell12 = Instrument.SOG,
				cell21 = Instrument.TWA,
				cell22 = Instrument.TWS,
				cell31 = Instrument.CND,
				cell32 = Instrument.TTB)
)
