/*
 * Sets the isSending flag to true, sends the current location through the view model, then clears
 * the flag once the suspending send returns.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenletix.android.sensors.data.LatLng

internal suspend fun sendLocationWhileSending(
    viewModel: MessageListViewModel,
    isSending: MutableState<Boolean>,
    location: State<LatLng?>
) {
    isSending.value = true
    // The caller must hold a non-null location. A null value throws here.
    viewModel.sendLocation(location.value!!)
    isSending.value = false
}
