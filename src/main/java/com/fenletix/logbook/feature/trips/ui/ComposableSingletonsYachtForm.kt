/*
 * Holds a composable lambda that renders YachtForm on a preview screen context. It fills the form
 * with a sample catamaran whose dimensions are doubles, passenger count and engine power are
 * integers, and displacement is a string.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.Yacht

object ComposableSingletonsYachtForm {
    /**
     * After the yacht, YachtForm receives true, a callback that always returns false, and two
     * callbacks that do nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        previewScreenContext().YachtForm(
            Yacht(
                name = "Pearl",
                _type = "CATAMARAN",
                port = "Caribbean",
                regno = "PIRATE-001",
                owner = "Jack Sparrow",
                operator = "Pirate Squad",
                maxLength = 50.4,
                beam = 11.8,
                maxDraft = 8.5,
                maxHeight = 17.3,
                engineModel = "Wind",
                maxPassengers = 0,
                enginePower = 50,
                displacement = "94.2",
            ),
            true,
            { false },
            {},
            {},
        )
    }
}
