/*
 * Receives a peer device's shared data on request, as a background work item that also listens for
 * the peer's P2P messages. doWork registers the listener, answers the peer with a positive
 * DataResponse, then waits in one-second steps until the transfer is finished or the peer has been
 * silent for too long. Each FILE or ENTITY message is buffered and handled in its own coroutine:
 * entities are parsed and merged into Realm, and files are written under the app's external
 * storage directory. All handlers share one progress counter, and the work ends once that counter
 * reaches the item count the sender announced.
 */
package com.fenletix.logbook.feature.p2p_data

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.fs.externalStorageAppDirectory
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.after
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.noop
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class P2pPullDataCallable(context: Context,
                          private val persistenceHelper: PersistenceHelper,
                          private val communicator: P2pCommunicator,
                          private val item: P2pPullWorkItem,
                          onProgress: suspend (uuid: UUID, progress: Long, max: Long, indeterminate: Boolean, title: String?, message: String?, navigationAction: NavigationAction) -> Unit,
                          onFailed: suspend (notificationId: Int, message: String, messageDetails: String?) -> Unit
) : WorkItemCallable(
    context,
    item.uuid,
    R.string.p2p_receiving,
    NavigationAction.OPEN_APPLICATION_ACTION,
    NOTIFICATION_FAILED_ID,
    false,
    onProgress,
    onFailed
), P2pMessageListener {
    interface Injector {
        fun communicator(): P2pCommunicator
    }

    companion object {
        private val LOG_TAG = P2pPullDataCallable::class.simpleName
        /**
         * Handed to the superclass as the notification id used when this work fails.
         */
        private val NOTIFICATION_FAILED_ID = NotificationId.request(116201)

        /**
         * Counted in loop iterations of doWork, each about one second because of delay(1000).
         */
        private const val NOOP_TIMEOUT = 30
    }

    override val firebaseAnalyticsParams: Map<String, Any> = mapOf(
        "source" to item.deviceId
    )
    /**
     * Set by the last handled item, by onTransmissionFinished or by doWork's finally; it stops the
     * wait loop and makes the listener ignore later messages.
     */
    private val isFinished: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at -1 so that the first handled item gets index 0.
     */
    private var progress: Int = -1
    /**
     * The sender's announced item count, overwritten by every accepted message.
     */
    private var count: Int = 0
    /**
     * The only sender whose messages are accepted, and the target of the negative response when
     * the work ends early.
     */
    private var deviceId: String? = item.deviceId
    /**
     * Reset to 0 by each FILE or ENTITY message, so it counts the seconds since the last one.
     */
    private val noopIterations: AtomicInteger = AtomicInteger()

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        onProgress(0, 0)
        // Registered before the response is sent, so messages that arrive right after it are not
        // missed.
        communicator.registerListener(this@P2pPullDataCallable)
        communicator.send(item.deviceId, MessageType.RESPONSE, DataResponse(item.uuid, true))
        try {
            while (!isFinished.get()) {
                // Give up after NOOP_TIMEOUT seconds without any received message
                if (noopIterations.compareAndSet(NOOP_TIMEOUT, NOOP_TIMEOUT - 1)) {
                    // This cancels the withContext scope, so ensureActive below throws
                    // CancellationException and control leaves through the finally block.
                    cancel()
                }
                ensureActive()
                delay(1000)
                noopIterations.incrementAndGet()
            }
        } finally {
            isFinished.set(true)
            communicator.unregisterListener(this@P2pPullDataCallable)
            // isActive is false only after cancellation, by timeout or from outside, so the peer
            // gets DataResponse(null, false) only then and not after a normal finish.
            if (!isActive) {
                deviceId?.let { deviceId ->
                    communicator.send(deviceId, MessageType.RESPONSE, DataResponse(null, false))
                }
            }
            // No later increment can bring the counter back to NOOP_TIMEOUT, so the timeout check
            // cannot fire again.
            noopIterations.set(Int.MAX_VALUE)
        }
    }

    /**
     * Plain text messages play no part in this transfer.
     */
    override suspend fun onMessageReceived(meta: MessageMetaData, content: String) = noop()

    override suspend fun onMessageReceived(
        meta: MessageMetaData,
        path: String,
        stream: InputStream
    ) {
        // Messages from any other device are dropped, and so are late messages once the transfer
        // has finished.
        if (!isFinished.get() && meta.senderId == deviceId) {
            count = meta.count
            when (meta.type) {
                MessageType.FILE -> {
                    noopIterations.set(0)
                    // Each payload is read here, while the transmission's stream holds it, then
                    // handled in its own coroutine so the listener returns at once, which lets
                    // several handlers run concurrently and share progress and count.
                    val payload = stream.readBytes().inputStream()
                    MainScope().launch(Dispatchers.IO) {
                        onMessageFileReceived(meta, path, payload)
                    }
                }

                MessageType.ENTITY -> {
                    noopIterations.set(0)
                    val payload = stream.readBytes().inputStream()
                    MainScope().launch(Dispatchers.IO) {
                        onMessageEntityReceived(meta, payload)
                    }
                }

                else -> noop()
            }
        }
    }

    /**
     * Parses one entity and merges it into Realm; failures are only logged, so a bad item still
     * counts toward progress and cannot stall the transfer.
     */
    private suspend fun onMessageEntityReceived(
        meta: MessageMetaData,
        stream: InputStream
    ) {
        try {
            ByteArrayOutputStream().use { result ->
                stream.copyTo(result)

                // The types are tried in this order and the first successful parse wins, so JSON
                // that fits several types is treated as the earliest one.
                val entity = result.toString("UTF-8").let { json ->
                    json.fromJsonOrNull<LogEntry>()
                        ?: json.fromJsonOrNull<Person>()
                        ?: json.fromJsonOrNull<Yacht>()
                        ?: json.fromJsonOrNull<Trip>()
                        ?: json.fromJsonOrNull<PointOfInterest>()
                }
                // The whole merge of one entity runs in a single write transaction, so related
                // people, yacht and trip links are stored together.
                persistenceHelper.realm.write {
                    when (entity) {
                        is LogEntry -> fetchOrMakeLocalLogEntry(entity)
                        is Trip -> fetchOrMakeLocalTrip(entity)
                        is ShareableEntity -> fetchOrMakeLocal(entity)
                        else -> noop()
                    }
                }
            }
        } catch (e: Exception) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            // Handlers run concurrently on Dispatchers.IO, so the increment is synchronized to
            // give each item a distinct index.
            val current = synchronized(this) { ++progress }
            // Reports only every 13th item, at indexes 0, 13, 26 and so on, to limit notification
            // updates.
            if (current % 13 == 0) {
                onProgress(current.toLong(), meta.count.toLong())
            }
            // With progress starting at -1, the transfer ends once progress + 1, the number of
            // handled items, reaches count, the sender's number of items.
            if (current + 1 >= count) {
                // For example, with count 3, the items get indexes 0, 1 and 2, and index 2 ends
                // the transfer.
                isFinished.set(true)
            }
        }
    }

    private suspend fun onMessageFileReceived(
        meta: MessageMetaData,
        path: String,
        stream: InputStream
    ) {
        try {
            // A null external directory, a path that resolves outside it, or a parent folder that
            // cannot be created leaves output null, so nothing is written, but the item is still
            // counted.
            val output = context.externalStorageAppDirectory()
                ?.let { base -> base.resolve(path).takeIf { it.isInside(base) } }
                ?.takeIf { it.parentFile?.exists() == true || it.parentFile?.mkdirs() == true }
            output?.let {
                it.outputStream().buffered(8192).use { target -> stream.copyTo(target) }
            }
        } catch (e: Exception) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            val current = synchronized(this) { ++progress }
            if (current % 13 == 0) {
                onProgress(current.toLong(), meta.count.toLong())
            }
            if (current + 1 >= count) {
                isFinished.set(true)
            }
        }
    }

    /**
     * Compares canonical paths element by element, so "../" segments and links cannot escape base,
     * and a sibling such as /base2 does not count as inside /base.
     */
    private fun File.isInside(base: File): Boolean =
        canonicalFile.toPath().startsWith(base.canonicalFile.toPath())

    override suspend fun onMessageSent(messageId: UUID, success: Boolean) = noop()

    /**
     * Ends the wait loop whether or not the transmission succeeded.
     */
    override suspend fun onTransmissionFinished(success: Boolean) {
        isFinished.set(true)
    }

    /**
     * Resolves every person the entry or its trip refers to once, deduplicated by originId, and
     * passes that map to fetchOrMakeLocalTrip, so the trip and the entry link to the same local
     * Person objects.
     */
    private fun MutableRealm.fetchOrMakeLocalLogEntry(peerEntity: LogEntry): LogEntry {
        val crewIds = listOfNotNull(
            peerEntity.trip?.skipper,
            peerEntity.trip?.radioOperator,
            peerEntity.trip?.firstMate,
            peerEntity.helm,
            peerEntity.firstMate
        )
            .plus(peerEntity.trip?.crew ?: emptyList())
            .distinctBy { it.originId }
            .map { peerPerson -> fetchOrMakeLocal(peerPerson) }
            .associateBy { person -> person.originId.toUUID() }
        val trip = fetchOrMakeLocalTrip(peerEntity.trip, crewIds)
        return fetchOrMakeLocal(peerEntity).also { localEntity ->
            localEntity.trip = trip
            // The stored copy still points at the peer's person, so the link is replaced with the
            // local person that has the same originId, or with null if there is none.
            localEntity.helm = localEntity.helm?.originId?.toUUID()?.let { crewIds[it] }
            localEntity.firstMate = localEntity.firstMate?.originId?.toUUID()?.let { crewIds[it] }
        }
    }

    private fun MutableRealm.fetchOrMakeLocalTrip(
        peerEntity: Trip?,
        externalPeople: Map<UUID, Person>? = null
    ): Trip? {
        // When called for a log entry, the people were already resolved by the caller; otherwise
        // they are collected here in the same way.
        val people = externalPeople ?: listOfNotNull(
            peerEntity?.skipper,
            peerEntity?.radioOperator,
            peerEntity?.firstMate
        )
            .plus(peerEntity?.crew ?: emptyList())
            .distinctBy { it.originId }
            .map { peerPerson -> fetchOrMakeLocal(peerPerson) }
            .associateBy { person -> person.originId.toUUID() }
        val yacht = peerEntity?.yacht?.let { peerYacht -> fetchOrMakeLocal(peerYacht) }
        // A null peer trip gives a null result, so a log entry without a trip is stored with no
        // trip.
        return peerEntity?.let { fetchOrMakeLocal(it) }?.also { localEntity ->
            localEntity.skipper = localEntity.skipper?.originId?.toUUID()?.let { people[it] }
            localEntity.radioOperator = localEntity.radioOperator?.originId?.toUUID()?.let { people[it] }
            localEntity.firstMate = localEntity.firstMate?.originId?.toUUID()?.let { people[it] }
            localEntity.yacht = yacht
            // Crew members missing from the map are dropped rather than kept as links to peer
            // objects.
            val crew = localEntity.crew.map { it.originId.toUUID() }.mapNotNull { people[it] }
            localEntity.crew.clear()
            localEntity.crew.addAll(crew)
        }
    }

    /**
     * A local object matches when either its id or its originId equals the peer's originId, which
     * finds both the record that first created it and copies received earlier.
     */
    private fun <E> MutableRealm.fetchForeign(entity: E): E? where E : ShareableEntity, E : RealmObject {
        @Suppress("UNCHECKED_CAST")
        return query(entity::class, "(${Entity::id.name} == $0 OR ${ShareableEntity::originId.name} == $0)", entity.originId)
            .first().find() as E?
    }

    // Keeps the local copy when it is newer than the peer's one, otherwise overwrites it
    private fun <E> MutableRealm.fetchOrMakeLocal(entity: E): E where E : ShareableEntity, E : RealmObject =
        fetchForeign(entity)?.let { foreign ->
            if (!foreign.isNewerThan(entity)) {
                // Taking the local id makes copyToRealm with UpdatePolicy.ALL overwrite the
                // existing object instead of adding a duplicate, and keeping synchronizedAt
                // preserves the local sync state.
                entity.id = foreign.id
                if (entity is SynchronizableEntity && foreign is SynchronizableEntity) {
                    entity.synchronizedAt = foreign.synchronizedAt
                }
                copyToRealm(entity, UpdatePolicy.ALL)
            } else foreign
        } ?: entity.apply { id = RealmUUID.random() }
            .let { copyToRealm(entity, UpdatePolicy.ALL) }

    /**
     * Decided only by updatedAt, so the order in which peers send their copies does not matter.
     */
    private fun Entity.isNewerThan(other: Entity): Boolean = updatedAt.after(other.updatedAt)
}
