/*
 * Plugs the messaging feature into the app. It adds the Conversation and Message Realm classes and
 * registers the conversation and message list screens in the shared navigation graph. Tapping a
 * nearby-vessel map marker opens that vessel's message list. Push data from
 * ApplicationMessagingService becomes a Message, is written to Realm on the IO dispatcher, and
 * then raises a notification. The listener, prepare and the notification code all share
 * persistenceHelper.realm.
 */
package com.fenletix.logbook.feature.messaging

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.compose.runtime.Composable
import androidx.core.app.NotificationCompat
import androidx.navigation.toRoute
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.getTime
import com.fenletix.android.persistence.purgeDeleted
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.rateLimit
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.messaging.realm.Conversation
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.messaging.realm.toMessage
import com.fenletix.logbook.feature.messaging.realm.unreadIncomingMessageCount
import com.fenletix.logbook.feature.messaging.ui.ConversationListPage
import com.fenletix.logbook.feature.messaging.ui.ConversationListReference
import com.fenletix.logbook.feature.messaging.ui.MessageListPage
import com.fenletix.logbook.feature.messaging.ui.MessageListReference
import com.fenletix.logbook.feature.synchronization.services.ApplicationMessagingService
import com.fenletix.logbook.graphql.NearbyVesselsQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import io.realm.kotlin.types.TypedRealmObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Singleton
class MessagingPlugin @Inject constructor(
    @ApplicationContext val context: Context,
    val account: ApplicationAccount,
    val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {
    /**
     * Realm object classes this plugin contributes through RealmPlugin.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(
        Conversation::class,
        Message::class
    )

    init {
        // Runs once per singleton instance and writes into a global map keyed by route class, so
        // registering the same key again replaces the earlier screen.
        NavigationGraph.graph[ConversationListReference::class] = @Composable { screenContext, _ -> screenContext.ConversationListPage() }
        // toRoute turns the back-stack entry's arguments into the route object that
        // MessageListPage takes.
        NavigationGraph.graph[MessageListReference::class] = @Composable { screenContext, entry -> screenContext.MessageListPage(entry.toRoute()) }
        // The marker's device id and name become the MessageListReference arguments for the opened
        // conversation.
        MapRegistry.registerMarkerInfoWindowClickListener(NearbyVesselsQuery.Result::class) { mapContext, it ->
            mapContext.navController.navigate(MessageListReference(it.device.id, it.name))
        }
        ApplicationMessagingService.registerListener { data ->
            MainScope().launch(Dispatchers.IO) {
                // toMessage may return null, and then nothing is stored and no notification is
                // posted.
                val message = data.toMessage(account, persistenceHelper.realm)
                if (message != null) {
                    // The notification follows the committed write, so the unread count in the
                    // notification includes this message.
                    persistenceHelper.realm.write {
                        createOrUpdate(message)
                    }
                    context.sendNotification(persistenceHelper.realm, message)
                }
            }
        }
    }

    @Inject
    override fun register() {
        // Names Plugin explicitly as the interface whose register implementation runs.
        super<Plugin>.register()
    }

    override suspend fun prepare() {
        // The interval passed is five days, 5 × 86,400,000 = 432,000,000 ms, stored under the key
        // "purgeDeletedUnsynchronized".
        rateLimit(context, Dispatchers.IO, TimeUnit.DAYS.toMillis(5), "purgeDeletedUnsynchronized") {
            persistenceHelper.realm.write { purgeDeleted(Conversation::class) }
        }
        // Keyed by "remove-synchronization", and strips synchronization from Message objects
        // inside a write transaction.
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            persistenceHelper.realm.write { removeSynchronization(Message::class) }
        }
    }

    /** Shows a notification for a newly received message. */
    internal fun Context.sendNotification(realm: Realm, message: Message) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val messageContent = getMessageContent(message)
        // Falls back to the generic new-messages title when the message has no conversation or the
        // yacht name is null.
        val title = message.conversation?.yachtName
            ?: getString(R.string.conversation_new_messages_title)
        // An empty string is used when there is no content, so the text and big-text style are
        // never null.
        val text = getMessageContent(message) ?: ""
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On Android 8 and later, a notification only appears if the "channel_message" channel is
        // already registered.
        val builder = NotificationCompat.Builder(this, "channel_message")
            .setGroup("group_messages")
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(resources, AppRegistry.ic_launcher))
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setOngoing(false)
            .setWhen(message.timestamp.getTime())
        // A ticker is set only when content exists; otherwise the builder passes through
        // unchanged.
        val notification = (if (messageContent != null) builder.setTicker(messageContent) else builder)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setNumber(realm.unreadIncomingMessageCount().toInt())
            .setSound(sound, AudioManager.STREAM_NOTIFICATION)
            .build()
        // A fixed ID means each new message replaces the previous notification rather than
        // stacking.
        manager.notify(NOTIFICATION_NEW_MESSAGE_RECEIVED_ID, notification)
    }
}
