/*
 * Holds a composable lambda that shows the trip start form inside a box filling all available
 * space. The form gets a preview screen context, two false flags and a trip whose start time is
 * the Unix epoch (Date(0L)). It also gets two no-op callbacks and a final callback that hides it.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.Trip
import java.util.Date

object ComposableSingletonsTripStart {
    internal val lambda_4: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            // The trip start form stays visible until it is dismissed
            var open by remember { mutableStateOf(true) }
            // The last callback sets open to false, which drops TripStart from the composition.
            // Because remember keeps that value, the form stays hidden while this lambda remains
            // composed.
            if (open) {
                TripStart(
                    previewScreenContext(),
                    false,
                    false,
                    Trip(startTime = Date(0L).toRealmInstant()),
                    {},
                    {},
                    { open = false },
                )
            }
        }
    }
}
