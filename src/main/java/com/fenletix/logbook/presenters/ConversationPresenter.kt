/*
 * Presenter for a chat conversation, bound to its layout through observable properties. The text
 * field's watcher keeps message current, and the send actions build an outgoing Message (plain
 * text, current location or a chosen point of interest) for the current conversation. Each one
 * goes through the private sendMessage, which saves it, converts it to a GraphQL mutation and
 * waits for the server's answer. On success the input is cleared. On failure the saved copy is
 * deleted and onInfo reports an error. The Interaction delegate is captured in onAttach and is
 * needed only to open the point-of-interest picker.
 */
package com.fenletix.logbook.presenters

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.sensors.LocationSensorEventListener
import com.fenletix.logbook.R
import com.fenletix.logbook.SendMessageMutation
import com.fenletix.logbook.fragments.PointOfInterestListFragment
import com.fenletix.logbook.model.enums.MessageType
import com.fenletix.logbook.model.helpers.getYachtForTime
import com.fenletix.logbook.model.realm.Conversation
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.toJsonObject
import com.fenletix.logbook.net.blockingGetLoggingErrors

import org.json.JSONException
import org.json.JSONObject

import javax.inject.Inject

@FragmentScope
class ConversationPresenter @Inject constructor(
    private val persistenceHelper: PersistenceHelper,
    private val apolloClient: ApolloClient?
) : BaseObservable(), FragmentConcern {

    /**
     * Interaction delegate
     */
    private var interaction: Interaction? = null

    @get:Bindable
    var message: String = ""
        set(value) {
            field = value
            // Notifies binding observers so that bound views refresh after the change.
            notifyPropertyChanged(58)
        }

    @get:Bindable
    var isSending: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }

    @Bindable
    val messageWatcher = object : TextWatcher {
        // Copies every edit into message, which the plain-text send reads and which a successful
        // send resets to empty.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            message = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing
        }
    }

    @get:Bindable
    var areAdditionalActionsShown: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    /**
     * While this is null, the send actions build nothing, and the location and POI actions only
     * close the actions panel.
     */
    var conversation: Conversation? = null

    /**
     * Receives a string resource id for a message to show the user; the default ignores it.
     */
    var onInfo: (Int) -> Unit = {}

    fun toggleAdditionalActions() {
        areAdditionalActionsShown = !areAdditionalActionsShown
    }

    /**
     * Sends the current input as plain text; an empty input is not filtered out.
     */
    fun sendMessage() {
        conversation?.let {
            val outgoing = Message()
            outgoing.contentType = "text/plain"
            outgoing.conversation = it
            outgoing.type = MessageType.OUTGOING
            outgoing.message = message
            sendMessage(outgoing)
        }
    }

    /**
     * Closes the actions panel first. If no location is known yet, it reports the send error
     * instead. A SecurityException from reading the location is swallowed.
     */
    fun sendLocation() {
        toggleAdditionalActions()
        conversation?.let {
            try {
                LocationSensorEventListener.lastKnownLocation?.let { location ->
                    val outgoing = Message()
                    outgoing.contentType = "application/location"
                    outgoing.conversation = it
                    outgoing.type = MessageType.OUTGOING
                    outgoing.message = JSONObject().apply {
                        put("latitude", location.latitude)
                        put("longitude", location.longitude)
                    }.toString()
                    sendMessage(persistenceHelper.save(outgoing))
                } ?: onInfo(R.string.conversation_error_could_not_send_message)
            } catch (e: SecurityException) {
                // Ignore I.e. Don't have a permission
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Opens the point-of-interest list through the Interaction delegate and sends the selected
     * entry as JSON. A null selection, a missing conversation or a missing delegate means nothing
     * is sent.
     */
    fun sendPoi() {
        toggleAdditionalActions()
        interaction?.also {
            it.goto(PointOfInterestListFragment().apply {
                onSelect = { poi: PointOfInterest? ->
                    if (poi != null) {
                        conversation?.let { conversation ->
                            val outgoing = Message()
                            outgoing.contentType = "application/poi"
                            outgoing.conversation = conversation
                            outgoing.type = MessageType.OUTGOING
                            try {
                                outgoing.message = poi.toJsonObject().toString()
                                sendMessage(outgoing)
                            } catch (e: JSONException) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onAttach(context: Context?) {
        // Only a context implementing Interaction is kept, so in any other host the POI picker
        // cannot be opened.
        if (context is Interaction) interaction = context
    }

    /**
     * Process message (send to server)
     */
    private fun sendMessage(message: Message) {
        // Below API 21 nothing happens: the message is neither saved nor sent, and no error is
        // reported.
        if (Build.VERSION.SDK_INT >= 21) {
            isSending = true

            // Create message
            val saved = persistenceHelper.save(message)
            // A null at any step counts as failure: no mutation could be built, no client, no
            // response data or no result. The Rx single is awaited on the calling thread.
            if (toMutation(saved)?.let { apolloClient?.mutate(it)?.let { Rx2Apollo.from(it).singleOrError() } }
                    ?.blockingGetLoggingErrors()
                    ?.data()?.result != null) {
                this.message = ""
            } else {
                // Removes the locally saved message so a failed send does not linger in storage.
                saved.uuid?.let { persistenceHelper.delete(Message::class, it) }
                onInfo(R.string.conversation_error_could_not_send_message)
            }
            isSending = false
        }
    }

    /**
     * Builds the mutation from the saved message. The sender name comes from the yacht valid at
     * the message's timestamp. Any missing field throws, and the catch records the exception and
     * returns null, which sendMessage treats as a failed send.
     */
    private fun toMutation(message: Message): SendMessageMutation? = try {
        SendMessageMutation(
            id = message.id ?: throw RuntimeException("Missing uuid!"),
            fromName = persistenceHelper.getYachtForTime(message.timestamp)?.name
                ?: throw RuntimeException("Missing sender name"),
            toId = message.conversation?.deviceId ?: throw RuntimeException("Missing receiver ID"),
            toName = message.conversation?.yachtName ?: throw RuntimeException("Missing receiver name"),
            contentType = message.contentType,
            message = message.message
        )
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /**
     * The log tag
     */
    companion object {

        private val LOG_TAG = ConversationPresenter::class.simpleName

    }

}
