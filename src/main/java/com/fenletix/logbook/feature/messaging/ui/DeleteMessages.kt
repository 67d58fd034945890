/*
 * Passes the selected messages to the view model's suspending delete.
 */
package com.fenletix.logbook.feature.messaging.ui

import com.fenletix.logbook.feature.messaging.realm.Message

internal suspend fun deleteMessages(
    viewModel: MessageListViewModel,
    messages: List<Message>
) {
    viewModel.delete(messages)
}
