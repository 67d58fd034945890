/*
 * Sets isSending to true for as long as the view model's suspending sendMessage is sending the
 * text.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.MutableState

internal suspend fun sendMessageWhileSending(
    viewModel: MessageListViewModel,
    text: String,
    isSending: MutableState<Boolean>
) {
    isSending.value = true
    viewModel.sendMessage(text)
    isSending.value = false
}
