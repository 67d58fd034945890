/*
 * Holds the mutable settings of one compass part. These are four edge cells, instruments for the
 * primary, blue, red and background roles, grid and pie-cut options, two targets and four corner
 * buttons. The primary role defaults to COG.
 */
package com.fenletix.logbook.feature.instruments.data

import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.feature.instruments.data.Cell
import com.fenletix.android.feature.instruments.data.Instrument

/**
 * Writes the simple class name under the default type property. PartDeserializer reads that same
 * key and looks the name up.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
data class CompassPart(
	override var condition: String? = null,
	var top: Cell? = null,
	var right: Cell? = null,
	var bottom: Cell? = null,
	var left: Cell? = null,
	var primary: Instrument? = Instrument.COG,
	var blue: Instrument? = null,
	var red: Instrument? = null,
	var background: Instrument? = null,
	var angularGrid: Boolean = false,
	var radialGrid: Int = 0,
	var pieCut: Int = 0,
	var targetA: Instrument? = null,
	var targetB: Instrument? = null,
	var rotateBackground: Boolean = false,
	var buttonTopLeft: CompassButton? = null,
	var buttonTopRight: CompassButton? = null,
	var buttonBottomLeft: CompassButton? = null,
	var buttonBottomRight: CompassButton? = null
) : Part
