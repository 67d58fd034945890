/*
 * Downloads the list of public map servers page by page over GraphQL and stores each page in
 * Realm. It then deletes local system servers that the cloud no longer lists, unless their tiles
 * file is still on disk. Throttling state is kept in companion atomics, so it is shared by every
 * instance in the process. A non-explicit call is skipped if the last full success was within 24
 * hours or the last attempt was within one hour. A single in-flight flag lets only one download
 * run at a time.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.toEntity
import com.fenletix.logbook.graphql.GetPublicMapServersQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

class MapServerDownloadViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  private val apolloClient: ApolloClient,
  private val persistenceHelper: PersistenceHelper
) : ViewModel() {

  companion object {
    private val LOG_TAG = MapServerDownloadViewModel::class.simpleName
    /**
     * Set by compareAndSet before the work starts and cleared in finally, so a second caller
     * returns at once instead of waiting.
     */
    private val isDownloadingPublicMapServers = AtomicBoolean(false)
    private val lastPublicServerDownload = AtomicLong(0)
    private val lastPublicServerDownloadTry = AtomicLong(0)
  }

  /** Downloads public map servers and removes system servers that are no longer published */
  suspend fun downloadPublicMapServers(explicitCall: Boolean) = withContext(Dispatchers.IO) {
    val now = System.currentTimeMillis()
    // 24 * 3600000 ms is 24 hours. An explicit call skips this check and the one-hour check below.
    if (!explicitCall && now - lastPublicServerDownload.get() < 24 * 3600000) return@withContext
    if (!isDownloadingPublicMapServers.compareAndSet(false, true)) return@withContext

    // Start a one-hour transient lock against retries
    if (!explicitCall && now - lastPublicServerDownloadTry.getAndSet(now) < 3600000) {
      isDownloadingPublicMapServers.set(false)
      return@withContext
    }
    try {
      var after = 0
      var page = 0
      val first = 100
      val allServers = mutableListOf<UUID>()
      do {
        val response = apolloClient.query(GetPublicMapServersQuery(after, first)).execute()
        ensureActive()
        // The finally block still clears the flag. The success time is not updated, so the next
        // automatic attempt waits for the one-hour lock.
        if (response.hasErrors()) return@withContext
        val result = response.data?.result ?: break

        // Fill cloud server collection but don't persist to database (yet)
        val cloudServers = result.nodes.map { node ->
          node.toEntity().also {
            val localServer = persistenceHelper.realm.query(it::class, "id == $0", it.id).first().find()
            // UpdatePolicy.ALL overwrites every field, so the local displayed choice is copied in
            // first. New servers default to hidden.
            it.displayed = localServer?.displayed ?: false
            it.synchronizedAt = RealmInstant.now()
          }
        }

        // Add cloud server IDs to list for later clean-up
        allServers += cloudServers.mapNotNull { it.id?.toUUID() }

        // Save cloud servers to database, per page
        persistenceHelper.realm.write {
          cloudServers.forEach { copyToRealm(it, UpdatePolicy.ALL) }
        }

        // Prepare next page
        after += cloudServers.size
        page++
      } while (after < result.totalCount && page < 100)

      // Keep local system servers missing on the cloud whose tiles file exists
      allServers += persistenceHelper.realm.query(MapServer::class, "system == true")
        .query("id != ALL $0", allServers.map { it.toRealmUUID() })
        .find()
        .filter { (it.tilesFile(context)?.exists()) ?: false }
        .mapNotNull { it.id?.toUUID() }

      // Remove all system servers which are not on the cloud
      persistenceHelper.realm.write {
        // toList takes a snapshot of the results before deleteEntity removes rows inside the same
        // write.
        query(MapServer::class, "system == true")
          .query("id != ALL $0", allServers.map { it.toRealmUUID() })
          .find()
          .toList()
          .forEach { deleteEntity(it) }
      }
      // Only a run that reaches this point resets the 24-hour window.
      lastPublicServerDownload.set(System.currentTimeMillis())
    } catch (e: ApolloHttpException) {
      val message = e.localizedMessage ?: e.message ?: e::class.java.simpleName
      if (AppRegistry.DEBUG) {
        Log.println(Log.WARN, LOG_TAG, "$message\n${Log.getStackTraceString(e)}")
      } else {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    } catch (e: CancellationException) {
      val message = e.localizedMessage ?: e.message ?: e::class.java.simpleName
      if (AppRegistry.DEBUG) {
        Log.println(Log.WARN, LOG_TAG, "$message\n${Log.getStackTraceString(e)}")
      } else {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    } catch (t: Throwable) {
      val message = t.localizedMessage ?: t.message ?: t.javaClass.simpleName
      if (AppRegistry.DEBUG) {
        Log.println(Log.ERROR, LOG_TAG, "$message\n${Log.getStackTraceString(t)}")
      } else {
        FirebaseCrashlytics.getInstance().recordException(t)
      }
    } finally {
      // Runs on every exit from the try, including the early return on response errors.
      isDownloadingPublicMapServers.set(false)
    }
  }
}
