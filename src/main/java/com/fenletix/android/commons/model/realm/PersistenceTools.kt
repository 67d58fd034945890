package com.fenletix.android.commons.model.realm

import com.fenletix.android.commons.model.enums.SyncStatus
import java.util.Date
import java.util.UUID

/**
 * Sync latency tolerance is one second
 *
 */
private const val SYNC_TOLERANCE = 1000L

/**
 * Enrich the object with the missing important properties and return itself
 *
 */
fun <E: Entity> E.enrich(): E {
	// Keeps an existing id, so enriching twice does not change identity.
	if (this.id == null) this.id = UUID.randomUUID().toString()
	val now = Date()
	// Creation time is set once; only updatedAt moves forward on every call.
	this.createdAt = this.createdAt ?: now
	this.updatedAt = now
	return this
}

/**
 *
 * Returns status this entity is in, considering the last sync and last change
 */
fun SynchronizableEntity.syncStatus(): SyncStatus = this.takeIf { it.synchronizedAt != null }
		?.let {
			// Synced only if the last sync is strictly after the last update; equal times count as
			// outdated. A missing updatedAt counts as 0, so any sync time wins.
			if ((it.synchronizedAt?.time
							?: 0L) > (it.updatedAt?.time
									?: 0L)
			) SyncStatus.SYNCED else SyncStatus.OUTDATED

		}
		?: SyncStatus.LOCAL
