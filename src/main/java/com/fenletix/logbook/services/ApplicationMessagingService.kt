/*
 * Handles Firebase Cloud Messaging events: it registers refreshed tokens with the server and acts
 * on incoming data payloads. onCreate injects account, persistenceHelper and apolloClient through
 * the Dagger service component, and the other callbacks rely on that having run. A new token is
 * first marked unsynchronized, then sent with SetMessageTokenMutation and marked synchronized on
 * success. A data payload can, in this order, trigger an Action, a synchronization of the account,
 * and the saving and notification of a chat message.
 */
package com.fenletix.logbook.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.R
import com.fenletix.logbook.SetMessageTokenMutation
import com.fenletix.logbook.components.DaggerServiceComponent
import com.fenletix.logbook.components.modules.ServiceModule
import com.fenletix.logbook.model.toMessage
import com.fenletix.logbook.model.helpers.unreadIncomingMessageCount
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.ApplicationAccount
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Service class for receiving and handling news in a form of Google Firebase messages.
 */
class ApplicationMessagingService : FirebaseMessagingService() {
    companion object {
        val LOG_TAG: String = ApplicationMessagingService::class.java.simpleName
    }

    /** Account object of the logged in account. Used for synchronization. */
    @Inject
    protected lateinit var account: ApplicationAccount

    /** Local Realm persistence helper. */
    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    /** Apollo client used for Graph API communication. */
    @set:Inject
    protected var apolloClient: ApolloClient? = null

    override fun onCreate() {
        super.onCreate()
        // The application is cast to ComponentProvider and its component to ApplicationComponent,
        // so another application class would fail here with a ClassCastException before injection.
        DaggerServiceComponent.builder()
                .applicationComponent((this.application as ComponentProvider<*>).component as ApplicationComponent)
                .serviceModule(ServiceModule(this))
                .build()
                .inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The flag is cleared before the request, so it stays false when the mutation fails,
        // apolloClient is null or the API level is too low.
        SynchronizationPreferences.FirebaseTokenSynchronized.set(this, false)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // singleOrError turns the mutation stream into a Single. The success consumer sets the
            // flag, and errorLogger receives any failure.
            apolloClient
                    ?.let { Rx2Apollo.from(it.mutate(SetMessageTokenMutation(token))).singleOrError() }
                    ?.subscribe(
                            Consumer<Response<SetMessageTokenMutation.Data>> {
                                SynchronizationPreferences.FirebaseTokenSynchronized.set(this, true)
                            },
                            errorLogger)
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var data: Map<String, String>? = remoteMessage.data
        // An empty payload is treated like no payload, so a message without data skips all
        // handling below.
        if (data!!.isEmpty()) {
            data = null
        }

        if (data != null) {
            // Check if message contains a data payload.
            Log.d(LOG_TAG, "Message data payload: " + remoteMessage.data)

            // The value must equal an Action constant name exactly; unmatched values are skipped
            // without error.
            if (data.containsKey("com.fenletix.logbook.message.performAction")) {
                val action = data["com.fenletix.logbook.message.performAction"]
                Action.values().find { it.name == action }?.apply { intend(applicationContext) }
            }

            if (data.containsKey("com.fenletix.logbook.message.performSynchronization")) {
                // PULL calls pull, FULL synchronizes with one true flag and RESYNC with two. Any
                // other value, including a null one when the key is present, runs the default
                // synchronize.
                when (data["com.fenletix.logbook.message.performSynchronization"]) {
                    "PULL" -> account.pull()
                    "FULL" -> account.synchronize(true)
                    "RESYNC" -> account.synchronize(true, true)
                    else -> account.synchronize()
                }
            }

            // Only the key's presence is checked. toMessage builds the message from the whole
            // payload, and a null result skips both saving and notifying.
            if (data.containsKey("com.fenletix.logbook.message.containsMessage")) {
                try {
                    data.toMessage(account, persistenceHelper)?.apply {
                        persistenceHelper.save(this)
                        sendNotification(this)
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException from conversion, saving or notifying is reported to
                    // Crashlytics instead of ending the callback. If only the notification failed,
                    // the message stays saved.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Called to display the notification for a [Message].
     *
     * @param message Message that was received in a form of Google Firebase message.
     */
    private fun sendNotification(message: Message) {
        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val messageContent = getMessageContent(message)
        // When the message has no conversation or no yacht name, the title falls back to a generic
        // string. The shown time comes from the message timestamp, not from the time of arrival.
        var builder = NotificationCompat.Builder(this, "channel_message")
                .setGroup("group_messages")
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(message.conversation?.yachtName ?: getString(R.string.conversation_new_messages_title))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setWhen(message.timestamp.time)
        // Only known content types get a ticker; for any other type the content text becomes
        // empty.
        if (messageContent != null) {
            builder = builder.setTicker(messageContent)
        }

        // The content is computed a second time, and null becomes an empty string for both the
        // collapsed text and the expanded big-text style.
        val messageText = getMessageContent(message) ?: ""
        builder = builder.setContentText(messageText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageText))

        // Prepare a notification sound.
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The badge number is the unread incoming count read from local storage after
        // onMessageReceived saved the message. Tapping the notification fires the
        // SHOW_CONVERSATION_LIST pending intent.
        builder = builder.setNumber(persistenceHelper.unreadIncomingMessageCount().toInt())
                .setContentIntent(Action.SHOW_CONVERSATION_LIST.pendingIntent(this))
        // From Lollipop on, the sound is played on the notification stream. Older versions use the
        // overload that takes only the URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSound(defaultSoundUri, AudioManager.STREAM_NOTIFICATION)
        } else {
            builder.setSound(defaultSoundUri)
        }
        builder.build().apply {
            // The fixed id NEW_MESSAGE_RECEIVED_ID makes each new message replace the previous notification instead of
            // stacking.
            notificationManager.notify(Notifications.NEW_MESSAGE_RECEIVED_ID, this)
        }
    }

    /**
     * Gets user friendly text representation of a message.
     *
     * @param message The message.
     */
    private fun getMessageContent(message: Message): String? =
            when (message.contentType) {
                "text/plain" -> message.message
                "application/location" -> getString(R.string.location)
                "application/poi" -> getString(R.string.point_of_interest)
                else -> null
            }
}
