/*
 * Shows the list of nearby devices. When a device is tapped, it schedules background work that
 * pushes the referenced item, or its whole trip, to that device.
 */
package com.fenletix.logbook.feature.p2p_data.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.ui.P2pNearbyList
import com.fenletix.logbook.feature.p2p_data.P2pPushWorkItem

@Composable
internal fun ScreenContext.P2pNearbyListToPush(reference: P2pNearbyListToPushReference) {
    val context = LocalContext.current
    val id = reference.id
    val wholeTrip = reference.wholeTrip
    // Keyed on reference, so the id is parsed again only when the reference changes. An id that is
    // not a valid UUID gives null, and then nothing is shown.
    val uuid by remember(reference) { derivedStateOf { id.toUuidOrNull() } }
    if (uuid != null) {
        val onDeviceClick = { device: NearbyDevice? ->
            device?.id?.let {
                // uuid!! holds because this lambda is only built inside the non-null branch. Taps
                // on a null device, or a device with no id, are ignored.
                ItemProcessingWorker.schedule(context, P2pPushWorkItem(it, uuid!!, wholeTrip))
            }
            Unit
        }
        P2pNearbyList(onDeviceClick)
    }
}
