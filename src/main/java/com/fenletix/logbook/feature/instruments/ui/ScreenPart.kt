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
 * Maps a part's settings onto the matching composable; partIndex is passed only to the compass.
 */
@Composable
fun ScreenPartScope.ScreenPart(partIndex: Pair<Int, Int>, part: Part, modifier: Modifier = Modifier) {
    // Parts of any other type draw nothing here.
    when (part) {
        is GridPart -> GridPart(scope = this, screenPart = part, modifier = modifier)
        is CompassPart -> CompassPart(
            scope = this, pair = partIndex,
            primary = part.primary ?: Instrument.COG,
            modifier = modifier,
            blue = part.blue, red = part.red,
            targetA = part.targetA, targetB = part.targetB,
            top = part.top as? Instrument, bottom = part.bottom as? Instrument,
            left = part.left as? Instrument, right = part.right as? Instrument,
            bg = part.background, bgRotate = part.rotateBackground,
            angularSegments = if (part.angularGrid) 15 else 0,
            adjustToPrimary = part.angularGrid,
            radialSegments = part.radialGrid, pieGap = part.pieCut,
            buttonTopLeft = part.buttonTopLeft?.buttonCreator,
            buttonTopRight = part.buttonTopRight?.buttonCreator,
            buttonBottomLeft = part.buttonBottomLeft?.buttonCreator,
            buttonBottomRight = part.buttonBottomRight?.buttonCreator,
        )
    }
}

// Renders the composable registered for this button's action, if any.
internal val CompassButton.buttonCreator: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit
    get() = { index, modifier ->
        CompassButton.composable[this@buttonCreator.action]?.invoke(this, index, modifier)
    }
