/*
 * Fetches a device token from the auth service in the background and stores it on the account. The
 * schedule function builds an expedited, network-bound one-time request and stores its reset flag
 * in the input data. The same flag also chooses the unique-work policy. startWork skips the fetch
 * when a token is already stored and no reset is asked. getForegroundInfoAsync supplies the
 * notification used when the work runs in the foreground.
 */
package com.fenletix.logbook.feature.synchronization.workers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.common.util.concurrent.ListenableFuture
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.network.AuthNetworkService
import com.fenletix.android.network.DefaultCallback
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.synchronization.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

class TokenUpdateWorker @AssistedInject internal constructor(
	@Assisted private val context: Context,
	@Assisted params: WorkerParameters,
	private val account: ApplicationAccount,
	private val authNetworkService: AuthNetworkService?
) : ListenableWorker(context, params) {

	override fun startWork(): ListenableFuture<Result> {
		val token = account.deviceToken
		// A reset forces a new fetch even when a token is stored. For example, a stored token with
		// reset=false succeeds without a call, and the same token with reset=true requests a new
		// one.
		return if (token.isNullOrEmpty() || inputData.getBoolean(PARAM_RESET, false))
			CallbackToFutureAdapter.getFuture { completer ->
				authNetworkService?.getToken()?.let { call ->
					call.enqueue(
						DefaultCallback(
							applicationContext,
							account,
							authNetworkService
						) { response ->
							val newToken = response?.takeIf { it.isSuccessful }?.body()
								?.also { account.deviceToken = it }
							// The token is written to the account before the future completes, so
							// work appended after this one sees it. An empty body or failed
							// response yields a retry. A missing service or call yields a failure.
							completer.set(if (newToken != null) Result.success() else Result.retry())
						}
					)
				} ?: completer.set(Result.failure())
			}
		else
			CallbackToFutureAdapter.getFuture { completer -> completer.set(Result.success()) }
	}

	/**
	 * Expedited work on releases before Android 12 runs as a foreground service, and WorkManager
	 * asks for this notification then. It is minimal priority, secret on the lock screen, and
	 * opens the app when tapped.
	 */
	override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
		// The channel must exist before a notification is posted to it on Android 8 and later.
		context.createNotificationChannels()

		@Suppress("DEPRECATION")
		val notification = NotificationCompat
			.Builder(context, "channel_notification")
			.setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
			.setSmallIcon(R.drawable.ic_refresh)
			.setOngoing(true)
			.setAutoCancel(true)
			.setOnlyAlertOnce(true)
			.setPriority(NotificationCompat.PRIORITY_MIN)
			.setContentTitle(context.getString(R.string.updating))
			.setLocalOnly(true)
			.setVisibility(NotificationCompat.VISIBILITY_SECRET)
			.build()
		return CallbackToFutureAdapter.getFuture { completer ->
			completer.set(
				ForegroundInfo(
					NOTIFICATION_TOKEN_REFRESH_ID,
					notification
				)
			)
		}
	}

	override fun onStopped() {}

	companion object {
		private const val PARAM_RESET = "reset"
		private val NOTIFICATION_TOKEN_REFRESH_ID: Int = NotificationId.request(119802)

		fun schedule(context: Context, reset: Boolean = false) {
			// Extras for the worker
			val workerData = workDataOf(
				PARAM_RESET to reset
			)

			// Starts the work
			OneTimeWorkRequest.Builder(TokenUpdateWorker::class.java)
				.setInputData(workerData)
				.setInitialDelay(0, TimeUnit.SECONDS)
				.apply {
					setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
					// Retries wait about 30, 60, 90 seconds and so on, growing linearly with the
					// attempt count.
					setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
					setConstraints(
						Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
							.build()
					)
				}
				.build()
				.let { request ->
					WorkManager.getInstance(context)
						.enqueueUniqueWork(
							"TokenUpdateWorker",
							if (reset) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
							request
						)
				}
		}
	}
}
