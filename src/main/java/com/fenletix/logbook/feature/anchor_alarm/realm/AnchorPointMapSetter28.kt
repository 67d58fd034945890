/*
 * Implements dictionary replacement for an AnchorPoint property. When invoke runs, it gets the
 * property's dictionary through native interop, empties it, wraps it in a RealmAny map operator
 * and copies in every entry of the dictionary held by value. A value that is not a RealmAny fails
 * the cast. The file-wide suppression gives access to Realm's internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored in the property with the dictionary held by the given RealmAny.
class AnchorPointMapSetter28(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing before putAll replaces the entries instead of merging them, so {x: 1} given {y:
        // 2} ends as {y: 2}, not {x: 1, y: 2}.
        RealmInterop.realm_dictionary_clear(ptr)
        val map = realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false)
        map.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
