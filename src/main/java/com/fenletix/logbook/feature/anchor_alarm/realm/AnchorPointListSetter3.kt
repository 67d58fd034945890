/*
 * Implements list replacement for an AnchorPoint property. When invoke runs, it gets the
 * property's list through native interop, empties it, wraps it in a RealmAny list operator and
 * inserts the elements held by value. A value that is not a RealmAny fails the cast. The file-wide
 * suppression gives access to Realm's internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored in the property with the list held by the given RealmAny.
class AnchorPointListSetter3(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, kotlin.Any?> {
    override fun invoke(realmValue: RealmAny): Any? {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Without this clear the new elements would be put in front of the old ones: [a, b] plus
        // [c] would become [c, a, b] instead of [c].
        RealmInterop.realm_list_clear(ptr)
        val list = realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
        return list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
