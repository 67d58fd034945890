/*
 * Replaces a Person list property with the list held in a RealmAny, through Realm internal API
 * that the file-level suppression makes reachable. The constructor fixes the target object,
 * property key, value, update policy and copy cache, and invoke uses them to rebuild the native
 * list and returns the result of insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class RealmAnyListSetter(private val obj: RealmObjectReference<Person>,
                         private val key: Long,
                         private val value: Any?,
                         private val updatePolicy: UpdatePolicy,
                         private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying first leaves only value's elements in the list, starting at index 0.
        RealmInterop.realm_list_clear(nativePointer)
        // Elements come from the constructor's value, not realmValue; a RealmAny that holds no
        // list throws.
        return realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
