/*
 * Renders one instrument screen part by dispatching on its kind. Grid parts go to GridPart, and
 * compass parts are mapped field by field onto CompassPart's parameters. Compass corner buttons
 * become composable lambdas through buttonCreator, which looks up a composable keyed by the
 * button's action.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

import kotlin.Pair

/**
 * Only the compass branch receives partIndex.
 */
@Composable
fun ScreenPartScope.ScreenPart(partIndex: Pair<Int, Int>, part: Part, modifier: Modifier = Modifier) {
    // Compass defaults: a null primary falls back to Instrument.COG, and any marker that is not an
    // Instrument becomes null. A true angularGrid gives 15 ticks and a false one gives 0; pieCut
    // is converted to Double for offset. Corner buttons map top-left to topContent, top-right to
    // rightContent, bottom-left to leftContent and bottom-right to bottomContent.
    when (part) {
        is GridPart -> GridPart(part = part, modifier = modifier)
        is CompassPart -> CompassPart(
            partIndex = partIndex,
            compass = part.primary ?: Instrument.COG,
            modifier = modifier,
            blueArrow = part.blue, redArrow = part.red,
            targetA = part.targetA, targetB = part.targetB,
            marker1 = part.top as? Instrument, marker2 = part.bottom as? Instrument,
            marker3 = part.left as? Instrument, marker4 = part.right as? Instrument,
            background = part.background, withBackground = part.rotateBackground,
            tickCount = if (part.angularGrid) 15 else 0,
            labelCount = part.radialGrid, offset = part.pieCut.toDouble(),
            topContent = part.buttonTopLeft?.buttonCreator,
            rightContent = part.buttonTopRight?.buttonCreator,
            leftContent = part.buttonBottomLeft?.buttonCreator,
            bottomContent = part.buttonBottomRight?.buttonCreator,
        )
    }
}

// Renders the composable registered for this button's action, if any.
internal val CompassButton.buttonCreator: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit
    get() = { index, modifier ->
        CompassButton.composable[this@buttonCreator.action]?.invoke(this, index, modifier)
    }
