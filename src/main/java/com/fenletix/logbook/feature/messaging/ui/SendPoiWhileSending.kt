/*
 * Wraps the view model's suspending sendPoi in the isSending flag. The flag is set true before the
 * call and false after it returns.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.MutableState
import com.fenletix.logbook.feature.pois.realm.PointOfInterest

internal suspend fun sendPoiWhileSending(
    viewModel: MessageListViewModel,
    poi: PointOfInterest,
    isSending: MutableState<Boolean>
) {
    isSending.value = true
    viewModel.sendPoi(poi)
    isSending.value = false
}
