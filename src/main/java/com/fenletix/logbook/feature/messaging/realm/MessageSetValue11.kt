/*
 * Replaces a property's contents with a list. It sets a list at the property key, empties it, then
 * inserts every element of the captured value starting at index 0. It returns the result of
 * insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MessageSetValue11(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    /**
     * The realmValue argument is not read; the elements come from the value given at construction,
     * which must be a RealmAny or the cast throws.
     */
    override fun invoke(realmValue: RealmAny): Any {
        val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
        RealmInterop.realm_list_clear(list)
        return io.realm.kotlin.internal.realmAnyListOperator(this.obj.mediator, this.obj.owner, list, false, false).insertAll(
            index = 0,
            elements = (this.value as RealmAny).asList(),
            updatePolicy = this.updatePolicy,
            cache = cache
        )
    }
}
