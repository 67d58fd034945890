/*
 * Keeps a searchable list of conversations whose deletedAt is unset, ordered by yacht name A to Z,
 * with matching that ignores case. The EntityListViewModel base does the listing. Deletion goes
 * one message at a time. Each message is deleted on the server first and only then removed from
 * the local realm. The conversation follows only after its last local message is gone.
 */
package com.fenletix.logbook.feature.messaging.ui

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.messaging.MessagingAction
import com.fenletix.logbook.feature.messaging.realm.Conversation
import com.fenletix.logbook.feature.messaging.realm.countMessages
import com.fenletix.logbook.feature.messaging.realm.fetchMessages
import com.fenletix.logbook.graphql.DeleteEntityMutation
import com.fenletix.logbook.graphql.type.Type
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.query.Sort
import javax.inject.Inject

class ConversationListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apolloClient: ApolloClient,
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<Conversation>(
    Conversation::class,
    persistenceHelper,
    filter = {
        query("deletedAt == nil")
    },
    sortedBy = "yachtName" to Sort.ASCENDING,
    search = {
        query("yachtName CONTAINS[c] $0", it)
    }
) {
    // Opening the list asks the server for the messages that came since the last poll.
    init {
        MessagingAction.fetchMessages(context)
    }

    override suspend fun delete(entities: List<Conversation>) {
        // Conversations that canDelete rejects are skipped. Messages without an id are never sent
        // to the server, so they stay in the realm and keep their conversation's count above zero.
        entities
            .filter { canDelete(it) }
            .forEach { conversation ->
                persistenceHelper.realm.fetchMessages(conversation)
                    .asSequence()
                    .mapNotNull { message ->
                        message.id?.let { id -> id to message }
                    }
                    .forEach { (messageId, message) ->
                        apolloClient.mutation(DeleteEntityMutation(messageId.toUUID(), Type.VesselMessage))
                            .executeLoggingErrors()
                            ?.data
                            ?.result
                            ?.takeIf { it }
                            ?.also {
                                // Only a mutation that returns result true reaches this write. A
                                // failed call, null data or a false result leaves the message
                                // stored locally, and a later delete can try it again.
                                persistenceHelper.realm.write {
                                    deleteEntity(message)
                                }
                            }
                    }
                // The conversation is removed only once none of its messages remain locally
                if (persistenceHelper.realm.countMessages(conversation) == 0L) {
                    // Example: a conversation has three messages and one server call fails. The
                    // count is then 1, so the conversation is kept along with the remaining
                    // message.
                    persistenceHelper.realm.write {
                        deleteEntity(conversation)
                    }
                }
            }
    }
}
