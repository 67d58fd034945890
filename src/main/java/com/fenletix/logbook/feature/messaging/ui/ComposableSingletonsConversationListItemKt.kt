/*
 * Holds one composable lambda that renders a single conversation list item from fixed sample
 * values.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.messaging.realm.Conversation
import io.realm.kotlin.types.RealmUUID

/**
 * Sample conversation list item.
 */
object ComposableSingletonsConversationListItemKt {
    /**
     * Each run builds a new Conversation with a random RealmUUID id, so the id changes whenever
     * this lambda recomposes.
     */
    internal val lambda1: @Composable () -> Unit = {
        ConversationListItem(
            Conversation(
                id = RealmUUID.random(),
                yachtName = "Black Pearl"
            ),
            10,
            "This is a last message sample."
        )
    }
}
