/*
 * Fetches messages from the GraphQL API page by page as a WorkManager job, stores them in Realm
 * and then posts notifications for them. The companion's schedule enqueues one unique request. Its
 * input picks either an incremental poll since the stored last-poll time or a fetch of everything.
 * The stored poll time moves forward only after an incremental run with no failed page.
 */
package com.fenletix.logbook.feature.messaging

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.network.isInternetAvailable
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.getTime
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.messaging.realm.toEntity
import com.fenletix.logbook.feature.messaging.realm.unreadIncomingMessageCount
import com.fenletix.logbook.graphql.GetMessagesQuery
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchMessagesWorker @AssistedInject constructor(
        @Assisted context: Context,
        @Assisted params: WorkerParameters,
        private val account: ApplicationAccount,
        private val notificationManager: NotificationManager,
        private val persistenceHelper: PersistenceHelper,
        private val apolloClient: ApolloClient
) : CoroutineWorker(
        appContext = context,
        params = params
) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        var result = Result.success()
        // Without connectivity the run ends as a success, with nothing fetched and the poll time
        // left as it was.
        if (!isInternetAvailable()) return@withContext result
        // This time is taken before the first request and saved as the new poll time, so messages
        // that arrive while pages are being fetched fall inside the next poll's window.
        val start = System.currentTimeMillis()
        // Any non-negative argument means fetch everything, and the query then starts at Date(0);
        // schedule passes -1 when no argument is given, which keeps the incremental poll.
        val fetchAll = inputData.getLong(ARG_FETCH_BEFORE, -1) >= 0
        val fetchBefore = Date(when {
            fetchAll -> 0L
            else -> MessagingPreferences.LastMessagePoll.get(applicationContext)
        }.toLong())
        val messages = mutableListOf<Message>()
        // skip counts the messages received so far and is also the offset of the next page; total
        // is the server count from the latest page. With a totalCount of 250, pages of 100, 100
        // and 50 bring skip to 250, and the loop ends after three requests.
        var skip = 0
        var total = 0
        var page = 0
        // Fetches pages until all messages are loaded or the request limit is reached
        do {
            val data = apolloClient.query(GetMessagesQuery(
                    since = fetchBefore,
                    skip = skip,
                    limit = PAGE_SIZE
            )).executeLoggingErrors()?.data?.result
            if (data != null) {
                val entities = data.nodes.map { it.toEntity(account, persistenceHelper) }
                messages.addAll(entities)
                // An empty page leaves skip unchanged, so in that case only the MAX_REQUESTS limit
                // ends the loop.
                skip += entities.size
                total = data.totalCount
            } else {
                result = Result.failure()
                // Forcing skip to total ends the loop on the first failed page; messages from
                // earlier pages are still notified, but the poll time is not advanced, so the next
                // poll fetches the missing pages again.
                skip = total
            }
            page++
        } while (skip < total && page < MAX_REQUESTS)
        // Stored before notifying, so the unread count of the notifications includes them.
        persistenceHelper.realm.write { createOrUpdate(messages) }
        sendNotifications(messages)
        // Fetch-all runs never move the stored poll time.
        if (!fetchAll && result !is Result.Failure) MessagingPreferences.LastMessagePoll.set(applicationContext, start)
        result
    }

    /**
     * With no messages, nothing is posted. With one message, its content is the ticker and it is
     * posted alone. With several, the plural summary is the ticker and the group title, and each
     * message gets its own silent child notification.
     */
    private fun sendNotifications(messages: List<Message>) {
        val summary = applicationContext.resources.getQuantityString(R.plurals.conversation_new_message_summary, messages.size, messages.size)
        val ticker = when {
            messages.size > 1 -> summary
            else -> messages.firstOrNull()?.let { message -> applicationContext.getMessageContent(message) }
        }
        if (messages.size > 1) sendGroupNotification(summary, ticker)
        messages.forEach { message ->
            sendNotification(
                    title = message.conversation?.yachtName ?: applicationContext.getString(R.string.conversation_new_messages_title),
                    content = applicationContext.getMessageContent(message) ?: "",
                    time = message.timestamp.getTime(),
                    ticker = ticker,
                    single = messages.size == 1
            )
        }
    }

    /**
     * This is posted only for batches of two or more messages. It carries the sound and the unread
     * count, which is read from Realm after the new messages were stored.
     */
    private fun sendGroupNotification(summary: String, ticker: String?) {
        val builder = NotificationCompat.Builder(applicationContext, "channel_message")
                .setGroup("group_messages")
                .setGroupSummary(true)
                .setSmallIcon(AppRegistry.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, AppRegistry.ic_launcher))
                .apply { if (ticker != null) setTicker(ticker) }
                .setContentTitle(summary)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(Date().time)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setNumber(persistenceHelper.realm.unreadIncomingMessageCount().toInt())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioManager.STREAM_NOTIFICATION)

        // The summary and a single message share the same id; messages in a batch are posted under
        // their own tags so each of them remains visible.
        notificationManager.notify(NOTIFICATION_NEW_MESSAGE_RECEIVED_ID, builder.build())
    }

    /**
     * For a single message, the notification is itself the group summary, shows the ticker and
     * plays the sound; in a batch it is a silent child under the summary.
     */
    private fun sendNotification(title: String, content: String, time: Long, ticker: String?, single: Boolean) {
        // The collapsed text is cut to the first 30 characters, so a 45-character message shows
        // only its first 30; BigTextStyle shows the whole text when the notification is expanded.
        val builder = NotificationCompat.Builder(applicationContext, "channel_message")
                .setGroup("group_messages")
                .setGroupSummary(single)
                .setSmallIcon(AppRegistry.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, AppRegistry.ic_launcher))
                .apply { if (single && ticker != null) setTicker(ticker) }
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(time)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentText(content.substring(0, kotlin.math.min(content.length, 30)))
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setNumber(persistenceHelper.realm.unreadIncomingMessageCount().toInt())
                .apply {
                    if (single) setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioManager.STREAM_NOTIFICATION)
                }

        // A null tag makes a single message replace any earlier notification under this id. Batch
        // children are tagged by title, time and content, so two messages that match in all three
        // share one notification.
        notificationManager.notify(if (single) null else "$title:$time:$content", NOTIFICATION_NEW_MESSAGE_RECEIVED_ID, builder.build())
    }

    companion object {
        /**
         * This is the input key that doWork reads; schedule always sets it, using -1 when no value
         * is given.
         */
        const val ARG_FETCH_BEFORE: String = "fetchBefore"
        /**
         * Together these cap one run at 100 requests of 100 messages, or 10,000 messages in all.
         */
        private const val PAGE_SIZE: Int = 100
        private const val MAX_REQUESTS: Int = 100

        /**
         * With KEEP, a call made while this unique work is still pending or running is dropped,
         * along with its argument. The request needs a connected network and starts with no delay.
         */
        fun schedule(context: Context, fetchBefore: Long? = null) {
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            "FetchMessagesWorker",
                            ExistingWorkPolicy.KEEP,
                            OneTimeWorkRequestBuilder<FetchMessagesWorker>()
                                    .setInputData(workDataOf(ARG_FETCH_BEFORE to (fetchBefore ?: -1L)))
                                    .setInitialDelay(0, TimeUnit.SECONDS)
                                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                                    .setConstraints(
                                            Constraints.Builder()
                                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                                    .setRequiresCharging(false)
                                                    .build()
                                    )
                                    .build()
                    )
        }
    }
}
