/*
 * Verifies the account's stored Google ID token with the auth service in the background and
 * records in the account's assigned flag whether it was accepted. The schedule function enqueues a
 * network-bound one-time request under the device token worker's unique name. The request is
 * appended to that chain, so it runs after any pending device token fetch. startWork resolves its
 * future from the network callback.
 */
package com.fenletix.logbook.feature.synchronization.workers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.network.AuthNetworkService
import com.fenletix.android.network.DefaultCallback
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

class GoogleTokenUpdateWorker @AssistedInject internal constructor(
	@Assisted context: Context,
	@Assisted params: WorkerParameters,
	private val account: ApplicationAccount,
	private val authNetworkService: AuthNetworkService?
) : ListenableWorker(context, params) {

	override fun startWork(): ListenableFuture<Result> {
		val googleIdToken = account.googleIdToken
		// Work runs only when a Google ID token exists and the account is not yet assigned.
		// Otherwise the future completes with success at once, so repeated schedules after
		// assignment cost no network call.
		return if (googleIdToken != null && !account.isAssigned)
			CallbackToFutureAdapter.getFuture { completer ->
				authNetworkService?.verifyGoogleToken(googleIdToken)
					?.let { call ->
						call.enqueue(
							DefaultCallback(
								applicationContext,
								account,
								authNetworkService
							) { response ->
								account.isAssigned = response?.isSuccessful == true
								// A null or unsuccessful response stores false and asks for a
								// retry. With the linear 30-second backoff, attempts then wait
								// about 30, 60 and 90 seconds. A missing service or call fails
								// permanently instead.
								completer.set(if (account.isAssigned) Result.success() else Result.retry())
							}
						)
					}
					?: completer.set(Result.failure())
			}
		else
			CallbackToFutureAdapter.getFuture { completer -> completer.set(Result.success()) }
	}

	override fun onStopped() {}

	companion object {
		fun schedule(context: Context, isExpedited: Boolean = false) {
			val workerData = Data.Builder().build()

			// Starts the work
			OneTimeWorkRequest.Builder(GoogleTokenUpdateWorker::class.java)
				.setInputData(workerData)
				.setInitialDelay(0, TimeUnit.SECONDS)
				.apply {
					if (isExpedited)
						setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
				}
				.setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
				.setConstraints(
					Constraints.Builder()
						.setRequiredNetworkType(NetworkType.CONNECTED)
						.setRequiresCharging(false)
						.build()
				)
				.build()
				.let { request ->
					// Shares the token worker's name: it follows a device token update that still
					// waits (it needs the token) instead of being dropped by it.
					WorkManager.getInstance(context)
						.enqueueUniqueWork("TokenUpdateWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
				}
		}
	}

}
