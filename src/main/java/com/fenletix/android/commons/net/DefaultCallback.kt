/*
 * Wraps a Retrofit callback so that a 401 response triggers one token refresh, stores the new
 * token on the account and re-enqueues a clone of the original call. Every other outcome goes
 * straight to onFinish, and transport failures are recorded to Crashlytics and reported as null.
 */
package com.fenletix.android.commons.net

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.android.commons.support.log
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DefaultCallback<T>(
		context: Context,
		private val account: IApplicationAccount,
		private val authNetworkService: AuthNetworkService?,
		private val retryOnAuthFailure: Boolean = true,
		private val onFinish: (Response<T>?) -> Unit) : Callback<T> {
	/**
	 * Only the application context is held, and only weakly; if it has been collected, a 401 is
	 * passed to onFinish without a retry.
	 */
	private val contextRef: WeakReference<Context> = WeakReference(context.applicationContext)

	override fun onResponse(call: Call<T>?, response: Response<T>?) {
		val context = contextRef.get()
		if (response?.code() == 401 && retryOnAuthFailure && context != null) {
			val endpoint = call?.request()?.url?.toString() ?: ""
			context.log("auth_failed", mapOf("item_id" to endpoint))
			// Refresh the token and retry the original call once
			authNetworkService?.getToken()
					?.also {
						// The token request uses retryOnAuthFailure false, so a 401 from the token
						// endpoint ends the chain with the original 401 rather than looping.
						val callback = DefaultCallback<String>(context, account, authNetworkService, false) { tokenResponse ->
							if (tokenResponse != null && tokenResponse.isSuccessful) {
								tokenResponse.body()?.let { account.token = it }
								// Re-enqueues the original call with a callback that does not retry, so
								// any later 401 is passed to onFinish.
								call?.clone()?.enqueue(DefaultCallback<T>(context, account, authNetworkService, false, onFinish))
							} else onFinish(response)
						}
						it.enqueue(callback)
					} ?: onFinish(response)
		} else onFinish(response)
	}

	override fun onFailure(call: Call<T>?, t: Throwable?) {
		if (t != null) FirebaseCrashlytics.getInstance().recordException(t)
		onFinish(null)
	}

	companion object {
		private val LOG_TAG = DefaultCallback::class.simpleName
	}
}
