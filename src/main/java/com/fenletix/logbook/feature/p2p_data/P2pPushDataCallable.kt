/*
 * Sends one trip, or a whole trip, to a peer device as background work. doWork registers as a
 * message listener and sends a proposal carrying the trip's display name. It then waits up to
 * about two seconds for the peer to accept, streams the trip data, and polls until the send
 * callback or a failed-send notice marks the work finished. The listener callbacks share state
 * with doWork through the atomic fields and a flag. The finally block unregisters the listener
 * whether doWork completes, fails or is cancelled.
 */
package com.fenletix.logbook.feature.p2p_data

import android.content.Context
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.noop
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.wholeTripDisplayName
import com.fenletix.logbook.feature.trips.support.displayName
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class P2pPushDataCallable(
		context: Context,
		private val persistenceHelper: PersistenceHelper,
		private val communicator: P2pCommunicator,
		private val item: P2pPushWorkItem,
		onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction?) -> Unit,
		onFailed: suspend (Int, String, String?) -> Unit
) : WorkItemCallable(
		context = context,
		uuid = item.uuid,
		notificationTitleId = R.string.p2p_sending,
		notificationActionId = NavigationAction.OPEN_APPLICATION_ACTION,
		notificationFailedId = NOTIFICATION_FAILED_ID,
		onProgress = onProgress,
		onFailed = onFailed
),
		P2pMessageListener {
	override val firebaseAnalyticsParams: Map<String, Any> = mapOf(
			"source" to item.deviceId,
			"content" to if (item.wholeTrip) "wholeTrip" else "tripPart"
	)
	/**
	 * Set when the peer's response is a rejection or cannot be parsed; waitForPeer stops waiting
	 * once it is true.
	 */
	private var isCanceledByPeer = false
	/**
	 * Holds the proposal ID until a matching accepted response clears it, so null means the peer
	 * has confirmed.
	 */
	private val unconfirmedMessageId: AtomicReference<UUID?> = AtomicReference()
	/**
	 * Set from the send progress callback once the last unit is reached, or when sending the data
	 * fails; doWork polls it.
	 */
	private val isFinished = AtomicBoolean(false)
	/**
	 * Set only when sending the data message fails; it is checked after polling ends.
	 */
	private val isTransmissionFailed = AtomicBoolean(false)
	/**
	 * Lets onMessageSent tell a failed data send apart from results for other messages, such as
	 * the proposal.
	 */
	private val dataMessageId: AtomicReference<UUID?> = AtomicReference()

	/** Component injector */
	interface Injector {
		/** @return communicator */
		fun communicator(): P2pCommunicator
	}


	/** Work implementation */
	override suspend fun doWork() {
		withContext(Dispatchers.IO) {
			try {
				onProgress(0, 0)
				communicator.registerListener(this@P2pPushDataCallable)

				// For a single trip, the Trip is looked up by ID; the name is null when none
				// matches, and the send below falls back to a placeholder.
				val tripDisplayName = if (!item.wholeTrip) {
					persistenceHelper.realm.query(Trip::class, "id == $0", item.uuid.toRealmUUID())
							.first()
							.find()
							?.displayName()
				}
				else {
					persistenceHelper.realm.wholeTripDisplayName(item.uuid)
				}

				// Stops before anything is sent if the work was cancelled during the lookup.
				ensureActive()

				val messageId = communicator.send(
						destinationId = item.deviceId,
						type = MessageType.PROPOSAL,
						content = tripDisplayName ?: "Unknown trip" // FIXME: String resource
				)
				unconfirmedMessageId.set(messageId)
				waitForPeer()

				dataMessageId.set(communicator.send(
						destinationId = item.deviceId,
						provider = { P2pTripDataSender(context, persistenceHelper, item.uuid, item.wholeTrip) },
						callback = { transferred, total ->
							if (transferred % 13 == 0) {
								MainScope().launch(Dispatchers.IO) {
									onProgress(transferred.toLong(), total.toLong())
								}
							}
							if (transferred + 1 >= total) {
								isFinished.set(true)
							}
						}
				))

				// Polls every 500 ms, and ensureActive ends the loop if the work is cancelled.
				while (!isFinished.get()) {
					ensureActive()
					delay(500)
				}
				// After the failure is reported, cancel() cancels this scope, so the work ends by
				// cancellation.
				if (isTransmissionFailed.get()) {
					onFailed(R.string.error_unexpected)
					cancel()
				}

			}
			finally {
				// Runs on success, failure and cancellation, so no later messages reach this
				// instance.
				communicator.unregisterListener(this@P2pPushDataCallable)
			}
		}
	}


	override suspend fun onMessageReceived(meta: MessageMetaData,
			content: String
	) { when (meta.type) {
		MessageType.RESPONSE -> {
			// Responses from any device other than the target are ignored.
			if (meta.senderId == item.deviceId) {
				val response = content.fromJsonOrNull<DataResponse>()
				if (response == null || !response.isAccepted) {
					isCanceledByPeer = true
					MainScope().launch(Dispatchers.IO) {
						onFailed(context.getString(R.string.p2p_canceled)) // FIXME: Require interaction?
					}
				}
				else {
					// An accepted response clears the pending proposal only when its messageId
					// matches.
					if (unconfirmedMessageId.get() == response.messageId) {
						unconfirmedMessageId.set(null)
					}
				}
			}
		}

		else -> noop()
	} }


	override suspend fun onMessageReceived(meta: MessageMetaData,
			path: String,
			stream: InputStream
	) {
		noop()
	}


	override suspend fun onTransmissionFinished(success: Boolean) {
		noop()
	}


	override suspend fun onMessageSent(messageId: UUID, success: Boolean) {
		// Also sets isFinished so the polling loop in doWork exits.
		if (!success && messageId == dataMessageId.get()) {
			isTransmissionFailed.set(true)
			isFinished.set(true)
		}
	}


	private suspend fun waitForPeer() = withContext(Dispatchers.IO) {
		// The deadline is 2000 ms and is checked after each 500 ms delay, so about four checks;
		// cancel() takes effect at the next ensureActive or delay.
		val timeout = System.currentTimeMillis() + 2000
		while (!isCanceledByPeer && unconfirmedMessageId.get() != null) {
			ensureActive()
			delay(500)
			if (System.currentTimeMillis() > timeout) {
				cancel()
			}
		}

		// A rejected proposal cancels the work here, so no data is sent.
		if (isCanceledByPeer) {
			cancel()
		}
	}


	companion object {
		private val NOTIFICATION_FAILED_ID = NotificationId.request(116202)
	}
}
