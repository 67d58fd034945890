/*
 * Keeps the user's profile, device credentials and sign-in flags in preference-backed properties,
 * and notifies registered callbacks when they change. Construction first runs a one-time migration
 * from legacy AccountManager accounts. signIn and signOut update the flags, then post the
 * signed-in listeners to the main thread. Assigning deviceToken clears isAssigned and runs the
 * device-token reset listeners on the assigning thread. Both listener sets and sharedSecretKey sit
 * in the companion object, so every instance shares them.
 */
package com.fenletix.android.auth

import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.preferences.nullablePreference
import com.fenletix.android.preferences.preference
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.support.toUuidOrNull
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.charset.Charset
import java.util.LinkedHashSet
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides access to the user account stored.
 *
 */
@Singleton
class ApplicationAccount @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val accountManager: AccountManager,
) {


    var email: String? by context.nullablePreference("")
    var givenName: String? by context.nullablePreference("")
    var familyName: String? by context.nullablePreference("")
    var displayName: String? by context.nullablePreference("")
    private var profilePicture: String? by context.nullablePreference("")
    var googleId: String? by context.nullablePreference("")
    var googleIdToken: String? by context.nullablePreference("")
    /**
     * Defaults to a random UUID, and signOut replaces it with a fresh one, so serverBasicAuth uses
     * a new username after sign-out.
     */
    var deviceId: UUID by context.preference(UUID.randomUUID())
    /**
     * The onSet lambda clears isAssigned and calls each reset listener in turn. The assignments in
     * migrate and signOut therefore trigger it as well.
     */
    var deviceToken: String? by context.nullablePreference(
        "",
        onSet = {
            isAssigned = false
            onDeviceTokenResetListeners.forEach { it(this) }
        }
    )

    var isSignedIn: Boolean by context.preference(false)
    var isAssigned: Boolean by context.preference(false)
    var isMigrated: Boolean by context.preference(false)

    /**
     * Stored as a string; a stored value that toUriOrNull rejects reads back as null.
     */
    var profilePictureUri: Uri?
        get() = profilePicture?.toUriOrNull()
        set(value) {
            this.profilePicture = value?.toString()
        }

    val serverBasicAuth: String
        get() = serverBasicAuth(deviceId.toString(), deviceToken)

    /**
     * Prefixes the device id with two dashes and uses sharedSecretKey as the password. The
     * password is empty text while that companion field is still null.
     */
    val serverInitialAuth: String
        get() = serverBasicAuth("--$deviceId", sharedSecretKey)


    init {
        migrate()
    }

    /**
     * Builds an HTTP Basic header from UTF-8 bytes without line wraps. A null password becomes
     * empty, so username u with a null password encodes the text u: before Base64.
     */
    private fun serverBasicAuth(username: String, password: String?): String =
        "Basic " + "$username:${password ?: ""}"
            .let { Base64.encodeToString(it.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP) }

    fun signIn() {
        isSignedIn = true
        // Listeners run later on the main thread, after isSignedIn is already stored, so they read
        // the updated flag whatever thread called signIn.
        Handler(Looper.getMainLooper()).post { onSignedListeners.forEach { it(this) } }
    }

    fun signOut() {
        email = null
        givenName = null
        familyName = null
        displayName = null
        profilePicture = null
        googleId = null
        googleIdToken = null
        isAssigned = false
        // deviceId is replaced before deviceToken is cleared, and isSignedIn is set last, so the
        // listeners posted below see the complete reset.
        deviceId = UUID.randomUUID()
        deviceToken = null
        isSignedIn = false
        Handler(Looper.getMainLooper()).post { onSignedListeners.forEach { it(this) } }
    }

    /**
     * Migrates the user data from legacy [AccountManager] accounts and removes those accounts
     * afterwards.
     */
    private fun migrate() {
        // Each legacy type is tried in order, and only its first account is read. Once isMigrated
        // is true, later accounts are only removed, never copied.
        listOf("com.fenletix.logbook.account", "com.fenletix")
            .forEach { accountType ->
                try {
                    accountManager.getAccountsByType(accountType).firstOrNull()?.also { account ->
                        if (!isMigrated) {
                            // Only keys present on the account overwrite the current values;
                            // missing keys leave the defaults in place.
                            accountManager.getUserData(account, "email")
                                ?.also { email = it }
                            accountManager.getUserData(account, "givenName")
                                ?.also { givenName = it }
                            accountManager.getUserData(account, "familyName")
                                ?.also { familyName = it }
                            accountManager.getUserData(account, "displayName")
                                ?.also { displayName = it }
                            accountManager.getUserData(account, "profilePictureUri")
                                ?.also { profilePicture = it }
                            accountManager.getUserData(account, "googleId")
                                ?.also { googleId = it }
                            accountManager.getUserData(account, "tokenGoogleId")
                                ?.also { googleIdToken = it }
                            accountManager.getUserData(account, "deviceId")
                                ?.toUuidOrNull()
                                ?.also { deviceId = it }
                            // The account password is taken first, and a cached tokenDevice auth
                            // token, when present, overwrites it. Each of these assignments runs
                            // the deviceToken reset callback.
                            accountManager.getPassword(account)?.apply { deviceToken = this }
                            accountManager.peekAuthToken(account, "tokenDevice")
                                ?.apply { deviceToken = this }
                            isMigrated = true
                        }

                        // Removal happens even when data was migrated earlier, so leftover legacy
                        // accounts are cleared on each construction.
                        accountManager.removeAccountExplicitly(account)
                    }
                } catch (ex: SecurityException) {
                    // A SecurityException skips only the current account type. It is logged in
                    // debug builds and reported to Crashlytics otherwise; other exceptions
                    // propagate out of the constructor.
                    if (AppRegistry.DEBUG)
                        Log.println(
                            Log.ERROR, LOG_TAG,
                            (ex.localizedMessage ?: ex.message ?: ex.javaClass.simpleName) +
                                "\n" + Log.getStackTraceString(ex)
                        )
                    else
                        FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
    }

    companion object {
        private val LOG_TAG = ApplicationAccount::class.simpleName
        var sharedSecretKey: String? = null

        /**
         * Insertion-ordered sets: listeners fire in registration order, and adding the same lambda
         * twice has no effect.
         */
        protected val onSignedListeners: MutableSet<(ApplicationAccount) -> Unit> = LinkedHashSet()
        protected val onDeviceTokenResetListeners: MutableSet<(ApplicationAccount) -> Unit> = LinkedHashSet()

        fun registerOnSignedListener(listener: (ApplicationAccount) -> Unit) =
            onSignedListeners.add(listener)

        fun unregisterOnSignedListener(listener: (ApplicationAccount) -> Unit) =
            onSignedListeners.remove(listener)

        fun registerOnDeviceTokenReset(listener: (ApplicationAccount) -> Unit) =
            onDeviceTokenResetListeners.add(listener)
    }
}
