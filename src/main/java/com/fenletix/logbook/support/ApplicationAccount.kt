/*
 * Keeps one fixed Android account as the app's store for sign-in state, a device identifier and a
 * backend token, and uses that account to request sync-adapter runs. Creating the singleton
 * registers the account and marks it syncable. The properties then read and write the account's
 * user data and password, recording any read failure to Crashlytics and falling back to a default.
 * Each sync request carries a bundle whose type string selects push, pull or full resync. signOut
 * resets the identity, stops periodic sync and schedules a token update job.
 */
package com.fenletix.logbook.support

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.services.TokenUpdateJobService
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
class ApplicationAccount @Inject constructor(private val context: Context,
                                             private val accountManager: AccountManager) : IApplicationAccount {
	companion object {
		private val LOG_TAG = ApplicationAccount::class.simpleName

		private const val ACCOUNT = "Sailor's Account"
		private const val ACCOUNT_TYPE = "com.fenletix.logbook.account"
		/**
		 * Every ContentResolver sync call in this class pairs the account with this authority.
		 */
		private const val AUTHORITY = "com.fenletix.logbook.synchronization.provider"

		private const val TOKEN_TYPE = "backend_token"
		private const val KEY_DEVICE_TOKEN = "deviceToken"
		private const val KEY_DEVICE_ID = "deviceId"
		private const val KEY_STATE = "state"

		private var locked = false
	}

	enum class State {
		SIGNED_IN,
		SIGNED_OUT
	}

	/**
	 * Name and type are constants, so every instance of this class refers to the same
	 * AccountManager entry.
	 */
	private val account = Account(ACCOUNT, ACCOUNT_TYPE)

	init {
		try {
			// addAccountExplicitly returns false when the account already exists, so syncability
			// is set here only on first creation; signIn sets it again.
			if (accountManager.addAccountExplicitly(account, null, null)) {
				ContentResolver.setIsSyncable(account, AUTHORITY, 1)

			}
		} catch (ex: SecurityException) {
			// The error is only recorded, so construction still succeeds without the account being
			// added.
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}

	override val isSignedIn: Boolean
		get() = try {
			// A missing state value reads as null, which compares unequal to SIGNED_IN, so an
			// account that never signed in counts as signed out.
			accountManager.getUserData(account, KEY_STATE) == State.SIGNED_IN.name
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			false
		}

	var deviceId: UUID
		get() = (try {
			accountManager.getUserData(account, KEY_DEVICE_ID)?.toUuidOrNull()
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			null
		}) ?: UUID.randomUUID().also {
			accountManager.setUserData(account, KEY_DEVICE_ID, it.toString())
			token = null
		}
		set(value) = accountManager.setUserData(account, KEY_DEVICE_ID, value.toString())

	/**
	 * The token is kept as the account's password rather than as user data.
	 */
	override var token: String?
		get() = try {
			accountManager.getPassword(account)
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			null
		}
		set(value) = accountManager.setPassword(account, value)

	fun signIn() {
		accountManager.setUserData(account, KEY_STATE, State.SIGNED_IN.name)
		ContentResolver.setIsSyncable(account, AUTHORITY, 1)
	}

	fun signOut() {
		// A new device ID and a null token are written before the state switches to SIGNED_OUT,
		// and periodic sync is stopped as well.
		deviceId = UUID.randomUUID()
		token = null
		cancelPeriodicSynchronization()
		accountManager.setUserData(account, KEY_STATE, State.SIGNED_OUT.name)
		TokenUpdateJobService.schedule(context)
	}

	fun synchronize(immediate: Boolean = false, fullResync: Boolean = false) {
		val bundle = Bundle()
		// An immediate request is flagged both manual and expedited; without the flag the bundle
		// carries neither extra.
		if (immediate) {
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
		}
		if (fullResync)
			// When combined with immediate, the bundle holds both the flags and the RESYNC type.
			bundle.putString("com.fenletix.logbook.adapters.SynchronizationAdapter.type", "RESYNC")
		ContentResolver.requestSync(account, AUTHORITY, bundle)
	}

	fun push(changes: List<Pair<KClass<out Entity>, UUID>>? = null) {
		val bundle = Bundle()
		bundle.putString("com.fenletix.logbook.adapters.SynchronizationAdapter.type", "PUSH")

		if (changes != null) {
			bundle.putBoolean("com.fenletix.logbook.adapters.SynchronizationAdapter.changes", true)
			// Changes are grouped by entity class, one string extra per class keyed by its simple
			// name; for example, ids a and b of one class give the value "a;b". A non-null empty
			// list still sets the changes flag but adds no class keys.
			changes.groupBy { it.first }.forEach { (type, uuids) ->
				bundle.putString(type.simpleName, uuids.joinToString(";") { it.second.toString() })
			}
		}

		ContentResolver.requestSync(account, AUTHORITY, bundle)
	}

	fun pull() {
		val bundle = Bundle()
		bundle.putString("com.fenletix.logbook.adapters.SynchronizationAdapter.type", "PULL")
		ContentResolver.requestSync(account, AUTHORITY, bundle)
	}

	fun schedulePeriodicSynchronization() {
		// Automatic sync must be enabled for the periodic sync below to run.
		ContentResolver.setSyncAutomatically(account, AUTHORITY, true)
		// Every 3 hours (in seconds)
		ContentResolver.addPeriodicSync(account, AUTHORITY, Bundle.EMPTY, 10800L)
	}

	/**
	 * Called from signOut; it removes the periodic sync added with the same empty extras bundle.
	 */
	fun cancelPeriodicSynchronization() {
		ContentResolver.setSyncAutomatically(account, AUTHORITY, false)
		ContentResolver.removePeriodicSync(account, AUTHORITY, Bundle.EMPTY)
	}
}
