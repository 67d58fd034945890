/*
 * Fetches messages from a GraphQL server in pages on a background intent worker, then shows them
 * as grouped notifications. onHandleIntent checks for a network connection, picks a start date and
 * runs paged queries, collecting every page's nodes as Message entities. It passes the full list
 * to sendNotifications and only then saves the poll time, unless the intent carried ARG_BEFORE.
 * sendNotifications posts a group summary when there are several messages, plus one tagged
 * notification per message.
 */
package com.fenletix.logbook.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.isInternetAvailable
import com.fenletix.logbook.GetMessagesQuery
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.R
import com.fenletix.logbook.model.toEntity
import com.fenletix.logbook.model.helpers.unreadIncomingMessageCount
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.net.blockingSingleLoggingErrors
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.ApplicationAccount
import java.util.Date
import javax.inject.Inject
import kotlin.math.min

class FetchMessagesService : ComponentEnhancedIntentService(FetchMessagesService::class.simpleName!!) {

	@Inject
	protected lateinit var account: ApplicationAccount

	@Inject
	protected lateinit var connectivityManager: ConnectivityManager

	@Inject
	protected lateinit var persistenceHelper: PersistenceHelper

	/**
	 * If this stays null, every query gives null data, so the loop below stops after one pass with
	 * no messages.
	 */
	@set:Inject
	protected var apolloClient: ApolloClient? = null

	companion object {
		const val ARG_BEFORE = "before"
	}

	init {
		// If the process dies before onHandleIntent returns, the intent is delivered again.
		setIntentRedelivery(true)
	}

	override fun onCreate() {
		super.onCreate()
		// Injection must come before any intent is handled, or the lateinit fields throw when
		// first read.
		component.inject(this)
	}

	override fun onHandleIntent(intent: Intent?) {
		// Below API 21 the intent is dropped and nothing is fetched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			if (connectivityManager.isInternetAvailable()) {
				val extras = intent?.extras
				// The time is taken before fetching, so a message that arrives during the fetch
				// falls after the saved poll time and is fetched next run.
				val now = System.currentTimeMillis()
				// Only the key's presence counts, not its value: the query starts from the epoch
				// and the poll time is left unchanged.
				val (onlyInbox, lastPoll) = if (extras != null && extras.containsKey(ARG_BEFORE))
					true to Date(0)
				else
					false to Date(ApplicationPreferences.LastMessagePoll.get(applicationContext))

				val messages = mutableListOf<Message>()

				var pages = 0
				var totalCount = 0
				var i = 0
				// Pages through the messages, giving up after 100 requests or on a failed one
				do {
					// The query takes an offset of i and a page size of 100. For example,
					// totalCount 250 gives offsets 0, 100 and 200, which is three requests.
					val data = apolloClient?.query(GetMessagesQuery(lastPoll, i, 100))
						?.let { Rx2Apollo.from(it) }
						?.blockingSingleLoggingErrors()
						?.data()

					val result = data?.result
					if (result != null) {
						val items = result.nodes
							.map { it.toEntity(account, persistenceHelper) }
						messages += items
						// The offset advances by the count actually returned, which may be less
						// than 100.
						i += items.size
						totalCount = result.totalCount
					} else {
						// A failed request sets i to the last known total, which ends the loop. If
						// the first request fails, both are 0.
						i = totalCount
					}
					pages += 1
				} while (i < totalCount && pages < 100)

				// This runs even with no messages. An empty list posts nothing, because both
				// branches below are skipped.
				sendNotifications(messages)

				if (!onlyInbox)
					ApplicationPreferences.LastMessagePoll.set(applicationContext, now)
			}
	}

	private fun sendNotifications(messages: List<Message>) {
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		val summaryTitle = resources.getQuantityString(R.plurals.conversation_new_message_summary, messages.size, messages.size)
		val summaryChatText = if (messages.size > 1)
			summaryTitle
		else
			messages.firstOrNull()?.getMessageContent()

		// With two or more messages, a summary without a tag carries the sound, so the messages
		// each get their own notification and play it only once.
		if (messages.size > 1) {
			val notificationBuilder = NotificationCompat.Builder(this@FetchMessagesService, "channel_message")
					.setGroup("group_messages")
					.setGroupSummary(true)
					.setSmallIcon(R.mipmap.ic_launcher_simple)
					.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
					.apply { if (messages.size == 1 && summaryChatText != null) setTicker(summaryChatText) }
					.setContentTitle(summaryTitle)
					.setPriority(Notification.PRIORITY_DEFAULT)
					.setWhen(Date().time)
					.setShowWhen(true)
					.setAutoCancel(true)
					.setOngoing(false)
					.setContentIntent(Action.SHOW_CONVERSATION_LIST.pendingIntent(this@FetchMessagesService))
					.setNumber(persistenceHelper.unreadIncomingMessageCount().toInt())

			val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				notificationBuilder.setSound(sound,
						@Suppress("DEPRECATION") AudioManager.STREAM_NOTIFICATION)
			else
				notificationBuilder.setSound(sound)

			notificationManager.notify(Notifications.NEW_MESSAGE_RECEIVED_ID, notificationBuilder.build())
		}

		messages.forEachIndexed message@{ index, message ->
			val conversation = message.conversation?.yachtName ?: getString(R.string.conversation_new_messages_title)
			val chatText = message.getMessageContent() ?: ""

			val notificationBuilder = NotificationCompat.Builder(this@FetchMessagesService, "channel_message")
					.setGroup("group_messages")
					.setGroupSummary(messages.size == 1)
					.setSmallIcon(R.mipmap.ic_launcher_simple)
					.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
					.apply { if (messages.size == 1 && summaryChatText != null) setTicker(summaryChatText) }
					.setContentTitle(conversation)
					.setPriority(Notification.PRIORITY_DEFAULT)
					.setWhen(message.timestamp.time)
					.setShowWhen(true)
					.setAutoCancel(true)
					.setOngoing(false)
					.setContentText(chatText.substring(0, min(chatText.length, 30)))
					.setStyle(NotificationCompat.BigTextStyle().bigText(chatText))
					.setContentIntent(Action.SHOW_CONVERSATION_LIST.pendingIntent(this@FetchMessagesService))
					.setNumber(persistenceHelper.unreadIncomingMessageCount().toInt())

			// Only a lone message plays a sound here; with several, the summary already played it.
			if (messages.size == 1) {
				val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					notificationBuilder.setSound(sound,
							@Suppress("DEPRECATION") AudioManager.STREAM_NOTIFICATION)
				else
					notificationBuilder.setSound(sound)
			}

			// Tags "0", "1" and so on share one id, so a later run replaces the earlier
			// notifications that have the same index.
			notificationManager.notify(index.toString(), Notifications.NEW_MESSAGE_RECEIVED_ID, notificationBuilder.build())
		}
	}

	/**
	 * Unknown content types give null, which becomes empty text in the message notification and no
	 * ticker.
	 */
	private fun Message.getMessageContent(): String? =
		when (contentType) {
			"text/plain" -> message
			"application/location" -> getString(R.string.location)
			"application/poi" -> getString(R.string.point_of_interest)
			else -> null
		}
}
