/*
 * Extension helpers on MutableRealm, used inside a write transaction, that move entities between
 * managed and unmanaged form and clear soft-deleted rows or sync state for whole classes.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isFrozen
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * A frozen managed entity becomes its live version, a live one is returned as is, and an unmanaged
 * one is either looked up by id when refresh is set or upserted with UpdatePolicy.ALL.
 */
fun <E> MutableRealm.attach(entity: E, refresh: Boolean = false): E
        where E : RestorableEntity, E : RealmObject =
    if (entity.isManaged() && entity.isFrozen()) findLatest(entity) ?: entity
    else if (entity.isManaged()) entity
    else if (refresh) query(entity::class, "id == $0", entity.id).first().find() ?: entity
    else copyToRealm(entity, UpdatePolicy.ALL)

/**
 * Returns an unmanaged copy, taken from the live version of a frozen entity when one is found.
 */
fun <E : RealmObject> MutableRealm.detach(entity: E): E =
    if (entity.isManaged() && entity.isFrozen()) copyFromRealm(findLatest(entity) ?: entity)
    else if (entity.isManaged()) copyFromRealm(entity)
    else entity

/**
 * Hard-deletes every row of each class whose deletedAt is set.
 */
fun <E> MutableRealm.purgeDeleted(vararg classes: KClass<out E>)
        where E : RestorableEntity, E : RealmObject =
    classes.forEach { delete(query(it, "deletedAt != nil")) }

fun <E> MutableRealm.removeSynchronization(vararg classes: KClass<out E>)
        where E : SynchronizableEntity, E : RealmObject =
    classes.forEach { kClass ->
        delete(query(kClass, "deletedAt != nil"))
        // Clears synchronizedAt on the remaining rows through their live versions.
        query(kClass, "synchronizedAt != nil").find().forEach { findLatest(it)?.synchronizedAt = null }
    }
