/*
 * Keeps a global registry of usage checks for each entity class. registerUsage adds a boolean
 * check, and registerUsageQuery turns a query into a "count above zero" check.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

private val isUsedFunctionMap = mutableMapOf<KClass<out Entity>, MutableSet<(TypedRealm, Entity) -> Boolean>>()

fun <E : Entity> KClass<E>.registerUsage(function: (TypedRealm, E) -> Boolean) where E : RealmObject {
    isUsedFunctionMap.getOrPut(this) { mutableSetOf() }.add(function as (TypedRealm, Entity) -> Boolean)
}

@Suppress("UNCHECKED_CAST")
fun <E : Entity> KClass<E>.registerUsageQuery(function: (TypedRealm, E) -> RealmQuery<*>) where E : RealmObject {
    isUsedFunctionMap.getOrPut(this) { mutableSetOf() }.add { realm: TypedRealm, entity: Entity ->
        function(realm, entity as E).count().find() > 0
    }
}

fun <E : Entity> TypedRealm.isUsed(entity: E): Boolean where E : RealmObject {
    // Looks up checks by the entity's runtime class, so a class with no registered checks counts
    // as unused; any stops at the first check that returns true.
    return isUsedFunctionMap[entity::class]?.any { it(this, entity) } ?: false
}
