/*
 * Realm entity helpers for deriving a model name, stamping ids and timestamps, and judging sync
 * status.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID

fun Entity.modelName() = this::class.simpleName?.let {
    // Strips the 10-character "RealmProxy" suffix, so PhotoRealmProxy becomes Photo.
    if (it.endsWith("RealmProxy")) it.substring(0, it.length - 10) else it
}

fun <E> E.enrich(): E where E : RealmObject, E : Entity {
    val timestamp = RealmInstant.now()
    if (this.id == null) {
        // A new entity reuses a ShareableEntity's originId or else gets a random UUID, and
        // createdAt is set only here.
        this.id = this.let { it as? ShareableEntity }?.originId ?: RealmUUID.random()
        this.createdAt = timestamp
    }
    this.updatedAt = timestamp
    return this
}

/** Heuristic for determining whether data are changed locally and not synchronized yet */
fun SynchronizableEntity.syncStatus() = when {
    this.synchronizedAt == null -> SyncStatus.LOCAL
    else -> if ((this.synchronizedAt?.getTime() ?: 0L) > this.updatedAt.getTime()) SyncStatus.SYNCED else SyncStatus.OUTDATED
}
