/*
 * Exposes the latest data proposal received from a peer and lets the user accept or reject it. A
 * listener is registered with the communicator at construction and unregistered in onCleared. It
 * stores PROPOSAL text messages, together with their metadata, in a state flow and ignores every
 * other callback. Accepting schedules a background pull for that sender and message, and rejecting
 * sends a negative DataResponse. Both clear the proposal, and both do nothing when no proposal is
 * pending.
 */
package com.fenletix.logbook.feature.p2p_data.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p_data.P2pPullWorkItem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class IncomingRequestViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val communicator: P2pCommunicator,
) : ViewModel() {

    private val _proposal = MutableStateFlow<Pair<MessageMetaData, String>?>(null)

    val proposal = _proposal.asStateFlow()

    private val p2pMessageListener = object : P2pMessageListener {

        override suspend fun onMessageReceived(meta: MessageMetaData, content: String) {
            if (meta.type == MessageType.PROPOSAL) {
                // A newer proposal replaces any pending one, which then gets no answer.
                _proposal.value = meta to content
            }
        }

        override suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream) {
            // Nothing to handle here
        }

        override suspend fun onMessageSent(messageId: UUID, success: Boolean) {
            // Nothing to handle here
        }

        override suspend fun onTransmissionFinished(success: Boolean) {
            // Nothing to handle here
        }
    }

    init {
        communicator.registerListener(p2pMessageListener)
    }

    fun acceptProposal() {
        val (metaData, _) = _proposal.value ?: return
        // Accepting sends no response from here. The scheduled P2pPullWorkItem carries the sender
        // and message ids on to the background worker.
        ItemProcessingWorker.schedule(
            context,
            P2pPullWorkItem(metaData.senderId, metaData.messageId)
        )
        // Clearing means a repeated accept or reject does nothing until the next proposal arrives.
        _proposal.value = null
    }

    fun rejectProposal() {
        val (metaData, _) = _proposal.value ?: return
        communicator.send(metaData.senderId, MessageType.RESPONSE, DataResponse(metaData.messageId, false))
        _proposal.value = null
    }

    override fun onCleared() {
        // Unregistering stops the communicator from calling into a view model that has been
        // cleared.
        communicator.unregisterListener(p2pMessageListener)
        super.onCleared()
    }
}
