/*
 * Shows one conversation in two layers. A stateful wrapper collects and loads the row's view
 * model. A stateless row lays out the given name, message and count.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.messaging.realm.Conversation

/**
 * Stateful row: reads the unread count and the newest message of the conversation from its own
 * view model.
 */
@Composable
fun ConversationListItem(
    conversation: Conversation,
    model: ConversationListItemViewModel = hiltViewModel(key = conversation.id?.toString())
) {
    // The default model is keyed by conversation id, so rows keep separate instances; rows with a
    // null id share the unkeyed one.
    val unreadCount = model.unreadCount.collectAsState()
    val lastMessage = model.lastMessage.collectAsState()
    // Reloads when the conversation changes; until the load ends, the row shows the flows' start
    // values, 0 and an empty message.
    LaunchedEffect(conversation) { model.loadFor(conversation) }
    ConversationListItem(conversation, unreadCount.value, lastMessage.value)
}

/**
 * The unread count is shown as the indicator only when there are unread messages.
 */
@Composable
fun ConversationListItem(conversation: Conversation, unreadCount: Int, lastMessage: String) {
    // A blank message leaves out the second line.
    ListItem(
        title = conversation.yachtName,
        modifier = Modifier.testTag("CONVERSATION_${conversation.id}"),
        icon = { Icon(imageVector = Icons.AutoMirrored.Filled.Message, contentDescription = conversation.yachtName) },
        line1 = lastMessage.takeIf { it.isNotBlank() },
        indicator = unreadCount.takeIf { it > 0 }?.toString()
    )
}
