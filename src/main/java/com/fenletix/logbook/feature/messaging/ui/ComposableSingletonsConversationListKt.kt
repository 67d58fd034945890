/*
 * Holds one composable lambda that renders a supplied Conversation as a list item, passing only
 * that conversation.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.messaging.realm.Conversation

/**
 * Item renderer of the conversation list.
 */
object ComposableSingletonsConversationListKt {
    internal val lambda1: @Composable (Conversation) -> Unit = {
        ConversationListItem(it)
    }
}
