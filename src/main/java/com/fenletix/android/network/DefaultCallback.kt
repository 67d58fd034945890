/*
 * Wraps a Retrofit callback so that every response or transport failure ends in one onFinish call.
 * On a 401, with retry allowed and the context still alive, it fetches a new device token through
 * the auth service, stores it on the account, and enqueues a clone of the call. The nested
 * callbacks are built with retry off, so each original call gets at most one token refresh.
 * Failures are logged or reported before onFinish receives null.
 */
package com.fenletix.android.network

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.log
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DefaultCallback<T>(context: Context, private val account: ApplicationAccount,
                         private val authNetworkService: AuthNetworkService?,
                         private val retryOnAuthFailure: Boolean = true,
                         private val onFinish: ((Response<T>?) -> Unit)) : Callback<T> {

	companion object {
		private val LOG_TAG = DefaultCallback::class.simpleName
	}

	/**
	 * Only the application context is held, and weakly; if it has been collected, a 401 skips the
	 * retry and goes straight to onFinish.
	 */
	private val context: WeakReference<Context> = WeakReference(context.applicationContext)

	@SuppressLint("CheckResult")
	override fun onResponse(call: Call<T>, response: Response<T>) {
		if (AppRegistry.DEBUG) {
			Log.d(LOG_TAG, "$call\n"
					+ "Request headers:\n${call.request().headers.toList().joinToString(prefix = "\t", separator = "\n\t", postfix = "\n") { "${it.first}: ${it.second}" }}"
					+ "Request body: ${call.request().body?.string()}"
					+ "Response code: ${response.code()}\n"
					+ "Response headers:\n${response.headers().toList().joinToString(prefix = "\t", separator = "\n\t", postfix = "\n") { "${it.first}: ${it.second}" }}"
					+ "Response body: ${response.body()}"
					+ "\nRetry: ${retryOnAuthFailure}")
		}
		val currentContext = context.get()
		if (response.code() == 401 && retryOnAuthFailure && currentContext != null) {
			// The full request URL is sent as the item id of the auth failure event.
			val id = call.request().url.toUrl().toString()
			currentContext.log("auth_failed", mapOf("item_id" to id))
			// Refresh the device token once, then retry the original call
			authNetworkService?.getToken()?.enqueue(DefaultCallback<String>(currentContext, account, authNetworkService, false) { tokenResponse ->
				if (AppRegistry.DEBUG) Log.d(LOG_TAG, "$tokenResponse: ${tokenResponse?.body()}")
				// A failed or null token response hands onFinish the original 401 response, not
				// the token response.
				if (tokenResponse?.isSuccessful == true) {
					// A successful response with an empty body keeps the old token but still
					// retries.
					tokenResponse.body()?.let { account.deviceToken = it }
					// A Retrofit call can run only once, so a clone is enqueued; its callback
					// passes a repeated 401 straight to onFinish.
					call.clone().enqueue(DefaultCallback<T>(currentContext, account, authNetworkService, false, onFinish))
				} else {
					onFinish(response)
				}
			}) ?: onFinish(response)
		} else {
			onFinish(response)
		}
	}

	override fun onFailure(call: Call<T>, t: Throwable) {
		if (AppRegistry.DEBUG) {
			Log.e(LOG_TAG, t.message ?: t.javaClass.simpleName)
		} else {
			FirebaseCrashlytics.getInstance().recordException(t)
		}
		// A null argument tells callers that no HTTP response exists, as distinct from an error
		// status.
		onFinish(null)
	}
}
