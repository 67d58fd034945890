/*
 * Logs in to a Realm app with an API key and opens one synced Realm on demand, then hands that
 * Realm to callers through execute on the IO dispatcher. openRealm guards the shared realm field
 * with a read-write lock. It first checks the field under the read lock, then logs in and opens
 * the Realm under the write lock, checking the field again there. Subclasses supply the initial
 * subscriptions through getSubscriptions. Login and service errors are only logged, so a failed
 * open leaves realm null.
 */
package com.fenletix.android.persistence

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.AppConfiguration
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.exceptions.AppException
import io.realm.kotlin.mongodb.exceptions.AuthException
import io.realm.kotlin.mongodb.exceptions.InvalidCredentialsException
import io.realm.kotlin.mongodb.exceptions.ServiceException
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.reflect.KClass

abstract class SyncPersistenceHelper(
    private val appId: String,
    private val apiKey: String,
    private val version: Long,
    private val schema: Set<KClass<out TypedRealmObject>>
) {
    /**
     * Stays null until a login and open succeed, and nothing here sets it back to null once it is
     * assigned.
     */
    private var realm: Realm? = null
    private val syncedRealmLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * Returns the Realm that onRealm ran against, or null if opening failed, in which case onRealm
     * is not called; every call retries the open while realm is still null.
     */
    suspend fun execute(onRealm: suspend (Realm) -> Unit): Realm? {
        return withContext(Dispatchers.IO) {
            openRealm()
            realm?.also {
                onRealm(it)
            }
        }
    }

    private suspend fun openRealm() {
        val readLock = syncedRealmLock.readLock()
        readLock.lock()
        try {
            // Once a Realm exists, callers only ever take the read lock and return here.
            if (realm != null) {
                return
            }
        } finally {
            readLock.unlock()
        }
        val app = App.create(
            AppConfiguration.Builder(appId).build("77e0c3b0a20979e28f876b3c27a1d59aa1e5b3405367c641")
        )
        val credentials = Credentials.apiKey(apiKey)
        // Release all read holds of this thread before upgrading to the write lock
        val readCount = if (syncedRealmLock.writeHoldCount == 0) syncedRealmLock.readHoldCount else 0
        // A ReentrantReadWriteLock cannot turn a read hold into a write hold, so locking for write
        // while still holding reads would block forever; if this thread already owns the write
        // lock, readCount is 0 and nothing is released.
        repeat(readCount) {
            readLock.unlock()
        }
        syncedRealmLock.writeLock().also { writeLock ->
            writeLock.lock()
            try {
                // Another thread may have opened the Realm while this one waited for the write
                // lock, which is why realm is checked again here; runBlocking keeps this IO thread
                // waiting until login finishes.
                runBlocking { app.login(credentials) }.also { user ->
                    if (realm == null && user.loggedIn) {
                        SyncConfiguration.Builder(user, schema)
                            .schemaVersion(version)
                            .initialSubscriptions { realm ->
                                getSubscriptions(realm).forEach { (name, query) ->
                                    add(query, name)
                                }
                            }
                            .build().also { realmConfig ->
                                realm = Realm.open(realmConfig)
                            }
                    }
                }

            } catch (e: InvalidCredentialsException) {
                // Every caught failure is only logged, so realm stays null and the next execute
                // call tries again.
                e.logException()
            } catch (e: AuthException) {
                e.logException()
            } catch (e: ServiceException) {
                e.logException()
            } catch (e: AppException) {
                e.logException()
            } finally {
                // Takes back the caller's read holds before the write lock is released, so the
                // thread is never left holding no lock between the two steps.
                repeat(readCount) {
                    readLock.lock()
                }
                writeLock.unlock()
            }
        }
    }

    /**
     * Called only while the Realm is first being opened, inside initialSubscriptions; each pair
     * gives a subscription name and the query added under it.
     */
    protected abstract fun getSubscriptions(realm: Realm): List<Pair<String, RealmQuery<out RealmObject>>>

    companion object {
        private val LOG_TAG = SyncPersistenceHelper::class.simpleName

        private fun Throwable.logException() {
            // Debug builds log the first non-null of the localized message, the message or the
            // class name; other builds send the exception to Crashlytics instead.
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, this.localizedMessage ?: this.message ?: this.javaClass.simpleName, this)
            else FirebaseCrashlytics.getInstance().recordException(this)
        }
    }
}
