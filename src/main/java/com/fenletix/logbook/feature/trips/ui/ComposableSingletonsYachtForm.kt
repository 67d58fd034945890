package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.Yacht

object ComposableSingletonsYachtForm {
    /**
     * Every yacht field is filled so that each input of the form has a value. Zero cabins and
     * empty notes show how zero and blank values appear.
     */
    internal val lambda_1: @Composable () -> Unit = {
        YachtForm(
            previewScreenContext(),
            Yacht(
                name = "Pearl",
                type = "CATAMARAN",
                homePort = "Caribbean",
                registration = "PIRATE-001",
                owner = "Jack Sparrow",
                charterCompany = "Pirate Squad",
                length = 50.4,
                beam = 11.8,
                draft = 8.5,
                mastHeight = 17.3,
                engine = "Wind",
                cabins = 0,
                notes = "",
                enginePower = 50,
                displacement = 94.2,
            ),
            true,
            { false },
            {},
            {},
        )
    }
}
