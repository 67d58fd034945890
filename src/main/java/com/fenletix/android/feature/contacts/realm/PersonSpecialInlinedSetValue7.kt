/*
 * Replaces the contents of a Person list property with the elements of a stored RealmAny list and
 * returns the result of insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class PersonSpecialInlinedSetValue7(private val obj: RealmObjectReference<Person>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : Function1<RealmAny, Any> {
    /**
     * realmValue is not read; the elements come from the constructor's value, and the cast throws
     * unless that value is a RealmAny.
     */
    override operator fun invoke(realmValue: RealmAny): Any {
        val listKey = RealmInterop.realm_set_list(obj.objectPointer, key)
        // Clearing first and inserting at index 0 keeps the new elements in their original order:
        // old [a, b] and new [c] leave [c].
        RealmInterop.realm_list_clear(listKey)
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            listKey,
            false,
            false,
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
