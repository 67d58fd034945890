/*
 * Overwrites a dictionary property of a managed object, addressed by its raw property key, with
 * entries taken from a RealmAny captured at construction. On invoke it obtains the property's
 * native dictionary, empties it and copies the new entries in, using the stored update policy and
 * object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class BoardCashSetValueDictionary(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    // Replaces the dictionary property with the entries of the captured value
    override fun invoke(
        realmValue: RealmAny,
    ) {
        // The realmValue argument is never read; only the captured value is written.
        val realmObjectInterop = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first means the result holds exactly the captured entries, with no keys left
        // over from before.
        RealmInterop.realm_dictionary_clear(realmObjectInterop)
        // The captured value must be a RealmAny holding a dictionary; any other content fails at
        // the cast or at asDictionary.
        realmAnyMapOperator(
            this.obj.mediator,
            this.obj.owner,
            realmObjectInterop,
            false,
            false,
        ).putAll((`value` as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
