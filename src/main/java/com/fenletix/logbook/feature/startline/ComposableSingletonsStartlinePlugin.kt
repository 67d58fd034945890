/*
 * Holds six composable lambdas that plug start-line UI into map and screen slots, adapting each
 * slot's signature to one start-line composable. Parameters the target does not use, such as the
 * layer id and the orientation pair, are discarded, while the Modifier is passed straight through.
 * As vals of an object, each lambda is built once and reused.
 */
package com.fenletix.logbook.feature.startline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.startline.ui.StartlineMapInstruments
import com.fenletix.logbook.feature.startline.ui.StartlineMapMarkings
import com.fenletix.logbook.feature.startline.ui.StartlineSetMeasurementCompassButton
import com.fenletix.logbook.feature.startline.ui.StartlineSetPointCompassButton
import com.fenletix.logbook.feature.startline.ui.StartlineStartCompassButton

/**
 * The hyphenated backtick names break the naming rule this suppresses.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsStartlinePlugin {
    /**
     * The layer id is ignored, so the markings draw the same on any layer.
     */
    val `lambda-1`: @Composable MapContext.(layerId: String) -> Unit =
        @Composable { _: String -> StartlineMapMarkings() }

    val `lambda-2`: @Composable MapBoxContext.() -> Unit =
        @Composable { StartlineMapInstruments() }

    // Point index 0: first point of the start line
    val `lambda-3`: @Composable ScreenContext.(orientation: Pair<Int, Int>, modifier: Modifier) -> Unit =
        @Composable { _: Pair<Int, Int>, modifier: Modifier -> StartlineSetPointCompassButton(0, modifier) }

    // Point index 1: second point of the start line
    val `lambda-4`: @Composable ScreenContext.(orientation: Pair<Int, Int>, modifier: Modifier) -> Unit =
        @Composable { _: Pair<Int, Int>, modifier: Modifier -> StartlineSetPointCompassButton(1, modifier) }

    val `lambda-5`: @Composable ScreenContext.(orientation: Pair<Int, Int>, modifier: Modifier) -> Unit =
        @Composable { _: Pair<Int, Int>, modifier: Modifier -> StartlineSetMeasurementCompassButton(modifier) }

    /**
     * The start button likewise gets only the Modifier.
     */
    val `lambda-6`: @Composable ScreenContext.(orientation: Pair<Int, Int>, modifier: Modifier) -> Unit =
        @Composable { _: Pair<Int, Int>, modifier: Modifier -> StartlineStartCompassButton(modifier) }
}
