/*
 * Provides the composables the message list needs: two icons and a renderer that draws one message
 * per list entry.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.logbook.feature.messaging.realm.Message

/**
 * Icons and item renderer of the message list.
 */
object ComposableSingletonsMessageListKt {
    /**
     * Draws the Add icon with an empty contentDescription.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = "")
    }
    internal val lambda2: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = "")
    }
    /**
     * Runs with a ListContext receiver, ignores its Int argument and passes only the Message to
     * MessageListItem.
     */
    internal val lambda3: @Composable ListContext.(Int, Message) -> Unit = { _, item ->
        MessageListItem(item)
    }
}
