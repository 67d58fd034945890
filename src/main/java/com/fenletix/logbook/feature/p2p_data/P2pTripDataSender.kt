/*
 * Builds a fixed, index-addressed sequence of messages for sending one trip, or every trip in a
 * group, to a peer: first the shareable entities referenced by narrative log entries, then the
 * trips, then the log entries, then the photo files. All queries, counts and index ranges are
 * computed once in the property initializers at construction. get(index) picks the block by range
 * and returns a name, a message type and a stream: UTF-8 JSON for entities, or an opened file for
 * photos. When the last index is requested it calls destroy().
 */
package com.fenletix.logbook.feature.p2p_data

import android.content.Context
import com.fenletix.android.fs.externalStorageAppDirectory
import com.fenletix.android.jackson.toJson
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.narrativeParameters
import com.fenletix.logbook.feature.trips.realm.photoFile
import io.realm.kotlin.ext.query
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.UUID
import kotlin.io.relativeToOrNull

class P2pTripDataSender(
    private val context: Context,
    private val persistenceHelper: PersistenceHelper,
    /** Trip ID or Group ID to fetch for transmission */
    private val tripId: UUID,
    /** If set [tripId] is used to identify the trip group to fetch all trips and entries from, otherwise [tripId] is a
     *  local ID and only a single trip with its entries is fetched */
    private val wholeTrip: Boolean
): P2pDataSender {
    /**
     * Takes the narratives of non-deleted NARRATIVE entries in scope and expands each into its
     * parameters. It keeps only those that are ShareableEntity and dedupes them by id, so an
     * entity referenced by several narratives is sent once.
     */
    private val relations: List<ShareableEntity> = persistenceHelper.realm
        .query<LogEntry>("deletedAt == nil AND _type == $0", "NARRATIVE")
        .let {
            if (wholeTrip) it.query("trip.groupId == $0", tripId.toRealmUUID())
            else it.query("trip.id == $0", tripId.toRealmUUID())
        }
        .find()
        .mapNotNull { it.narrative }
        .flatMap { persistenceHelper.realm.narrativeParameters(it) }
        .filterIsInstance<ShareableEntity>()
        .distinctBy { it.id }
    private val relationCount = relations.size
    /**
     * Counted separately from the trips query below with the same filter. The two must agree,
     * because getTrip indexes trips by position within tripRange.
     */
    private val tripCount = persistenceHelper.realm
        .query<Trip>("deletedAt == nil")
        .let {
            if (wholeTrip) it.query("groupId == $0", tripId.toRealmUUID())
            else it.query("id == $0", tripId.toRealmUUID())
        }
        .count().find().toInt()
    private val entryCount = persistenceHelper.realm
        .query<LogEntry>("deletedAt == nil")
        .let {
            if (wholeTrip) it.query("trip.groupId == $0", tripId.toRealmUUID())
            else it.query("trip.id == $0", tripId.toRealmUUID())
        }
        .count().find().toInt()
    private val trips = persistenceHelper.realm
        .query<Trip>("deletedAt == nil")
        .let {
            if (wholeTrip) it.query("groupId == $0", tripId.toRealmUUID())
            else it.query("id == $0", tripId.toRealmUUID())
        }
        .sort("openingTimestamp")
        .find()
    private val logEntries = persistenceHelper.realm
        .query<LogEntry>("deletedAt == nil")
        .let {
            if (wholeTrip) it.query("trip.groupId == $0", tripId.toRealmUUID())
            else it.query("trip.id == $0", tripId.toRealmUUID())
        }
        .sort("timestamp")
        .find()
    /**
     * Holds the photo entries and their count. Photo entries also fall under entryCount, so each
     * photo is sent once as a JSON entity and once more as a file.
     */
    private val photos = persistenceHelper.realm
        .query<LogEntry>("deletedAt == nil")
        .let {
            if (wholeTrip) it.query("trip.groupId == $0", tripId.toRealmUUID())
            else it.query("trip.id == $0", tripId.toRealmUUID())
        }
        .query("_type == $0", "PHOTO")
        .let { it.find() to it.count().find().toInt() }
    private val photoCount = photos.second

    /**
     * The blocks are laid out back to back. Example: with 2 relations, 1 trip, 5 entries and 2
     * photos, relations are 0..1, the trip is 2, entries are 3..7, photos are 8..9 and count is
     * 10.
     */
    private val tripRange = relationCount..<relationCount + tripCount
    private val entriesRange = (relationCount + tripCount)..<(relationCount + tripCount + entryCount)
    private val photoRange = (relationCount + tripCount + entryCount)..<(relationCount + tripCount + entryCount + photoCount)

    private val count = relationCount + tripCount + entryCount + photoCount

    override fun getCount(): Int = count

    @Throws(FileNotFoundException::class)
    override fun get(index: Int): Triple<String, MessageType, InputStream>? {
        // Any index outside every block yields null instead of throwing.
        val result = when (index) {
            in relations.indices -> getRelation(index)
            in tripRange -> getTrip(index)
            in entriesRange -> getLogEntry(index)
            in photoRange -> getPhoto(index)
            else -> null
        }
        // Fires when the last index is requested, even if its result is null.
        if (index + 1 == getCount()) {
            destroy()
        }
        return result
    }

    private fun getRelation(index: Int): Triple<String, MessageType, InputStream> = relations[index].let { relation ->
        Triple(relation.originId.toString(), MessageType.ENTITY, relation.toJson().toInputStream())
    }

    /**
     * Subtracting the preceding block sizes turns the global index into a position in the block's
     * own list. The same is done for entries and photos.
     */
    private fun getTrip(index: Int): Triple<String, MessageType, InputStream> = trips[index - relationCount].let { trip ->
        Triple(trip.originId.toString(), MessageType.ENTITY, trip.toJson().toInputStream())
    }

    private fun getLogEntry(index: Int): Triple<String, MessageType, InputStream> = logEntries[index - relationCount - tripCount].let { entry ->
        Triple(entry.originId.toString(), MessageType.ENTITY, entry.toJson().toInputStream())
    }

    /**
     * Returns null if the photo has no file, if the file is missing or unreadable, if there is no
     * external app directory, or if the file is not under it. The message name is the path
     * relative to that directory. The FileInputStream is opened here and is not closed here.
     */
    @Throws(FileNotFoundException::class)
    private fun getPhoto(index: Int): Triple<String, MessageType, FileInputStream>? = photos.let { photos ->
        photos.first[index - relationCount - tripCount - entryCount].let { photo ->
            photo.photoFile(context)
        }?.takeIf {
            it.exists() && it.canRead()
        }?.let { file ->
            context.externalStorageAppDirectory()?.let { rootDirectory ->
                file.relativeToOrNull(rootDirectory)
            }?.let { relativeFile ->
                Triple(relativeFile.path, MessageType.FILE, FileInputStream(file))
            }
        }
    }

    /**
     * Encodes the whole JSON string into memory as UTF-8 bytes.
     */
    private fun String.toInputStream(): InputStream = ByteArrayInputStream(toByteArray(Charset.forName("UTF-8")))

    override fun destroy() {
    }
}
