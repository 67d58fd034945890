/*
 * Exposes one entry point that schedules the message-fetch worker for the given context.
 */
package com.fenletix.logbook.feature.messaging

import android.content.Context

object MessagingAction {
    fun fetchMessages(context: Context) {
        FetchMessagesWorker.schedule(context)
    }
}
