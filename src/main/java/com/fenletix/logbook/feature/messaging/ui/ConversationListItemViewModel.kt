/*
 * Holds one conversation row's unread count and newest message text as state flows that start at 0
 * and an empty string. loadFor runs both queries on the IO dispatcher and writes the flows.
 * Collectors therefore update when the queries finish.
 */
package com.fenletix.logbook.feature.messaging.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.messaging.realm.Conversation
import com.fenletix.logbook.feature.messaging.realm.fetchMessages
import com.fenletix.logbook.feature.messaging.realm.toDisplayMessage
import com.fenletix.logbook.feature.messaging.realm.unreadIncomingMessageCount
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Per-row state of the conversation list: the number of unread incoming messages and the text of
 * the newest message.
 */
@HiltViewModel
class ConversationListItemViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    private val _lastMessage = MutableStateFlow("")
    val lastMessage: StateFlow<String> = _lastMessage.asStateFlow()

    fun loadFor(conversation: Conversation) {
        // The job lives in viewModelScope, so it ends when the view model is cleared. Later calls
        // do not cancel earlier jobs, and each job writes the flows when it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            // Both queries use the same realm taken here.
            val realm = persistenceHelper.realm
            // toInt converts the query's count to the flow's Int type.
            _unreadCount.value = realm.unreadIncomingMessageCount(conversation).toInt()
            // Messages come sorted by timestamp, so the last one is the newest.
            _lastMessage.value = realm.fetchMessages(conversation).lastOrNull()?.toDisplayMessage(context)?.toString() ?: ""
        }
    }
}
