/*
 * Write, delete and sync-query helpers for Realm entities. Each write enriches the entity, copies
 * it into the Realm and then notifies PersistenceHelper. Deleting an entity that was already
 * synchronized only sets timestamps, so the next synchronization can carry the deletion. Any other
 * entity is removed at once.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isFrozen
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import java.util.Date

inline fun <reified E> Realm.queryAllToSynchronize(since: Date): RealmQuery<E>
        where E : SynchronizableEntity, E : RealmObject =
    query(E::class).filterAllToSynchronize(since)

/**
 * Matches entities created or updated after since, never synchronized, or last synchronized before
 * since.
 */
fun <E> RealmQuery<E>.filterAllToSynchronize(since: Date): RealmQuery<E>
        where E : SynchronizableEntity, E : RealmObject =
    query("createdAt > $0 OR updatedAt > $0 OR synchronizedAt == nil OR synchronizedAt < $0", since.toRealmInstant())

/**
 * UpdatePolicy.ERROR makes the copy fail if the primary key already exists. The notification
 * receives the passed entity, not the managed copy that is returned.
 */
fun <E> MutableRealm.create(entity: E): E where E : Entity, E : RealmObject =
    copyToRealm(entity.enrich(), UpdatePolicy.ERROR).also { PersistenceHelper.notifySynchronization(entity) }

fun <E> MutableRealm.createOrUpdate(entity: E): E where E : Entity, E : RealmObject =
    copyToRealm(entity.enrich(), UpdatePolicy.ALL).also { PersistenceHelper.notifySynchronization(entity) }

/**
 * Notifications are sent only after every entity has been copied.
 */
fun <E> MutableRealm.createOrUpdate(entities: Collection<E>) where E : Entity, E : RealmObject {
    entities
        .asSequence()
        .map { it.enrich() }
        .forEach { entity -> copyToRealm(entity, UpdatePolicy.ALL) }
    entities.forEach(PersistenceHelper::notifySynchronization)
}

@Suppress("UNCHECKED_CAST")
fun <E> MutableRealm.deleteEntity(entity: E) where E : Entity, E : RealmObject {
    if (entity is SynchronizableEntity && entity.synchronizedAt != null) {
        val attached = attach(entity)
        val now = RealmInstant.now()
        // Setting updatedAt to now makes filterAllToSynchronize select this soft-deleted entity on
        // the next run.
        attached.updatedAt = now
        attached.deletedAt = now
        PersistenceHelper.notifySynchronization(entity)
    } else {
        purgeEntity(entity)
    }
}

@Suppress("UNCHECKED_CAST")
private fun <E> MutableRealm.purgeEntity(entity: E) where E : Entity, E : RealmObject {
    // A frozen managed object is first resolved to its live version; if none exists, nothing is
    // deleted. An unmanaged entity is looked up by id.
    if (entity.isManaged() && entity.isFrozen()) findLatest(entity)?.let { delete(it) }
    else if (entity.isManaged()) delete(entity)
    else delete(query(entity::class, "id == $0", entity.id).first())
}
