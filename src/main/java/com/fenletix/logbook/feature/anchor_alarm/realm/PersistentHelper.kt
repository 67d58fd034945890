package com.fenletix.logbook.feature.anchor_alarm.realm

import android.content.Context

import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant

import java.util.Date
import java.util.UUID

/** Special UUID for replacing boat's position record in the database */
val REMOTE_ANCHOR_POINT_BOAT_ID: UUID = UUID.fromString("11111111-b0a7-1111-0123-456789abcdef")

/** Check if anchor is set or remote anchor token is present */
fun Realm.isAnchoring(context: Context) =
	fetchAnchor()?.isSet() ?: false || AnchorPreferences.RemoteAnchorToken.get(context).isNotBlank()

/**
 * Fetch anchor (local or remote)
 * @param [isRemote] `null` fetch both local and remote anchor. Otherwise fetch only remote or local one
 */
fun TypedRealm.fetchAnchor(isRemote: Boolean? = null): Anchor? = queryAnchor(isRemote)
	.find()

/**
 * Query to fetch anchor (local or remote)
 * @param [isRemote] `null` to query both local and remote anchor. Otherwise query only remote or local anchor
 */
fun TypedRealm.queryAnchor(isRemote: Boolean? = null): RealmSingleQuery<Anchor> = query<Anchor>(
	"isActive == true"
).let {
	// With isRemote null no filter is added, and the most recently updated active anchor wins
	// whichever kind it is.
	if (isRemote != null) {
		it.query("isRemote == $0", isRemote)
	} else {
		it
	}
}
	.sort("updatedAt", Sort.DESCENDING)
	.first()

/** Set anchor with new position and radius. If there is no existing anchor - new one is created. If there is - it is updated. */
fun MutableRealm.setAnchor(
	latitude: Double? = null,
	longitude: Double? = null,
	radius: Double? = null,
	coordinates: List<Double> = emptyList()
) {
	// Only the local active anchor is reused; a remote anchor is never overwritten here, so a new
	// local one is created beside it.
	query<Anchor>("isRemote == false and isActive == true").first().find()
		?.let {
			it.latitude = latitude
			it.longitude = longitude
			// With two or more coordinates the area is defined by coordinates and the radius is
			// dropped; e.g. one coordinate keeps the radius, two clear it.
			it.radius = if (coordinates.size < 2) radius else null
			// Coordinates are cleared before adding so the list is replaced, not appended to, on
			// each update.
			it.coordinates.clear()
			it.coordinates.addAll(coordinates)
			createOrUpdate(it)
		}
		?: Anchor(
			latitude = latitude,
			longitude = longitude,
			radius = if (coordinates.size < 2) radius else null,
			isActive = true
		)
			.apply {
				this.coordinates.addAll(coordinates)
			}
			.let { createOrUpdate(it) }
}

/** Query to fetch remote boat position point */
fun Realm.queryRemoteBoatPosition(): RealmSingleQuery<AnchorPoint> =
	query<AnchorPoint>("id == $0", REMOTE_ANCHOR_POINT_BOAT_ID.toRealmUUID()).first()

/** Query to AnchorPoint's since specified timestamp in database */
fun Realm.queryAnchorPoints(after: Date? = null, limit: Int? = null): RealmQuery<AnchorPoint> {
	// The fixed boat-position id is excluded so the remote boat record, which is replaced in
	// place, never shows up as a recorded anchor point.
	var query = query<AnchorPoint>("id != $0", REMOTE_ANCHOR_POINT_BOAT_ID.toRealmUUID())
		.query("createdAt > $0", after?.toRealmInstant() ?: RealmInstant.from(0, 0))
		.sort("createdAt", Sort.DESCENDING)

	// Without a limit every point newer than the cutoff is returned; a null cutoff means from
	// epoch zero.
	if (limit != null) {
		query = query.limit(limit)
	}

	return query
}

/** Fetch AnchorPoint's since specified timestamp in database */
fun Realm.fetchAnchorPoints(after: Date? = null, limit: Int? = null): List<AnchorPoint> =
	queryAnchorPoints(after, limit).find()

/** Query latest added AnchorPoint in database */
fun Realm.fetchLastAnchorPoint(): AnchorPoint? =
	query<AnchorPoint>("id != $0", REMOTE_ANCHOR_POINT_BOAT_ID.toRealmUUID())
		.sort("createdAt", Sort.DESCENDING)
		.first()
		.find()
