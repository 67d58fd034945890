/*
 * Overwrites a list property of a managed object, addressed by its raw property key, with elements
 * taken from a RealmAny captured at construction. On invoke it obtains the native list, clears it
 * and inserts every new element, then returns the insert result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class BoardCashSetValueList(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    // Replaces the list property with the elements of the captured value
    override fun invoke(
        realmValue: RealmAny,
    ): Any {
        // The realmValue argument is never read; the new elements come only from the captured
        // value.
        val realmObjectInterop = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // After the clear, inserting at index 0 leaves exactly the captured elements in their
        // original order.
        RealmInterop.realm_list_clear(realmObjectInterop)
        // The captured value must be a RealmAny holding a list; asList fails otherwise.
        return realmAnyListOperator(
            this.obj.mediator,
            this.obj.owner,
            realmObjectInterop,
            false,
            false,
        ).insertAll(0, (`value` as RealmAny).asList(), updatePolicy, cache)
    }
}
