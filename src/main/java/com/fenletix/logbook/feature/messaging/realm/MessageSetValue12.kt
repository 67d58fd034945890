/*
 * Replaces a property's contents with a dictionary. It sets a dictionary at the property key,
 * clears it, and copies every entry of the captured value into it using the given update policy
 * and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MessageSetValue12(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val map: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(this.obj.objectPointer, PropertyKey(this.key))
        // Clearing first leaves only the new value's entries, whatever the dictionary held before;
        // the realmValue argument is ignored in favour of the captured value.
        RealmInterop.realm_dictionary_clear(map)
        io.realm.kotlin.internal.realmAnyMapOperator(this.obj.mediator, this.obj.owner, map, false, false).putAll(
            from = (this.value as RealmAny).asDictionary(),
            updatePolicy = this.updatePolicy,
            cache = cache
        )
    }
}
