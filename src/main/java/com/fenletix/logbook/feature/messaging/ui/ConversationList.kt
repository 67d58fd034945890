/*
 * Shows conversations as a Compose list. The public ScreenContext extension collects the view
 * model's items and passes them to a private renderer that wraps them in EntityListWrapper, which
 * navigates on click and deletes on request. Deletion runs inside the activity-scoped
 * ProgressViewModel's execute. A preview renders fixed sample data.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.messaging.realm.Conversation
import io.realm.kotlin.types.RealmUUID

@Composable
fun ScreenContext.ConversationList(
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    conversationListViewModel: ConversationListViewModel = hiltViewModel()
) {
    // Nothing is drawn while items is null. An empty list is still passed on.
    conversationListViewModel.items.collectAsState().value
        ?.let { items ->
            ConversationList(
                context = this,
                list = items,
                onDelete = { progressViewModel.execute { conversationListViewModel.delete(it) } }
            )
        }
}

/**
 * listItem is a parameter so the preview can supply counts and last messages. The default item is
 * used otherwise.
 */
@Composable
private fun ConversationList(
    context: ScreenContext,
    list: List<Conversation>,
    listItem: @Composable ((Conversation) -> Unit) = { ConversationListItem(it) },
    onDelete: (List<Conversation>) -> Unit,
) {
    context.EntityListWrapper(
        key = "CONVERSATION_LIST",
        items = list,
        keyGetter = { it.id?.toUUID().toString() },
        onItemClick = { conversation ->
            if (conversation != null) context.navController.navigate(MessageListReference(conversation))
        },
        onDelete = onDelete
    ) { _, item -> listItem(item) }
}

@Composable
@Preview
private fun ConversationListPreview() {
    val items = listOf(
        Conversation(id = RealmUUID.random(), yachtName = "Black Pearl"),
        Conversation(id = RealmUUID.random(), yachtName = "Titanic")
    )
    // Each sample id needs an entry in both maps, because the item lambda below unwraps the
    // lookups with !!.
    val messageCounts = mapOf(
        items[0].id!!.toUUID() to 0,
        items[1].id!!.toUUID() to 5
    )
    val lastMessages = mapOf(
        items[0].id!!.toUUID() to "",
        items[1].id!!.toUUID() to "This is a last message sample."
    )
    MaterialTheme {
        val context = previewScreenContext()
        ConversationList(
            context = context,
            list = items,
            listItem = { ConversationListItem(it, messageCounts[it.id?.toUUID()]!!, lastMessages[it.id?.toUUID()]!!) },
            onDelete = { }
        )
    }
}
