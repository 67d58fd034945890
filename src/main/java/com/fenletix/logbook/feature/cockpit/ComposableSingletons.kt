/*
 * Keeps composable lambdas in vals so each is built once and reused rather than recreated on every
 * recomposition. One lambda shows the main pager for a navigation entry, two draw grid cells by
 * casting the generic Cell to a concrete type, and three draw compass buttons with the caller's
 * modifier. The object holds no mutable state.
 */
package com.fenletix.logbook.feature.cockpit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.feature.instruments.data.Cell
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.cockpit.instrument.ButtonCell
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCell
import com.fenletix.logbook.feature.cockpit.ui.ButtonCellView
import com.fenletix.logbook.feature.cockpit.ui.MainPager
import com.fenletix.logbook.feature.cockpit.ui.SetTargetCompassButton
import com.fenletix.logbook.feature.cockpit.ui.SonarToggleCompassButton
import com.fenletix.logbook.feature.cockpit.ui.ToggleInstrumentsCompassButton
import com.fenletix.logbook.feature.cockpit.ui.WeatherCellView
import com.fenletix.logbook.feature.instruments.ui.context.GridCellScope

/** Composable lambdas of the cockpit plugin, created once and shared. */
internal object ComposableSingletons {

    object CockpitPluginLambdas {

        /**
         * The back stack entry is ignored, so the pager looks the same whatever the route's
         * arguments.
         */
        internal val `lambda-1`: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { _ ->
            MainPager()
        }

        /**
         * The cast assumes the host always passes a ButtonCell; any other cell type throws
         * ClassCastException.
         */
        internal val `lambda-2`: @Composable GridCellScope.(Cell) -> Unit = { cell ->
            ButtonCellView(cell as ButtonCell)
        }

        /**
         * Only a WeatherCell may be passed here; any other cell type throws ClassCastException.
         */
        internal val `lambda-3`: @Composable GridCellScope.(Cell) -> Unit = { cell ->
            WeatherCellView(cell as WeatherCell)
        }

        /**
         * The Int pair is dropped, and only the modifier reaches the button.
         */
        internal val `lambda-4`: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit = { _, modifier ->
            SonarToggleCompassButton(modifier)
        }

        /**
         * The Int pair is dropped here too.
         */
        internal val `lambda-5`: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit = { _, modifier ->
            SetTargetCompassButton(modifier)
        }

        /**
         * This is the only compass lambda that passes the Int pair on to its button.
         */
        internal val `lambda-6`: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit = { compassButtonInfo, modifier ->
            ToggleInstrumentsCompassButton(compassButtonInfo, modifier)
        }
    }
}
