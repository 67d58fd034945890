package com.fenletix.logbook.support

import android.content.Context
import android.util.Base64

import com.fenletix.logbook.preferences.SynchronizationPreferences

import java.nio.charset.Charset

/**
 * Retrieves server domain from the preferences
 *
 * @receiver context
 * @return domain of the server
 */
fun Context.serverDomain(): String? {
    return Regex("^\\w+://([^/]*)(/.*)?$")
            .matchEntire(SynchronizationPreferences.ServerUrlBase.get(this))
            ?.groupValues
            ?.takeIf { it.size >= 2 }
            ?.get(1)
}

/**
 * Creates server authorization data for basic authentication
 *
 * @receiver application account
 * @return server authorization data for basic authentication
 */
fun ApplicationAccount.serverBasicAuth(): String = serverBasicAuth(this.deviceId.toString(), this.token)

/**
 * Creates server authorization data for basic authentication to register new device
 *
 * @receiver application account
 * @return server authorization data for basic authentication
 */
fun ApplicationAccount.serverInitialAuth(): String = serverBasicAuth("--$deviceId", "INITIAL_AUTH_PASSWORD_PLACEHOLDER")

/**
 * Creates server authorization data for basic authentication from credentials
 *
 * @param user username
 * @param password password
 * @return server authorization data for basic authentication
 */
fun serverBasicAuth(user: String, password: String?): String =
        Pair(user, password ?: String())
                .run { "$first:$second" }
                .run { toByteArray(Charset.forName("UTF-8")) }
                .run { Base64.encodeToString(this, Base64.NO_WRAP) }
                .run { "Basic $this" }
