/*
 * Adapts an Apollo callback to a single onFinish function: a response is passed through unchanged,
 * while a failure is recorded to Crashlytics and reported as null.
 */
package com.fenletix.android.commons.net

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DefaultApolloCallback<T>(private val onFinish: (Response<T>?) -> Unit) : ApolloCall.Callback<T>() {
	override fun onResponse(response: Response<T>) {
		onFinish(response)
	}

	override fun onFailure(e: ApolloException) {
		FirebaseCrashlytics.getInstance().recordException(e)
		onFinish(null)
	}

	companion object {
		private val LOG_TAG = DefaultApolloCallback::class.simpleName
	}
}
