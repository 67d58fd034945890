/*
 * Holds the server base URL preference that NetworkModule reads when it builds its clients. A
 * stored value wins. The placeholder default means nothing is stored, so reading falls back to a
 * URL registered at runtime, and throws IllegalArgumentException without one.
 */
package com.fenletix.android.injection

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.support.AppRegistry

import java.net.MalformedURLException
import java.net.URL

object NetworkPreferences {

    private val LOG_TAG: String? = NetworkModule::class.simpleName

    private const val DEFAULT_SERVER_URL_BASE = "{{DEFAULT_VALUE}}"

    object ServerUrlBase : Preferences<String>(key = "serverUrlBase", defaultValue = DEFAULT_SERVER_URL_BASE) {

        private var defaultBaseUrl: String? = null

        /**
         * Example: with nothing stored and no registration this throws; after registerDefault, the
         * registered URL is returned until a value is stored.
         */
        override fun get(context: Context): String = super.get(context)
            .let { if (it == DEFAULT_SERVER_URL_BASE) null else it }
            ?: defaultBaseUrl
            ?: throw IllegalArgumentException("Default server URL base not set!")

        /**
         * Values the URL constructor rejects are not stored; the error is logged in DEBUG builds
         * or sent to Crashlytics, never rethrown.
         */
        override fun set(context: Context, value: String, sync: Boolean) {
            try {
                URL(value)
                super.set(context, value, sync)
            } catch (throwable: MalformedURLException) {
                if (AppRegistry.DEBUG) Log.println(Log.ERROR, LOG_TAG, (throwable.localizedMessage ?: throwable.message ?: throwable::class.java.simpleName) + "\n" + Log.getStackTraceString(throwable))
                else FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }

        /**
         * The first registration wins; registerTesting overwrites unconditionally.
         */
        fun registerDefault(url: String) {
            if (ServerUrlBase.defaultBaseUrl == null) {
                ServerUrlBase.defaultBaseUrl = url
            }
        }

        fun registerTesting(url: String) {
            ServerUrlBase.defaultBaseUrl = url
        }
    }

}
