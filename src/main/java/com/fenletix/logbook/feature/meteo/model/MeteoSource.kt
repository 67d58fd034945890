/*
 * Keeps the fixed set of forecast sources as enum constants; each constant carries every option
 * offered for its source, and GFS is the only one.
 */
package com.fenletix.logbook.feature.meteo.model

/**
 * A forecast source the server can cut GRIB files from: [source] and [model] are stored in the
 * meteo, [prefix] names the file on the server, [grid] lists the grid sizes (degrees) with the
 * highest map zoom each is shown at, [timeSteps] and [forecasts] the offered step and forecast
 * lengths and [updateInterval] how often the source is renewed (minutes). [sizeCoefficientBytes] is
 * the size of one step over the whole globe on a one-degree grid, for the size estimate.
 */
enum class MeteoSource(
	val source: String,
	val model: String,
	val prefix: String,
	val attribution: String,
	val updateInterval: Int,
	val grid: List<Pair<Double, Int>>,
	val timeSteps: List<Int>,
	val forecasts: List<Int>,
	val sizeCoefficientBytes: Long
) {
	/**
	 * All times are in minutes: a renewal every 6 hours is 360, steps run from 180 to 1440, and
	 * forecasts from 1 to 16 days are 1440 to 23040. The 0.25-degree grid is shown up to zoom 10
	 * and the coarser grids at lower zooms.
	 */
	NOMADS_GFS(
		"NOMADS", "GFS", "gfs", "NOAA/NCEP Global Forecast System", 6 * 60,
		listOf(0.25 to 10, 0.5 to 9, 1.0 to 8),
		listOf(3 * 60, 6 * 60, 12 * 60, 24 * 60),
		listOf(1, 2, 3, 5, 7, 10, 16).map { it * 24 * 60 },
		1_000_000L
	)
}
